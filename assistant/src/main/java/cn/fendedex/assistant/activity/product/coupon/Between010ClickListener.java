/*
 * Adds no behaviour of its own: a tap on this range option reaches the popup's onViewClicked
 * through BetweenNoClickListener.
 */
package cn.fendedex.assistant.activity.product.coupon;

/**
 * See BetweenNoClickListener.
 */
class Between010ClickListener extends BetweenNoClickListener {

    Between010ClickListener(CouponPriceBetweenPopup$$ViewBinder<?> binder, CouponPriceBetweenPopup target) {
        super(binder, target);
    }
}
