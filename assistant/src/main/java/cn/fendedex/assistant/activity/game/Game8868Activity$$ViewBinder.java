/*
 * Attaches Game8868Activity's views once its layout is set. It finds the pull-to-refresh list,
 * stores it in the activity's field, and sends clicks on the search keyword view to
 * onClick_search. unbind clears only that field.
 */
package cn.fendedex.assistant.activity.game;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;

public class Game8868Activity$$ViewBinder<T extends Game8868Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'pullRefreshList'");
    target.pullRefreshList = finder.castView(view, R.id.pull_refresh_list, "field 'pullRefreshList'");
    view = finder.findRequiredView(source, R.id.search_keyword_edit, "method 'onClick_search'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap starts the search screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick_search();
      }
    });
  }

  @Override public void unbind(T target) {
    target.pullRefreshList = null;
  }
}
