/*
 * Adds no behaviour of its own; BetweenNoClickListener forwards this range option's tap to the
 * popup's onViewClicked.
 */
package cn.fendedex.assistant.activity.product.coupon;

/**
 * See BetweenNoClickListener.
 */
class Between50100ClickListener extends BetweenNoClickListener {

    Between50100ClickListener(CouponPriceBetweenPopup$$ViewBinder<?> binder, CouponPriceBetweenPopup target) {
        super(binder, target);
    }
}
