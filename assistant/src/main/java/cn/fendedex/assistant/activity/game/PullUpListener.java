package cn.fendedex.assistant.activity.game;

import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * The last reservation in view: the next page, while there is one and none is on its way.
 */
class PullUpListener implements PullToRefreshBase.OnLastItemVisibleListener {

    private final SubscribeActivity activity;

    PullUpListener(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.hasMore && activity.canLoad) {
            activity.pageIndex++;
            activity.requestList();
        }
    }
}
