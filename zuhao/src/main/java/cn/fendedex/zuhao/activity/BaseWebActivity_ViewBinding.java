/*
 * Binds the views of a BaseWebActivity layout to the activity's fields and wires two click
 * handlers, then undoes all of it in unbind. The one-argument constructor uses the window's decor
 * view as the root to search. The two-argument constructor looks up each required view by id and
 * casts it. It keeps the two clickable views in its own fields so that unbind can later detach
 * their listeners. unbind can run only once, because it clears target first and a second call
 * throws.
 */
package cn.fendedex.zuhao.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseWebActivity_ViewBinding implements Unbinder {
  private BaseWebActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View llTopHomeView;

  private View llTopKfView;

  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebActivity_ViewBinding(final BaseWebActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_top_home, "field 'll_top_home' and method 'onclick_home'");
    target.ll_top_home = Utils.castView(view, R.id.ll_top_home, "field 'll_top_home'", LinearLayout.class);
    llTopHomeView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick, which forwards the click to the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_home();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_top_kf, "field 'll_top_kf' and method 'onclick_kf'");
    target.ll_top_kf = Utils.castView(view, R.id.ll_top_kf, "field 'll_top_kf'", LinearLayout.class);
    llTopKfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick_kf();
      }
    });
    target.activity_title = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activity_title'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BaseWebActivity target = this.target;
    // Reading and nulling target first makes unbind single-use: a second call finds null and
    // throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top_home = null;
    target.ll_top_kf = null;
    target.activity_title = null;
    target.smartRefreshLayout = null;
    target.progressBar = null;
    target.webView = null;

    // Detaching the listeners drops the anonymous listeners, and with them their captured
    // reference to the activity.
    llTopHomeView.setOnClickListener(null);
    llTopHomeView = null;
    llTopKfView.setOnClickListener(null);
    llTopKfView = null;
  }
}
