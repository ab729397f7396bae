package cn.fendedex.assistant.activity.product.coupon;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A tap on an option of the popup goes to its onViewClicked; the options' listeners differ only
 * in name.
 */
class BetweenNoClickListener extends DebouncingOnClickListener {

    private final CouponPriceBetweenPopup target;

    BetweenNoClickListener(CouponPriceBetweenPopup$$ViewBinder<?> binder, CouponPriceBetweenPopup target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
