package cn.fendedex.assistant.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.fendedex.base.util.log.Logger;

/**
 * The ad's download: the system's browser downloads it, and the ad page closes when the user
 * comes back.
 */
class AdvDownloadListener implements DownloadListener {

    private final XianguoAdvWebActivity activity;

    AdvDownloadListener(XianguoAdvWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            activity.shouldCloseOnResume = true;
        } catch (Exception e) {
            Logger.error("XianguoAdvWebActivity", "onDownloadStart", "no app for " + url);
        }
    }
}
