/*
 * Connects a ViewHolderMoney to its layout. The constructor looks up each required view by id,
 * stores the text views and ll_dx in the holder's fields, and attaches debounced click listeners
 * that call the holder's open* methods. Each clicked view is also kept in a private field so that
 * unbind can later remove its listener. unbind clears the holder's fields and every listener, and
 * it works once only: a second call throws IllegalStateException.
 */
package cn.fendedex.zuhao.activity.home.ucenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

public class ViewHolderMoney_ViewBinding implements Unbinder {
  private ViewHolderMoney target;

  /**
   * These five fields hold only the clicked views, so unbind can take their listeners off again.
   */
  private View view2131230887;

  private View view2131230882;

  private View view2131230888;

  private View view2131230881;

  private View view2131230880;

  public ViewHolderMoney_ViewBinding(final ViewHolderMoney target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, and the quoted text names the field in that error.
    target.tv_ye = Utils.findRequiredViewAsType(source, R.id.tv_ye, "field 'tv_ye'", TextView.class);
    target.tv_lock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'tv_lock'", TextView.class);
    target.tv_yhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tv_yhq'", TextView.class);
    target.tv_hb = Utils.findRequiredViewAsType(source, R.id.tv_hb, "field 'tv_hb'", TextView.class);
    target.tv_dx = Utils.findRequiredViewAsType(source, R.id.tv_dx, "field 'tv_dx'", TextView.class);
    // ll_dx is both a field (shown only in seller mode) and the click target for openSmsPackages, so it
    // is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.ll_dx, "field 'll_dx' and method 'openSmsPackages'");
    target.ll_dx = view;
    view2131230880 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread runs again,
    // so a fast double tap opens only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSmsPackages();
      }
    });
    // ll_ye and the rows after it get no holder field; each gets only a click handler.
    view = Utils.findRequiredView(source, R.id.ll_ye, "method 'openFund'");
    view2131230887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFund();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lock, "method 'openLockedAmounts'");
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLockedAmounts();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhq, "method 'openCoupons'");
    view2131230888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCoupons();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hb, "method 'openRedPackets'");
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRedPackets();
      }
    });
  }

  @Override
  public void unbind() {
    ViewHolderMoney target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind fails at the check above
    // instead of running twice.
    this.target = null;

    target.tv_ye = null;
    target.tv_lock = null;
    target.tv_yhq = null;
    target.tv_hb = null;
    target.tv_dx = null;
    target.ll_dx = null;

    // Removing the listeners drops the views' references to the holder, which the anonymous
    // listener classes capture.
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131230887.setOnClickListener(null);
    view2131230887 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230888.setOnClickListener(null);
    view2131230888 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
  }
}
