/*
 * Adds no behaviour of its own; the tap on this range option goes through BetweenNoClickListener
 * to onViewClicked.
 */
package cn.fendedex.assistant.activity.product.coupon;

/**
 * See BetweenNoClickListener.
 */
class Between2050ClickListener extends BetweenNoClickListener {

    Between2050ClickListener(CouponPriceBetweenPopup$$ViewBinder<?> binder, CouponPriceBetweenPopup target) {
        super(binder, target);
    }
}
