package cn.fendedex.assistant.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fendedex.base.util.log.Logger;

/**
 * The ad page's links: web links load in the page, others go to the app that handles them (an
 * app store, a game).
 */
class AdvWebViewClient extends WebViewClient {

    private final XianguoAdvWebActivity activity;

    AdvWebViewClient(XianguoAdvWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Logger.error("XianguoAdvWebActivity", "shouldOverrideUrlLoading", "no app for " + url);
        }
        return true;
    }
}
