/*
 * Finishes the screenshot activity given at construction when the view is tapped, returning to the
 * screen below it.
 */
package cn.fendedex.assistant.activity.product;

import android.view.View;

/**
 * Back closes the screenshots.
 */
class BackClickListener implements View.OnClickListener {

    private final ScreenerActivity activity;

    BackClickListener(ScreenerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
