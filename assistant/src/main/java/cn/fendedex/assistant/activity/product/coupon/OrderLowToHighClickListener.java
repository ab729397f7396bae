/*
 * Adds no behaviour of its own; OrderDefaultClickListener forwards this order option's tap to the
 * popup's onViewClicked.
 */
package cn.fendedex.assistant.activity.product.coupon;

/**
 * See OrderDefaultClickListener.
 */
class OrderLowToHighClickListener extends OrderDefaultClickListener {

    OrderLowToHighClickListener(CouponPriceOrderPopup$$ViewBinder<?> binder, CouponPriceOrderPopup target) {
        super(binder, target);
    }
}
