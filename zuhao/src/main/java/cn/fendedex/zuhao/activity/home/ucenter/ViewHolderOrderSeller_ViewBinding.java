/*
 * Connects a ViewHolderOrderSeller to its layout. The constructor first looks up tv_hzxy, which is
 * both a field and a click target. It then fills three more text fields and attaches debounced
 * listeners to nine rows and buttons that have no holder field. Each of the ten clicked views goes
 * into a private field. unbind walks those fields in the same order, removes each listener and
 * nulls the reference. It also nulls the holder's four text fields, and because target is cleared,
 * a second unbind throws IllegalStateException. Every lookup is required, so a layout that lacks
 * any of these ids fails when the binding is built.
 */
package cn.fendedex.zuhao.activity.home.ucenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

public class ViewHolderOrderSeller_ViewBinding implements Unbinder {
  private ViewHolderOrderSeller target;

  /**
   * Ten view fields, one per click listener, exist only so unbind can reach the views again.
   */
  private View view2131231055;

  private View view2131230972;

  private View view2131230973;

  private View view2131230964;

  private View view2131230967;

  private View view2131230962;

  private View view2131230977;

  private View view2131230975;

  private View view2131230966;

  private View view2131230768;

  /**
   * A holder is bound once and the view is its item view, so all lookups run against one layout.
   */
  public ViewHolderOrderSeller_ViewBinding(final ViewHolderOrderSeller target, View source) {
    this.target = target;

    View view;
    // tv_hzxy is both a field and the click target for openReputationLog. The view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_hzxy, "field 'tv_hzxy' and method 'openReputationLog'");
    target.tv_hzxy = Utils.castView(view, R.id.tv_hzxy, "field 'tv_hzxy'", TextView.class);
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openReputationLog();
      }
    });
    // These three text views are fields only, filled by the holder's bindViewHolder; none of them
    // is clickable.
    target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.msg_dcl = Utils.findRequiredViewAsType(source, R.id.msg_dcl, "field 'msg_dcl'", TextView.class);
    target.msg_zcz_seller = Utils.findRequiredViewAsType(source, R.id.msg_zcz_seller, "field 'msg_zcz_seller'", TextView.class);
    // rl_ysj, rl_yxj, rl_dsh and rl_qbsp open product lists (openOnSaleProducts to openAllProducts). The rl_* rows
    // after them open order lists.
    view = Utils.findRequiredView(source, R.id.rl_ysj, "method 'openOnSaleProducts'");
    view2131230972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOnSaleProducts();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yxj, "method 'openOffSaleProducts'");
    view2131230973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOffSaleProducts();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dsh, "method 'openInReviewProducts'");
    view2131230964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openInReviewProducts();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qbsp, "method 'openAllProducts'");
    view2131230967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAllProducts();
      }
    });
    // rl_dcl, rl_zyz_seler, rl_zcz_seller and rl_qbdd_seller open the sold-order lists through
    // openPendingSoldOrders, openInRentSoldOrders, openArbitratingSoldOrders and
    // openAllSoldOrders.
    view = Utils.findRequiredView(source, R.id.rl_dcl, "method 'openPendingSoldOrders'");
    view2131230962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPendingSoldOrders();
      }
    });
    // The id is spelled rl_zyz_seler in the layout and the R class, and this lookup must match
    // that spelling exactly.
    view = Utils.findRequiredView(source, R.id.rl_zyz_seler, "method 'openInRentSoldOrders'");
    view2131230977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openInRentSoldOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zcz_seller, "method 'openArbitratingSoldOrders'");
    view2131230975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openArbitratingSoldOrders();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qbdd_seller, "method 'openAllSoldOrders'");
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAllSoldOrders();
      }
    });
    // btn_detail has no field on the holder and only triggers openLevelRank.
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'openLevelRank'");
    // Kept like the rows so its listener is removed in unbind, even though the holder has no
    // matching field.
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openLevelRank();
      }
    });
  }

  @Override
  public void unbind() {
    ViewHolderOrderSeller target = this.target;
    // The first unbind nulls target; any later call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its references to views of a layout that is no
    // longer bound.
    target.tv_hzxy = null;
    target.tv_level = null;
    target.msg_dcl = null;
    target.msg_zcz_seller = null;

    // The listeners are removed in the same order the constructor attached them.
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131230972.setOnClickListener(null);
    view2131230972 = null;
    view2131230973.setOnClickListener(null);
    view2131230973 = null;
    view2131230964.setOnClickListener(null);
    view2131230964 = null;
    view2131230967.setOnClickListener(null);
    view2131230967 = null;
    view2131230962.setOnClickListener(null);
    view2131230962 = null;
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131230975.setOnClickListener(null);
    view2131230975 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
  }
}
