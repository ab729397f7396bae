package cn.fendedex.assistant.activity.order;

import cn.fendedex.assistant.http.vo.model.order.OrderModel;

/**
 * "Download the game" of an order whose game is not installed here: the game's download.
 */
class PackageMissingDownloadListener extends DirectDownloadListener {

    PackageMissingDownloadListener(OrderDetailActivity activity, OrderModel order) {
        super(activity, order);
    }
}
