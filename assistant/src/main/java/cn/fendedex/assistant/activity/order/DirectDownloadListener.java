/*
 * Opens the download dialog for an order's game, using the game id, name, picture and download URL
 * read from the order kept at construction, with the detail screen as the dialog's context.
 */
package cn.fendedex.assistant.activity.order;

import android.view.View;

import cn.fendedex.assistant.http.vo.model.order.OrderModel;
import cn.fendedex.assistant.util.download.DownloadDialogs;

/**
 * "Download the game" of an order: the game's download.
 */
class DirectDownloadListener implements View.OnClickListener {

    private final OrderDetailActivity activity;
    private final OrderModel order;

    DirectDownloadListener(OrderDetailActivity activity, OrderModel order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        DownloadDialogs.showDownload(order.getGame_id(), order.getGame_name(), order.getGame_pic(),
                order.getDownload_url(), activity);
    }
}
