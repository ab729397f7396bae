/*
 * On every scroll callback, shows or hides the fragment's back-to-top view based on how far the
 * goods list has moved.
 */
package cn.fendedex.assistant.activity.homepage;

import android.view.View;
import android.widget.AbsListView;

/**
 * The back-to-top button shows once the goods list has scrolled past its first screen.
 */
class GoodsScrollListener implements AbsListView.OnScrollListener {

    private final DLGoodsListFrag fragment;

    GoodsScrollListener(DLGoodsListFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The view shows once the first visible index reaches the number of visible rows, about
        // one screen down. Example: with 8 rows visible it appears from index 8. With no visible
        // rows it stays hidden.
        fragment.upView.setVisibility(visibleItemCount > 0 && firstVisibleItem >= visibleItemCount
                ? View.VISIBLE : View.GONE);
    }
}
