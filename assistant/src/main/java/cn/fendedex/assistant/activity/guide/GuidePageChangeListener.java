/*
 * Reacts to page changes in the guide's ViewPager by restyling the activity's dot views and
 * toggling its enter button. The dot count is treated as the page count. The dot at the selected
 * index gets the focused drawable and every other dot the normal one.
 */
package cn.fendedex.assistant.activity.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.fendedex.assistant.R;

/**
 * The guide's page changed: its dot is marked, and the button shows on the last page.
 */
class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

    private final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.pointViews.length; i++) {
            activity.pointViews[i].setBackgroundResource(i == position ? R.drawable.dot_rb_focused : R.drawable.dot_rb_normal);
        }
        // Example: with three dots the button is visible only at position 2 and hidden on pages 0
        // and 1.
        activity.guideButton.setVisibility(position == activity.pointViews.length - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
