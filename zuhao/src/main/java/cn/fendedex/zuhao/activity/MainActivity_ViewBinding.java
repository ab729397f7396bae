/*
 * Binds MainActivity's content frame, four tab buttons and tab group to its fields, and routes
 * clicks on the central tab image to onClick_tab_c. The one-argument constructor searches the
 * window's decor view. Only the clickable image is kept in a field, because unbind must detach its
 * listener; the other views have none. unbind clears everything once and throws if it is called
 * again.
 */
package cn.fendedex.zuhao.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View mainTabIvCView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.mainTabRd1 = Utils.findRequiredViewAsType(source, R.id.main_tab_rd_1, "field 'mainTabRd1'", RadioButton.class);
    target.mainTabRd2 = Utils.findRequiredViewAsType(source, R.id.main_tab_rd_2, "field 'mainTabRd2'", RadioButton.class);
    target.mainTabRd3 = Utils.findRequiredViewAsType(source, R.id.main_tab_rd_3, "field 'mainTabRd3'", RadioButton.class);
    target.mainTabRd4 = Utils.findRequiredViewAsType(source, R.id.main_tab_rd_4, "field 'mainTabRd4'", RadioButton.class);
    target.mainTab = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mainTab'", RadioGroup.class);
    // This view is bound only for its click method, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.main_tab_iv_c, "method 'onClick_tab_c'");
    mainTabIvCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_tab_c();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;
    target.mainTabRd1 = null;
    target.mainTabRd2 = null;
    target.mainTabRd3 = null;
    target.mainTabRd4 = null;
    target.mainTab = null;

    mainTabIvCView.setOnClickListener(null);
    mainTabIvCView = null;
  }
}
