/*
 * Binds the sort-order popup's three option views to its fields and attaches a separate click
 * listener to each; unbind nulls the same three fields.
 */
package cn.fendedex.assistant.activity.product.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.assistant.R;

public class CouponPriceOrderPopup$$ViewBinder<T extends CouponPriceOrderPopup> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the source layout, and the assignment
        // fails if the view is not a TextView.
        view = finder.findRequiredView(source, R.id.tv_order_default, "field 'tvOrderDefault' and method 'onViewClicked'");
        target.tvOrderDefault = finder.castView(view, R.id.tv_order_default, "field 'tvOrderDefault'");
        view.setOnClickListener(new OrderDefaultClickListener(this, target));

        view = finder.findRequiredView(source, R.id.tv_high_to_low, "field 'tvHighToLow' and method 'onViewClicked'");
        target.tvHighToLow = finder.castView(view, R.id.tv_high_to_low, "field 'tvHighToLow'");
        view.setOnClickListener(new OrderHighToLowClickListener(this, target));

        view = finder.findRequiredView(source, R.id.tv_low_to_high, "field 'tvLowToHigh' and method 'onViewClicked'");
        target.tvLowToHigh = finder.castView(view, R.id.tv_low_to_high, "field 'tvLowToHigh'");
        view.setOnClickListener(new OrderLowToHighClickListener(this, target));
    }

    /**
     * Listeners set in bind remain on the views; only the field references are cleared.
     */
    @Override
    public void unbind(T target) {
        target.tvOrderDefault = null;
        target.tvHighToLow = null;
        target.tvLowToHigh = null;
    }
}
