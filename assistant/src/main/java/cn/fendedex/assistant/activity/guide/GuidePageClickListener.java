package cn.fendedex.assistant.activity.guide;

import android.view.View;

/**
 * A guide page tapped: the next page; the last one goes into the app.
 */
class GuidePageClickListener implements View.OnClickListener {

    private final GuideActivity activity;

    GuidePageClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int next = activity.viewPager.getCurrentItem() + 1;
        if (next < activity.pageViews.size()) {
            activity.viewPager.setCurrentItem(next);
        } else {
            activity.guideButton.performClick();
        }
    }
}
