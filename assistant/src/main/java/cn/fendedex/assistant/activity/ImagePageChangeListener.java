package cn.fendedex.assistant.activity;

import android.support.v4.view.ViewPager;

/**
 * The image shown in the viewer; on the last image before the official screener's page, a pull
 * past the end is let through to open that page.
 */
class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    private final PhotoViewActivity activity;

    ImagePageChangeListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPos = position;
        activity.scrollView.setScrollEnabled(activity.isOfficialScreener
                && position == activity.imageUrls.size() - 2);
    }
}
