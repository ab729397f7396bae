package cn.fendedex.assistant.activity;

import android.webkit.WebView;

import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull on the browser reloads the page; the pull ends when the page has loaded.
 */
class MultiCancelListener implements PullToRefreshBase.OnRefreshListener<WebView> {

    private final BaseWebActivity activity;

    MultiCancelListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        activity.webView.reload();
    }
}
