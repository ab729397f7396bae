package cn.fendedex.assistant.activity.product;

import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * The list is loaded once and not pulled (its mode is DISABLED): a refresh only ends.
 */
class MyScRefreshListener implements PullToRefreshBase.OnRefreshListener<MyListView> {

    MyScRefreshListener(MyScActivity activity) {
    }

    @Override
    public void onRefresh(PullToRefreshBase<MyListView> refreshView) {
        refreshView.onRefreshComplete();
    }
}
