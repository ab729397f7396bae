/*
 * Adds no behaviour of its own: a tap on this order option reaches the popup's onViewClicked
 * through OrderDefaultClickListener.
 */
package cn.fendedex.assistant.activity.product.coupon;

/**
 * See OrderDefaultClickListener.
 */
class OrderHighToLowClickListener extends OrderDefaultClickListener {

    OrderHighToLowClickListener(CouponPriceOrderPopup$$ViewBinder<?> binder, CouponPriceOrderPopup target) {
        super(binder, target);
    }
}
