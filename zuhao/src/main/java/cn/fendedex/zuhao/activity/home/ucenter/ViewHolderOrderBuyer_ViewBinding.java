/*
 * Connects a ViewHolderOrderBuyer to its layout. The constructor stores four text views in the
 * holder's fields: tv_wjxy, tv_bwm, msg_zcz and msg_tkz. It also gives six views debounced click
 * listeners that call the holder's open* methods, and it keeps each of those views in a private
 * field. unbind nulls the holder's fields, removes all six listeners and clears target, so a
 * second call throws IllegalStateException.
 */
package cn.fendedex.zuhao.activity.home.ucenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

public class ViewHolderOrderBuyer_ViewBinding implements Unbinder {
  private ViewHolderOrderBuyer target;

  /**
   * The six views kept here are exactly the ones that get listeners, and unbind walks the same
   * six.
   */
  private View view2131231074;

  private View view2131230963;

  private View view2131230976;

  private View view2131230969;

  private View view2131230974;

  private View view2131230965;

  public ViewHolderOrderBuyer_ViewBinding(final ViewHolderOrderBuyer target, View source) {
    this.target = target;

    View view;
    // tv_wjxy is both a field and the click target for openPlayScoreLog. It is found once and then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_wjxy, "field 'tv_wjxy' and method 'openPlayScoreLog'");
    // castView checks that the view already found is a TextView, so tv_wjxy needs only one lookup
    // to serve as both the field and the click target.
    target.tv_wjxy = Utils.castView(view, R.id.tv_wjxy, "field 'tv_wjxy'", TextView.class);
    view2131231074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPlayScoreLog();
      }
    });
    // These three views are fields only and get no listener, so they need no private field here.
    target.tv_bwm = Utils.findRequiredViewAsType(source, R.id.tv_bwm, "field 'tv_bwm'", TextView.class);
    target.msg_zcz = Utils.findRequiredViewAsType(source, R.id.msg_zcz, "field 'msg_zcz'", TextView.class);
    target.msg_tkz = Utils.findRequiredViewAsType(source, R.id.msg_tkz, "field 'msg_tkz'", TextView.class);
    // The rl_* rows are click targets only. A missing id makes findRequiredView throw, naming the
    // method in its message.
    view = Utils.findRequiredView(source, R.id.rl_dfk, "method 'openUnpaidOrders'");
    view2131230963 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openUnpaidOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zyz, "method 'openInRentOrders'");
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openInRentOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tkz, "method 'openRefundingOrders'");
    view2131230969 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRefundingOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zcz, "method 'openArbitratingOrders'");
    view2131230974 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openArbitratingOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qbdd_buy, "method 'openAllOrders'");
    view2131230965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAllOrders();
      }
    });
  }

  @Override
  public void unbind() {
    ViewHolderOrderBuyer target = this.target;
    // Guards against a second unbind, because target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_wjxy = null;
    target.tv_bwm = null;
    target.msg_zcz = null;
    target.msg_tkz = null;

    // Each listener is removed before its reference is dropped; otherwise the anonymous listener
    // would keep the holder reachable from the view.
    view2131231074.setOnClickListener(null);
    view2131231074 = null;
    view2131230963.setOnClickListener(null);
    view2131230963 = null;
    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131230969.setOnClickListener(null);
    view2131230969 = null;
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
    view2131230965.setOnClickListener(null);
    view2131230965 = null;
  }
}
