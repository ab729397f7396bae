/*
 * Connects a ViewHolderHotGame to its row. The constructor stores five required views in the
 * holder and attaches debounced click listeners to both tag views and the root layout, each
 * forwarding to the matching onclick_ method. unbind clears the holder's fields and all three
 * listeners, and it can run only once.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class ViewHolderHotGame_ViewBinding implements Unbinder {
  private ViewHolderHotGame target;

  /**
   * The three saved views match the three listeners, so unbind can detach each one.
   */
  private View view2131231070;
  private View view2131231071;
  private View view2131230870;

  public ViewHolderHotGame_ViewBinding(final ViewHolderHotGame target, View source) {
    this.target = target;

    View view;
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // Each tag view is both a field and a click target, so it is found once and then cast.
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1' and method 'onclick_tag1'");
    target.tvTag1 = Utils.castView(view, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    view2131231070 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_tag1();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag2, "field 'tvTag2' and method 'onclick_tag2'");
    target.tvTag2 = Utils.castView(view, R.id.tv_tag2, "field 'tvTag2'", TextView.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_tag2();
      }
    });
    // The root layout is used only for clicks and gets no holder field.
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
    ViewHolderHotGame target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvName = null;
    target.tvDesc = null;
    target.tvTag1 = null;
    target.tvTag2 = null;

    // Removing the listeners means the views stop referring to the holder after unbind.
    view2131231070.setOnClickListener(null);
    view2131231070 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131230870.setOnClickListener(null);
    view2131230870 = null;
  }
}
