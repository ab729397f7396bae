/*
 * Forwards the reservation list's pull-to-refresh gesture to the activity's reload. The
 * refreshView argument is not used.
 */
package cn.fendedex.assistant.activity.game;

import android.widget.ListView;

import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the reservations down: the first page again.
 */
class PullDownListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final SubscribeActivity activity;

    PullDownListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.reload();
    }
}
