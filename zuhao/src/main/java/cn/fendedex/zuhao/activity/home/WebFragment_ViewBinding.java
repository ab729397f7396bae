/*
 * Binding helper that ButterKnife.bind uses for WebFragment: the constructor looks up four views
 * in the inflated layout and assigns them to the fragment's fields, and unbind sets those fields
 * back to null.
 */
package cn.fendedex.zuhao.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fendedex.zuhao.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebFragment_ViewBinding implements Unbinder {
    private WebFragment target;

    public WebFragment_ViewBinding(WebFragment target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The refresh layout is bound from the id smartLayout; a missing or wrongly typed view
        // makes this required lookup throw instead of leaving the field null.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        WebFragment target = this.target;
        // Clearing target before nulling the fields makes a second unbind call throw instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.smartRefreshLayout = null;
        target.progressBar = null;
        target.webView = null;
    }
}
