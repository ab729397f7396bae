/*
 * Moves the image viewer's pager one image forward.
 */
package cn.fendedex.assistant.activity;

import android.view.View;

/**
 * The image viewer's right button: the image after.
 */
class NextImageClickListener implements View.OnClickListener {

    private final PhotoViewActivity activity;

    NextImageClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Does nothing with a null list or on the last image: with 3 images, positions run 0 to 2,
        // and at 2 nothing moves.
        if (activity.imageUrls != null && activity.currentPos < activity.imageUrls.size() - 1) {
            activity.viewPager.setCurrentItem(activity.currentPos + 1);
        }
    }
}
