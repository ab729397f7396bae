/*
 * Opens the real-name check screen for the listing that was just published, and expects a result
 * back.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.content.Intent;
import android.view.View;

import cn.fendedex.assistant.activity.profile.AuthActivity;

/**
 * "Real-name check": the check, after which the listing is put on sale.
 */
class RealNameClickListener implements View.OnClickListener {

    private final AccountPublishActivity activity;
    private final String productId;

    RealNameClickListener(AccountPublishActivity activity, String productId) {
        this.activity = activity;
        // This is the product_id from the publish result, not an id typed on the form.
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AuthActivity.class);
        intent.putExtra("productId", productId);
        // The result comes back to AccountPublishActivity's onActivityResult with request code 20,
        // so that code must match there.
        activity.startActivityForResult(intent, 20);
    }
}
