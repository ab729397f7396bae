/*
 * Opens the URL and title fixed at construction in the web launcher, with the order detail screen
 * as context, so each instance always opens the same page.
 */
package cn.fendedex.assistant.activity.order;

import android.view.View;

import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * The game's official site.
 */
class WebsiteClickListener implements View.OnClickListener {

    private final OrderDetailActivity activity;
    private final String url;
    private final String title;

    WebsiteClickListener(OrderDetailActivity activity, String url, String title) {
        this.activity = activity;
        this.url = url;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        WebPageLauncher.open(activity, url, title);
    }
}
