/*
 * Fades the sell layout while the page scrolls. Past the top of the fragment pager it drops to 30%
 * opacity; otherwise it is fully opaque.
 */
package cn.fendedex.assistant.activity.product.account;

import cn.fendedex.assistant.widget.ScrollViewExtend;

/**
 * While the page scrolls, the sell button shows only near its top.
 */
class ScrollViewListener implements ScrollViewExtend.OnScrollChangedListener {

    private final GoodsInfoActivity activity;

    ScrollViewListener(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChanged(ScrollViewExtend view, int x, int y, int oldX, int oldY) {
        // Nothing changes until productInfo has loaded.
        if (activity.productInfo != null) {
            activity.sellLayout.setAlpha(y > activity.fragmentPager.getTop() ? 0.3f : 1f);
        }
    }
}
