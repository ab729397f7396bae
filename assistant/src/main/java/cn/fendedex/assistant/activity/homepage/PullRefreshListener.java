/*
 * Connects the pull-to-refresh list to NewMyGameFragment.loadHomepageData, so each pull the widget
 * reports starts a new homepage load through the fragment.
 */
package cn.fendedex.assistant.activity.homepage;

import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the homepage: it is asked for again.
 */
class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<MyListView> {

    private final NewMyGameFragment fragment;

    PullRefreshListener(NewMyGameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<MyListView> refreshView) {
        fragment.loadHomepageData();
    }
}
