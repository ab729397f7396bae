/*
 * Handles the reply to the arbitration-entry request. On success the returned link, with this
 * order's id added as a query parameter, opens as a web page; on error the exception message is
 * toasted. All three callbacks dismiss the loading view, so it is cleared whichever of them runs.
 */
package cn.fendedex.assistant.activity.order;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.homepage.KefuEnter;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * Where arbitration of the order is asked for: its page, for this order.
 */
class ArbitrationCallback implements ResponseCallback {

    private final OrderDetailActivity activity;

    ArbitrationCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.destroyLoading();
        String link = ((KefuEnter) model).getLink();
        // A link that already has a query gets order_id after '&', otherwise after '?'; for
        // example "a.html?x=1" becomes "a.html?x=1&order_id=" followed by the id.
        WebPageLauncher.open(activity, link + (link.contains("?") ? "&" : "?") + "order_id="
                + activity.order.getOrder_id(), activity.getString(R.string.shenqingzhongcai));
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        activity.destroyLoading();
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.destroyLoading();
    }
}
