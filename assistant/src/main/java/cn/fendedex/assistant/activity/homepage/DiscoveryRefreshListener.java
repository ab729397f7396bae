/*
 * Each pull-to-refresh builds and sends a new ActivityConfigRequest given the discovery fragment.
 * How the result reaches the list is left to that request and fragment.
 */
package cn.fendedex.assistant.activity.homepage;

import cn.fendedex.assistant.http.request.ActivityConfigRequest;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the discovery channel: its page is asked for again.
 */
class DiscoveryRefreshListener implements PullToRefreshBase.OnRefreshListener<MyListView> {

    private final DiscoveryFragment fragment;

    DiscoveryRefreshListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<MyListView> refreshView) {
        new ActivityConfigRequest(fragment).send();
    }
}
