/*
 * Ends a pull-to-refresh gesture on the image viewer and sends the pager to the last image.
 */
package cn.fendedex.assistant.activity;

import android.widget.HorizontalScrollView;

import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * A pull past the last image: the official screener's page shows.
 */
class ScreenerPullListener implements PullToRefreshBase.OnRefreshListener<HorizontalScrollView> {

    private final PhotoViewActivity activity;

    ScreenerPullListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<HorizontalScrollView> refreshView) {
        // Completing the refresh first resets the pull view; the pager then jumps to index size
        // minus one, e.g. 4 for 5 images.
        refreshView.onRefreshComplete();
        activity.viewPager.setCurrentItem(activity.imageUrls.size() - 1);
    }
}
