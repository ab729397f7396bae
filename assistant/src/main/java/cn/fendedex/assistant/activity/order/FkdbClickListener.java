/*
 * Opens the order's compensation-guarantee page in the web launcher, taking both the URL and the
 * title from the guarantee entry given at construction, with the detail screen as context.
 */
package cn.fendedex.assistant.activity.order;

import android.view.View;

import cn.fendedex.assistant.http.vo.model.order.OrderModel;
import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * The order's compensation guarantee: its page.
 */
class FkdbClickListener implements View.OnClickListener {

    private final OrderDetailActivity activity;
    private final OrderModel.Fkdb fkdb;

    FkdbClickListener(OrderDetailActivity activity, OrderModel.Fkdb fkdb) {
        this.activity = activity;
        this.fkdb = fkdb;
    }

    @Override
    public void onClick(View v) {
        WebPageLauncher.open(activity, fkdb.getUrl(), fkdb.getTitle());
    }
}
