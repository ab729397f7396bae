/*
 * Shows the ad page's load progress in the activity's progressBar, which it reads directly; the
 * bar is hidden once progress reaches 100 and shown again when a new load reports less.
 */
package cn.fendedex.assistant.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The ad page's load progress bar.
 */
class AdvWebChromeClient extends WebChromeClient {

    private final XianguoAdvWebActivity activity;

    AdvWebChromeClient(XianguoAdvWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
    }
}
