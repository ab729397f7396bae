/*
 * Attaches Game8868SearchActivity's views once its layout is set. It looks up six views by id and
 * casts each to its field's declared type. The search button is both stored and given a click
 * handler, while the outside area and back button only get handlers. ButterKnife's
 * findRequiredView throws if the layout lacks an id, so every one of these ids must exist.
 */
package cn.fendedex.assistant.activity.game;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.widget.TabFlowLayout;

public class Game8868SearchActivity$$ViewBinder<T extends Game8868SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_keyword_edit, "field 'searchKeywordEdit'");
    target.searchKeywordEdit = finder.castView(view, R.id.search_keyword_edit, "field 'searchKeywordEdit'");
    view = finder.findRequiredView(source, R.id.clear_button, "field 'clearButton'");
    target.clearButton = finder.castView(view, R.id.clear_button, "field 'clearButton'");
    // One lookup serves both the field and the click binding, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClick_search'");
    target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick_search();
      }
    });
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.hot_tab_layout, "field 'hotTabLayout'");
    target.hotTabLayout = finder.castView(view, R.id.hot_tab_layout, "field 'hotTabLayout'");
    view = finder.findRequiredView(source, R.id.game_history_layout, "field 'gameHistoryLayout'");
    target.gameHistoryLayout = finder.castView(view, R.id.game_history_layout, "field 'gameHistoryLayout'");
    // This view is not kept in a field; only its click listener is attached, and clicks route to
    // onClick_outView.
    view = finder.findRequiredView(source, R.id.out_space_view, "method 'onClick_outView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick_outView();
      }
    });
    // Clicks on the back button route to onClick_back through the same debounced listener.
    view = finder.findRequiredView(source, R.id.activity_back_btn, "method 'onClick_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick_back();
      }
    });
  }

  /**
   * Clears the six stored views so the activity drops its references. The click listeners set in
   * bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.searchKeywordEdit = null;
    target.clearButton = null;
    target.searchButton = null;
    target.listView = null;
    target.hotTabLayout = null;
    target.gameHistoryLayout = null;
  }
}
