/*
 * Adds no behaviour of its own: a tap on this top range option reaches onViewClicked through
 * BetweenNoClickListener.
 */
package cn.fendedex.assistant.activity.product.coupon;

/**
 * See BetweenNoClickListener.
 */
class Between500MoreClickListener extends BetweenNoClickListener {

    Between500MoreClickListener(CouponPriceBetweenPopup$$ViewBinder<?> binder, CouponPriceBetweenPopup target) {
        super(binder, target);
    }
}
