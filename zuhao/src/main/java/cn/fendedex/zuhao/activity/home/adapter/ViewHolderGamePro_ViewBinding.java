/*
 * Wires a ViewHolderGamePro to its row layout. The constructor finds six required views in the
 * root, assigns them to the holder's fields, and makes taps on the root layout call onclick_root.
 * unbind undoes all of this once by nulling the fields and removing the listener; calling it again
 * throws IllegalStateException.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewHolderGamePro_ViewBinding implements Unbinder {
  private ViewHolderGamePro target;

  /**
   * Holds the root layout so that unbind can remove its listener.
   */
  private View view2131230870;

  public ViewHolderGamePro_ViewBinding(final ViewHolderGamePro target, View source) {
    this.target = target;

    View view;
    target.sdv_img = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdv_img'", SimpleDraweeView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_bzj = Utils.findRequiredViewAsType(source, R.id.tv_bzj, "field 'tv_bzj'", TextView.class);
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    // The root layout has no holder field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.layout_root, "method 'onclick_root'");
    view2131230870 = view;
    // DebouncingOnClickListener drops further taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_root();
      }
    });
  }

  @Override
  public void unbind() {
    ViewHolderGamePro target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdv_img = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_bzj = null;
    target.tv_level = null;
    target.tv_hour = null;

    view2131230870.setOnClickListener(null);
    view2131230870 = null;
  }
}
