/*
 * Hands a page's download link to whatever app can view the URL.
 */
package cn.fendedex.assistant.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.fendedex.base.util.log.Logger;

/**
 * A download link in a page: the system's browser downloads it.
 */
class WebDownloadListener implements DownloadListener {

    private final BaseWebActivity activity;

    WebDownloadListener(BaseWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        // startActivity throws ActivityNotFoundException when no app can view the URL; catching it
        // logs the URL instead of crashing the browser.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Logger.error("BaseWebActivity", "onDownloadStart", "no app for " + url);
        }
    }
}
