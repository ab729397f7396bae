/*
 * Applies one page of product-list results to CouponFragment, the hub's voucher tab, keeping its
 * products and adapter rows in step. Every outcome runs done() first, which re-enables loading and
 * removes each loading indicator, before any list change or toast.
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
 * The voucher tab's page of goods: page 1 replaces the list (after the two spacer rows under the
 * header and the bar), a later page is appended, and a page shorter than the page size shows the
 * end marker (which stops paging).
 */
class CouponTabPageCallback implements ResponseCallback {

    private final CouponFragment fragment;

    CouponTabPageCallback(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        done();
        List<ProductInfoModel> goods = ((ProductListModel) model).getGoods_list();
        if (fragment.pageNo == 1) {
            fragment.products.clear();
            fragment.adapterItems.clear();
            // Types 0 and 1 are added with no data, so rows 0 and 1 are the two spacers and the
            // vouchers start at row 2. As a result, adapterItems is always two longer than
            // products.
            for (int type = 0; type < 2; type++) {
                ViewDataItem spacer = new ViewDataItem();
                spacer.setType(type);
                fragment.adapterItems.add(spacer);
            }
        }
        fragment.products.addAll(goods);
        for (ProductInfoModel product : goods) {
            ViewDataItem item = new ViewDataItem();
            item.setType(2);
            item.setData(product);
            fragment.adapterItems.add(item);
        }
        // Only this page's size is compared; for example, pageSize 20 with 7 goods shows the
        // marker, and exactly 20 hides it.
        fragment.noMoreView.setVisibility(goods.size() < fragment.pageSize ? View.VISIBLE : View.GONE);
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        done();
        // A failed page above 1 is undone; for example, a failed page 4 leaves pageNo at 3, and
        // page 1 is kept as it is.
        if (fragment.pageNo > 1) fragment.pageNo--;
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        done();
    }

    /**
     * Shared by all three outcomes, so the fragment leaves its loading state whichever callback
     * fires.
     */
    private void done() {
        fragment.loadEnabled = true;
        fragment.destroyLoading();
        fragment.progressBar.setVisibility(View.GONE);
        fragment.pullRefreshList.onRefreshComplete();
    }
}
