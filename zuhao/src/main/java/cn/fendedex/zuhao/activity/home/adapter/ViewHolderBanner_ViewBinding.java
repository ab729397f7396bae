/*
 * Fills a ViewHolderBanner's viewflow and indicator fields from a root view at construction, and
 * nulls them again in unbind. No click handlers are registered.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.widget.viewflow.ViewFlow;

public class ViewHolderBanner_ViewBinding implements Unbinder {
  private ViewHolderBanner target;

  public ViewHolderBanner_ViewBinding(ViewHolderBanner target, View source) {
    this.target = target;

    target.viewflow = Utils.findRequiredViewAsType(source, R.id.viewflow, "field 'viewflow'", ViewFlow.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ViewHolderBanner target = this.target;
    // unbind can run only once; a null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewflow = null;
    target.indicator = null;
  }
}
