package cn.fendedex.assistant.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fendedex.base.util.log.Logger;

/**
 * The browser's page loads: web links load here (their pull-to-refresh mark applies), the app's
 * "fendedex://" links open its screens, other links go to the app that handles them; a page started
 * is the one the bridge checks; a loaded page shows its images and ends the pull.
 */
class BrowserWebViewClient extends WebViewClient {

    private final BaseWebActivity activity;
    private final WebSettings settings;

    BrowserWebViewClient(BaseWebActivity activity, WebSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            activity.setPullToRefreshByUrl(url);
            return false;
        }
        if (url.startsWith("fendedex://")) {
            activity.jsiOpenActivity(url);
            return true;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Logger.error("BaseWebActivity", "shouldOverrideUrlLoading", "no app for " + url);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.pageUrl = url;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        settings.setBlockNetworkImage(false);
        activity.refreshWebView.onRefreshComplete();
    }
}
