/*
 * Assigns the title TextView (id tv_title) and the divider view (id split) to the target's fields;
 * unbind nulls both.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

public class ViewHolderTitle_ViewBinding implements Unbinder {
  private ViewHolderTitle target;

  public ViewHolderTitle_ViewBinding(ViewHolderTitle target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The divider is fetched as a plain View, because only its visibility is changed.
    target.vSplit = Utils.findRequiredView(source, R.id.split, "field 'vSplit'");
  }

  @Override
  public void unbind() {
    ViewHolderTitle target = this.target;
    // Refuses a repeated unbind, since the target reference was dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.vSplit = null;
  }
}
