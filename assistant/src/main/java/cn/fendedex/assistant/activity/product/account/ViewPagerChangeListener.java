/*
 * Keeps the detail page's radio group in step with swipes of the pager. The scroll callbacks do
 * nothing, and only a settled page selection moves the check.
 */
package cn.fendedex.assistant.activity.product.account;

import android.support.v4.view.ViewPager;

import cn.fendedex.assistant.R;

/**
 * The tab shown checks its radio.
 */
class ViewPagerChangeListener implements ViewPager.OnPageChangeListener {

    private final GoodsInfoActivity activity;

    ViewPagerChangeListener(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 checks the comments radio. Every other position, including 0, falls back to the
        // details radio, so any further page would also show as details.
        activity.tabGroup.check(position == 1 ? R.id.comment_rb : R.id.details_rb);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
