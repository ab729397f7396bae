package cn.fendedex.assistant.activity.product.coupon;

import android.view.View;

/**
 * A tap beside the options closes the popup.
 */
class BetweenPopupDismissListener implements View.OnClickListener {

    private final CouponPriceBetweenPopup popup;

    BetweenPopupDismissListener(CouponPriceBetweenPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
