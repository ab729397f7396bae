/*
 * Forwards a pull-to-refresh on the user's account games list to the activity's
 * accountGameRequest, sending that request again. Nothing here clears the list or ends the refresh
 * animation.
 */
package cn.fendedex.assistant.activity.game;

import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the user's 8868 games: they are asked for again.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<MyListView> {

    private final MyAccountGameListActivity activity;

    RefreshListener(MyAccountGameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<MyListView> refreshView) {
        activity.accountGameRequest.request();
    }
}
