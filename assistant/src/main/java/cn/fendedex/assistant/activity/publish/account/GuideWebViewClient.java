package cn.fendedex.assistant.activity.publish.account;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the guide's links in its own page.
 */
class GuideWebViewClient extends WebViewClient {

    GuideWebViewClient(AccountPublishGuideActivity activity) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
