package cn.fendedex.assistant.activity.homepage;

import android.view.View;

import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * The end of the goods list came into view: the next page loads while there is one, else the
 * list ends with its "no more" footer.
 */
class GoodsLastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {

    private final DLGoodsListFrag fragment;

    GoodsLastItemVisibleListener(DLGoodsListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        if (fragment.refreshListView.getMode() == PullToRefreshBase.Mode.BOTH) {
            fragment.requestProducts();
        } else if (!fragment.products.isEmpty()) {
            fragment.noMoreView.setVisibility(View.VISIBLE);
        }
    }
}
