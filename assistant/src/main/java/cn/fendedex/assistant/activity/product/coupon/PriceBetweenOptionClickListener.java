package cn.fendedex.assistant.activity.product.coupon;

import android.view.View;

/**
 * The voucher tab's face-value option opens the range popup under the bar.
 */
class PriceBetweenOptionClickListener implements View.OnClickListener {

    private final CouponFragment fragment;

    PriceBetweenOptionClickListener(CouponFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.priceOrderPopup.dismiss();
        fragment.priceBetweenPopup.showAsDropDown(fragment.priceOptionLayout);
    }
}
