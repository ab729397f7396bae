/*
 * Assigns a ViewHolderNav's picture and title views from the row's root view, and routes debounced
 * taps on the root layout to onclick_root. unbind nulls both fields, removes the listener, and
 * throws IllegalStateException if the bindings were already cleared.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewHolderNav_ViewBinding implements Unbinder {
  private ViewHolderNav target;

  /**
   * The root layout is kept only so unbind can clear its listener.
   */
  private View view2131230870;

  public ViewHolderNav_ViewBinding(final ViewHolderNav target, View source) {
    this.target = target;

    View view;
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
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
    ViewHolderNav target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvTitle = null;

    view2131230870.setOnClickListener(null);
    view2131230870 = null;
  }
}
