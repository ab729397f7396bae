/*
 * Moves the image viewer's pager one image back.
 */
package cn.fendedex.assistant.activity;

import android.view.View;

/**
 * The image viewer's left button: the image before.
 */
class PreviousImageClickListener implements View.OnClickListener {

    private final PhotoViewActivity activity;

    PreviousImageClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only the lower bound is checked: at position 0 nothing moves, and the image list is
        // never read.
        if (activity.currentPos > 0) {
            activity.viewPager.setCurrentItem(activity.currentPos - 1);
        }
    }
}
