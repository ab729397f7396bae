/*
 * Finds the ViewSwitcher with id viewSwitcher in the source view and assigns it to the target's
 * viewSwitcher field; unbind nulls it again.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

public class ViewHolderNotice_ViewBinding implements Unbinder {
  private ViewHolderNotice target;

  public ViewHolderNotice_ViewBinding(ViewHolderNotice target, View source) {
    this.target = target;

    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
  }

  @Override
  public void unbind() {
    ViewHolderNotice target = this.target;
    // Unbinding twice is rejected here, since the first call dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSwitcher = null;
  }
}
