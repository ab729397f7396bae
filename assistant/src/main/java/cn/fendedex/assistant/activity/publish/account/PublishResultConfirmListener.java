/*
 * On OK in the publish result, opens the listings screen and closes the form.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.fendedex.assistant.activity.publish.manager.GoodsManagerActivity;

/**
 * "OK" on the publish result: on to the listings (all).
 */
class PublishResultConfirmListener implements View.OnClickListener {

    private final AccountPublishActivity activity;
    private final Dialog dialog;

    PublishResultConfirmListener(AccountPublishActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, GoodsManagerActivity.class);
        // The same position extra, 4, as ShelveCallback, so both paths open the same listings
        // view.
        intent.putExtra("position", 4);
        activity.startActivity(intent);
        // Finishing the form means Back from the listings does not return to the form that was
        // already published.
        activity.finish();
    }
}
