/*
 * Closes the image viewer when its close button is tapped.
 */
package cn.fendedex.assistant.activity;

import android.view.View;

/**
 * The image viewer's close button.
 */
class CloseViewerClickListener implements View.OnClickListener {

    private final PhotoViewActivity activity;

    CloseViewerClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
