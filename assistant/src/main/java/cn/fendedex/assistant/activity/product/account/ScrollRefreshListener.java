package cn.fendedex.assistant.activity.product.account;

import cn.fendedex.assistant.widget.ScrollViewExtend;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling up at the end of the page shows the tab below (details, then comments) at its top.
 */
class ScrollRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollViewExtend> {

    private final GoodsInfoActivity activity;

    ScrollRefreshListener(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollViewExtend> refreshView) {
        refreshView.onRefreshComplete();
        refreshView.getRefreshableView().smoothScrollTo(0, activity.fragmentPager.getTop());
    }
}
