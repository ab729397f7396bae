/*
 * Connects ViewHolderAnno to its views: the constructor fills tvTitle from R.id.tv_title and
 * routes clicks on R.id.layout_root to onclick_root, throwing if either view is absent, and unbind
 * undoes both.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

public class ViewHolderAnno_ViewBinding implements Unbinder {
  private ViewHolderAnno target;

  private View layoutRoot;

  public ViewHolderAnno_ViewBinding(final ViewHolderAnno target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    layoutRoot = view = Utils.findRequiredView(source, R.id.layout_root, "method 'onclick_root'");
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap opens
    // the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick_root();
      }
    });
  }

  @Override
  public void unbind() {
    ViewHolderAnno target = this.target;
    // A second unbind throws, since the first sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    layoutRoot.setOnClickListener(null);
    layoutRoot = null;
  }
}
