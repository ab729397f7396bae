package cn.fendedex.assistant.activity.product.coupon;

import android.view.View;

/**
 * The voucher tab's order option opens the order popup under the bar.
 */
class PriceOrderOptionClickListener implements View.OnClickListener {

    private final CouponFragment fragment;

    PriceOrderOptionClickListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.priceBetweenPopup.dismiss();
        fragment.priceOrderPopup.showAsDropDown(fragment.priceOptionLayout);
    }
}
