/*
 * Uses the horizontal pull-to-refresh as a gesture. The pull ends at once, and if the product has
 * system images, ScreenerActivity opens with their URLs.
 */
package cn.fendedex.assistant.activity.product.account;

import android.content.Intent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.Arrays;

import cn.fendedex.assistant.activity.product.ScreenerActivity;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling on past the last picture opens the customer service screenshots.
 */
class HorizontalRefreshListener implements PullToRefreshBase.OnRefreshListener<HorizontalScrollView> {

    private final GoodsInfoActivity activity;

    HorizontalRefreshListener(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
        // The refresh is completed first, so the strip springs back even when nothing opens.
        refreshView.onRefreshComplete();
        if (activity.productInfo != null && activity.productInfo.system_img != null) {
            Intent intent = new Intent(activity, ScreenerActivity.class);
            // The array is copied into an ArrayList because putStringArrayListExtra takes one.
            intent.putStringArrayListExtra("urls", new ArrayList<String>(Arrays.asList(activity.productInfo.system_img)));
            activity.startActivity(intent);
        }
    }
}
