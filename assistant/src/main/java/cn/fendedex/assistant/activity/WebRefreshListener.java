package cn.fendedex.assistant.activity;

import android.webkit.WebView;

import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull on the browser reloads the page; the pull ends when the page has loaded.
 */
class WebRefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {

    private final BaseWebActivity activity;

    WebRefreshListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        activity.webView.reload();
    }
}
