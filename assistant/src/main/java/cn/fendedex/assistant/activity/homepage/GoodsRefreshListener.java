package cn.fendedex.assistant.activity.homepage;

import android.widget.ListView;

import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * The goods list's pulls: from the top the first page again, from the bottom the next page.
 */
class GoodsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private final DLGoodsListFrag fragment;

    GoodsRefreshListener(DLGoodsListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.startNo = 1;
        fragment.requestProducts();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.requestProducts();
    }
}
