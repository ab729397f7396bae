/*
 * Passes a link tapped in the order's customer-service text straight to the web launcher, using
 * the order detail screen as context and giving no title.
 */
package cn.fendedex.assistant.activity.order;

import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.HttpTextView;

/**
 * A link in the order's customer-service details: its page.
 */
class AttrClickListener implements HttpTextView.OnLinkClickListener {

    private final OrderDetailActivity activity;

    AttrClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLinkClick(String url) {
        WebPageLauncher.open(activity, url);
    }
}
