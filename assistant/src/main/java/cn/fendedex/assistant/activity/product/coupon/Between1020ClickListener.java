/*
 * Adds no behaviour of its own: this range option's tap reaches onViewClicked through the shared
 * BetweenNoClickListener.
 */
package cn.fendedex.assistant.activity.product.coupon;

/**
 * See BetweenNoClickListener.
 */
class Between1020ClickListener extends BetweenNoClickListener {

    Between1020ClickListener(CouponPriceBetweenPopup$$ViewBinder<?> binder, CouponPriceBetweenPopup target) {
        super(binder, target);
    }
}
