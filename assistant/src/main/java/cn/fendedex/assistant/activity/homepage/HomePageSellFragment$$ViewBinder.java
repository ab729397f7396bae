/*
 * Binds the fragment's listview field to the required view with that id, failing if it is absent
 * or of another type, and nulls the field again on unbind.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;

import butterknife.ButterKnife;

import cn.fendedex.assistant.R;

public class HomePageSellFragment$$ViewBinder<T extends HomePageSellFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
