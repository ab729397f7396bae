package cn.fendedex.assistant.activity;

import android.view.View;

/**
 * The image viewer's close button.
 */
class ItemClickListener implements View.OnClickListener {

    private final PhotoViewActivity activity;

    ItemClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
