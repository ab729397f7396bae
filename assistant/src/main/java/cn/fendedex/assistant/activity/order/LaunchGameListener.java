/*
 * Asks the package manager for the launch intent of the given package and starts it. When the
 * package has no launch intent, for example when the game is not installed, the tap does nothing
 * and no error is shown.
 */
package cn.fendedex.assistant.activity.order;

import android.content.Intent;
import android.view.View;

import cn.fendedex.assistant.http.vo.model.order.OrderModel;

/**
 * "Log in to check the goods": opens the game installed.
 */
class LaunchGameListener implements View.OnClickListener {

    private final OrderDetailActivity activity;
    private final String packageName;

    LaunchGameListener(OrderDetailActivity activity, OrderModel order, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
