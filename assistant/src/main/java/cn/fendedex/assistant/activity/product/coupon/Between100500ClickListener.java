/*
 * Adds no behaviour of its own; BetweenNoClickListener's doClick forwards this option's tap to the
 * popup's onViewClicked.
 */
package cn.fendedex.assistant.activity.product.coupon;

/**
 * See BetweenNoClickListener.
 */
class Between100500ClickListener extends BetweenNoClickListener {

    Between100500ClickListener(CouponPriceBetweenPopup$$ViewBinder<?> binder, CouponPriceBetweenPopup target) {
        super(binder, target);
    }
}
