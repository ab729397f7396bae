package cn.fendedex.assistant.activity.product.recharge.fragment;

import android.widget.ListView;

import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling up at the end of the list loads the next page.
 */
class LoadMoreListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final RechargeScFragment fragment;

    LoadMoreListener(RechargeScFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.requestProducts();
    }
}
