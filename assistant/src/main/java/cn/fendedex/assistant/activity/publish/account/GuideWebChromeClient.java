/*
 * Copies each title the guide's WebView reports into the guide activity's title.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the guide page's title as the screen's.
 */
class GuideWebChromeClient extends WebChromeClient {

    private final AccountPublishGuideActivity activity;

    GuideWebChromeClient(AccountPublishGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Runs whenever the page reports a title, including after navigating to a linked page.
        activity.setTitle(title);
    }
}
