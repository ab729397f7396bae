/*
 * Opens the album picker, passing how many more images may still be chosen.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.content.Intent;
import android.view.View;

import cn.fendedex.assistant.activity.product.account.AlbumActivity;

/**
 * "+": picks more screenshots, up to 20 in all.
 */
class AddImageClickListener implements View.OnClickListener {

    private final AccountPublishActivity activity;

    AddImageClickListener(AccountPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AlbumActivity.class);
        // The room left of the 20 allowed; for example, with 5 images already picked, 15 more are
        // allowed.
        intent.putExtra("maxEnableUpload", 20 - activity.imageEntities.size());
        activity.startActivity(intent);
    }
}
