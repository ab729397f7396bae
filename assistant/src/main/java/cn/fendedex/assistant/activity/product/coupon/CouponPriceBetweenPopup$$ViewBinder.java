/*
 * Wires the price-range popup's seven option text views to its fields and gives each one its own
 * click listener; ButterKnife.bind in the popup's constructor runs bind against the inflated
 * layout. Each option repeats one order of steps: find the view by id, cast it into the field,
 * then attach the listener. unbind clears the same seven fields.
 */
package cn.fendedex.assistant.activity.product.coupon;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.assistant.R;

public class CouponPriceBetweenPopup$$ViewBinder<T extends CouponPriceBetweenPopup> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the layout passed as source, so every
        // option id must exist there; the message string only names the field and method for that
        // error.
        view = finder.findRequiredView(source, R.id.tv_between_no, "field 'tvBetweenNo' and method 'onViewClicked'");
        target.tvBetweenNo = finder.castView(view, R.id.tv_between_no, "field 'tvBetweenNo'");
        // The listener goes on the found view, which is the same object just stored in the field.
        view.setOnClickListener(new BetweenNoClickListener(this, target));

        view = finder.findRequiredView(source, R.id.tv_between_0_10, "field 'tvBetween010' and method 'onViewClicked'");
        target.tvBetween010 = finder.castView(view, R.id.tv_between_0_10, "field 'tvBetween010'");
        view.setOnClickListener(new Between010ClickListener(this, target));

        view = finder.findRequiredView(source, R.id.tv_between_10_20, "field 'tvBetween1020' and method 'onViewClicked'");
        target.tvBetween1020 = finder.castView(view, R.id.tv_between_10_20, "field 'tvBetween1020'");
        view.setOnClickListener(new Between1020ClickListener(this, target));

        view = finder.findRequiredView(source, R.id.tv_between_20_50, "field 'tvBetween2050' and method 'onViewClicked'");
        target.tvBetween2050 = finder.castView(view, R.id.tv_between_20_50, "field 'tvBetween2050'");
        view.setOnClickListener(new Between2050ClickListener(this, target));

        view = finder.findRequiredView(source, R.id.tv_between_50_100, "field 'tvBetween50100' and method 'onViewClicked'");
        target.tvBetween50100 = finder.castView(view, R.id.tv_between_50_100, "field 'tvBetween50100'");
        view.setOnClickListener(new Between50100ClickListener(this, target));

        view = finder.findRequiredView(source, R.id.tv_between_100_500, "field 'tvBetween100500' and method 'onViewClicked'");
        target.tvBetween100500 = finder.castView(view, R.id.tv_between_100_500, "field 'tvBetween100500'");
        view.setOnClickListener(new Between100500ClickListener(this, target));

        view = finder.findRequiredView(source, R.id.tv_between_500_more, "field 'tvBetween500More' and method 'onViewClicked'");
        target.tvBetween500More = finder.castView(view, R.id.tv_between_500_more, "field 'tvBetween500More'");
        view.setOnClickListener(new Between500MoreClickListener(this, target));
    }

    /**
     * Sets every bound field back to null so the target no longer holds the views; listeners
     * attached in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.tvBetweenNo = null;
        target.tvBetween010 = null;
        target.tvBetween1020 = null;
        target.tvBetween2050 = null;
        target.tvBetween50100 = null;
        target.tvBetween100500 = null;
        target.tvBetween500More = null;
    }
}
