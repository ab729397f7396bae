/*
 * Looks up the views of the banner-with-message row in a given root view, stores them in a
 * ViewHolderBannerMsg's fields, and routes taps on the message icon to its onclick_msg method. The
 * constructor does all the binding at once. unbind reverses it a single time by clearing the
 * holder's fields and the click listener.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.widget.viewflow.ViewFlow;

public class ViewHolderBannerMsg_ViewBinding implements Unbinder {
  private ViewHolderBannerMsg target;

  /**
   * Kept so unbind can detach the click listener that the constructor sets.
   */
  private View view2131230854;

  public ViewHolderBannerMsg_ViewBinding(final ViewHolderBannerMsg target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type, so a
    // layout change fails here and not later.
    target.viewflow = Utils.findRequiredViewAsType(source, R.id.viewflow, "field 'viewflow'", ViewFlow.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RadioGroup.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "method 'onclick_msg'");
    view2131230854 = view;
    // The debounced listener keeps rapid repeated taps from all reaching onclick_msg.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_msg();
      }
    });
  }

  @Override
  public void unbind() {
    ViewHolderBannerMsg target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewflow = null;
    target.indicator = null;
    target.tvMsgNum = null;

    view2131230854.setOnClickListener(null);
    view2131230854 = null;
  }
}
