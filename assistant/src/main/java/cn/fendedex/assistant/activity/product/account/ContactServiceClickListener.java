package cn.fendedex.assistant.activity.product.account;

import android.view.View;

import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * A tap on the customer service picture opens customer service.
 */
class ContactServiceClickListener implements View.OnClickListener {

    private final GoodsInfoActivity activity;

    ContactServiceClickListener(GoodsInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebPageLauncher.openCustomerService(activity);
    }
}
