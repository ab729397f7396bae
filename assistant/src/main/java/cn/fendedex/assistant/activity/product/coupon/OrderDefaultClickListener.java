package cn.fendedex.assistant.activity.product.coupon;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * A tap on an option of the popup goes to its onViewClicked; the options' listeners differ only
 * in name.
 */
class OrderDefaultClickListener extends DebouncingOnClickListener {

    private final CouponPriceOrderPopup target;

    OrderDefaultClickListener(CouponPriceOrderPopup$$ViewBinder<?> binder, CouponPriceOrderPopup target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onViewClicked(v);
    }
}
