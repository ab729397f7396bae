/*
 * Connects an OkCancelDialog to its layout. It finds the title, content and two button views,
 * stores them in the dialog's fields, and attaches click listeners that call onClick_ok and
 * onClick_cancel. The button views are kept so that unbind can detach their listeners and clear
 * every field it set.
 */
package cn.fendedex.zuhao.util;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.fendedex.zuhao.R;

public class OkCancelDialog_ViewBinding implements Unbinder {
  private OkCancelDialog target;

  private View view2131230770;

  private View view2131230767;

  @UiThread
  public OkCancelDialog_ViewBinding(OkCancelDialog target) {
    // This form searches the dialog's decor view, so it only finds the views after content has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OkCancelDialog_ViewBinding(final OkCancelDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is absent or has the wrong type, and the description
    // string names the field in that error.
    target.txtTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick_ok'");
    target.btnOk = butterknife.internal.Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    view2131230770 = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap calls onClick_ok once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_ok();
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick_cancel'");
    target.btnCancel = butterknife.internal.Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    view2131230767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OkCancelDialog target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtContent = null;
    target.btnOk = null;
    target.btnCancel = null;

    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
  }
}
