package cn.fendedex.assistant.activity.product.recharge.fragment;

import android.widget.AbsListView;

/**
 * While the list scrolls the header and the filter bar follow it, the back-to-top button shows
 * from the page size on, and nearing the end of a list that has more pages loads the next one.
 */
class ListScrollListener implements AbsListView.OnScrollListener {

    private final RechargeScFragment fragment;

    ListScrollListener(RechargeScFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (fragment.followList(fragment.activity.headLayout, fragment.adapter.headerView, fragment.topLayout,
                fragment.scUpView, fragment.refreshList,
                fragment.pageSize, firstVisibleItem, visibleItemCount, totalItemCount)) {
            fragment.requestProducts();
        }
    }
}
