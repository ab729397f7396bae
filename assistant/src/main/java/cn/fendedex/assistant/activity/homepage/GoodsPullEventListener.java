package cn.fendedex.assistant.activity.homepage;

import android.view.View;
import android.widget.ListView;

import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull on the goods list closes the open filter panels; a pull from the top also takes the
 * "no more" footer away until the list ends again.
 */
class GoodsPullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {

    private final DLGoodsListFrag fragment;

    GoodsPullEventListener(DLGoodsListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
                            PullToRefreshBase.Mode direction) {
        if (state == PullToRefreshBase.State.PULL_TO_REFRESH) {
            fragment.onReset();
            if (direction == PullToRefreshBase.Mode.PULL_FROM_START) {
                fragment.noMoreView.setVisibility(View.GONE);
            }
        }
    }
}
