package cn.fendedex.assistant.activity.product.recharge.fragment;

import android.widget.ListView;

import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling up at the end of the list loads the next page.
 */
class CoinShareClickListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final RechargeScFragment fragment;

    CoinShareClickListener(RechargeScFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.requestProducts();
    }
}
