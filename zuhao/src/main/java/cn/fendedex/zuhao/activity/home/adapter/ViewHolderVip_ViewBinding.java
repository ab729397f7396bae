/*
 * Looks up the icon and name views and sends clicks on layout_root to onclick_root through a
 * debouncing listener. The root view is kept in a field so unbind can remove that listener as well
 * as clearing the target's fields.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewHolderVip_ViewBinding implements Unbinder {
  private ViewHolderVip target;

  private View layoutRoot;

  public ViewHolderVip_ViewBinding(final ViewHolderVip target, View source) {
    this.target = target;

    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onclick_root'");
    layoutRoot = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not open
    // the page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_root();
      }
    });
  }

  @Override
  public void unbind() {
    ViewHolderVip target = this.target;
    // Refuses a second unbind, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvName = null;

    // Detaching the listener drops its reference to the holder; layoutRoot is kept only for this
    // step.
    layoutRoot.setOnClickListener(null);
    layoutRoot = null;
  }
}
