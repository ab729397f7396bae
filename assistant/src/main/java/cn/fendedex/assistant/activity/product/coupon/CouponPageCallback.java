/*
 * Applies one page of product-list results to CouponActivity's shared state: the products list,
 * the adapter rows built as type-2 ViewDataItems, the end marker and the pull-to-refresh view.
 * Every outcome sets loadEnabled back to true and ends the refresh spinner, so that another page
 * can be requested.
 */
package cn.fendedex.assistant.activity.product.coupon;

import android.view.View;

import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.http.vo.model.product.ProductListModel;

/**
 * The voucher screen's page of goods: page 1 replaces the list, a later page is appended, and a
 * page shorter than the page size shows the end marker (which stops paging).
 */
class CouponPageCallback implements ResponseCallback {

    private final CouponActivity activity;

    CouponPageCallback(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.loadEnabled = true;
        activity.mPullRefreshListView.onRefreshComplete();
        List<ProductInfoModel> goods = ((ProductListModel) model).getGoods_list();
        // pageNo 1 means a fresh load, so both lists are cleared together; products and
        // adapterItems are kept the same length and in the same order.
        if (activity.pageNo == 1) {
            activity.products.clear();
            activity.adapterItems.clear();
        }
        activity.products.addAll(goods);
        for (ProductInfoModel product : goods) {
            ViewDataItem item = new ViewDataItem();
            item.setType(2);
            item.setData(product);
            activity.adapterItems.add(item);
        }
        // Only this page's size is compared. With pageSize 20, a page of 12 goods shows the
        // marker, while exactly 20 hides it, so a final page of exactly 20 leaves the marker
        // hidden until a shorter page arrives.
        activity.noMoreView.setVisibility(goods.size() < activity.pageSize ? View.VISIBLE : View.GONE);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        activity.loadEnabled = true;
        // A failed later page steps the counter back; for example, a failed page 3 leaves pageNo
        // at 2. pageNo 1 is never lowered.
        if (activity.pageNo > 1) activity.pageNo--;
        activity.mPullRefreshListView.onRefreshComplete();
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.loadEnabled = true;
        activity.mPullRefreshListView.onRefreshComplete();
    }
}
