/*
 * Binds the title view of a ViewHolderMore and forwards taps on the root layout to its
 * onclick_root. unbind clears the title field and that listener, and it throws if called a second
 * time.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

public class ViewHolderMore_ViewBinding implements Unbinder {
  private ViewHolderMore target;

  /**
   * The saved root layout, needed to remove its listener in unbind.
   */
  private View view2131230870;

  public ViewHolderMore_ViewBinding(final ViewHolderMore target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onclick_root'");
    view2131230870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_root();
      }
    });
  }

  @Override
  public void unbind() {
    ViewHolderMore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    view2131230870.setOnClickListener(null);
    view2131230870 = null;
  }
}
