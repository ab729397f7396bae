/*
 * Finds the TextView with id tv_title in the source view and stores it as the target's tvTitle;
 * unbind clears that field and refuses a second call.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

public class ViewHolderTitle2_ViewBinding implements Unbinder {
  private ViewHolderTitle2 target;

  public ViewHolderTitle2_ViewBinding(ViewHolderTitle2 target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolderTitle2 target = this.target;
    // Throws when the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
