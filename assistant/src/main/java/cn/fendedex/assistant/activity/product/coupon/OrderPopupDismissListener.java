package cn.fendedex.assistant.activity.product.coupon;

import android.view.View;

/**
 * A tap beside the options closes the popup.
 */
class OrderPopupDismissListener implements View.OnClickListener {

    private final CouponPriceOrderPopup popup;

    OrderPopupDismissListener(CouponPriceOrderPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
