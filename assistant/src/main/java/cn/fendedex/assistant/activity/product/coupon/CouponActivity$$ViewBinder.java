/*
 * Connects CouponActivity's views and click handlers for ButterKnife. bind looks up each view by
 * id in the source, casts it into the matching field on the target, and attaches debounced click
 * listeners that call the target's handler methods. unbind nulls those fields again. bind, reached
 * through ButterKnife.bind, must run before the activity touches any of these fields, and after
 * unbind they are null.
 */
package cn.fendedex.assistant.activity.product.coupon;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.fendedex.assistant.R;

/**
 * Fields and handlers are reached through T, so the same binder also fills a subclass of
 * CouponActivity.
 */
public class CouponActivity$$ViewBinder<T extends CouponActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, quoting the description string, when an id is missing from the
   * inflated layout, so every id here must exist there. castView also fails if the view's class
   * does not match the field type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_banner, "field 'layout_banner'");
    target.layout_banner = finder.castView(view, R.id.layout_banner, "field 'layout_banner'");
    view = finder.findRequiredView(source, R.id.viewflow, "field 'viewflow'");
    target.viewflow = finder.castView(view, R.id.viewflow, "field 'viewflow'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.general_view, "field 'generalView'");
    target.generalView = finder.castView(view, R.id.general_view, "field 'generalView'");
    // One lookup serves both the field and its click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.general_layout, "field 'generalLayout' and method 'onClick_general'");
    target.generalLayout = finder.castView(view, R.id.general_layout, "field 'generalLayout'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // pending, so a fast double tap calls onClick_general once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick_general();
      }
    });
    view = finder.findRequiredView(source, R.id.current_game_view, "field 'currentGameView'");
    target.currentGameView = finder.castView(view, R.id.current_game_view, "field 'currentGameView'");
    view = finder.findRequiredView(source, R.id.game_option_layout, "field 'gameOptionLayout' and method 'onClick_game'");
    target.gameOptionLayout = finder.castView(view, R.id.game_option_layout, "field 'gameOptionLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick_game();
      }
    });
    view = finder.findRequiredView(source, R.id.price_content_view, "field 'priceOrderContentView'");
    target.priceOrderContentView = finder.castView(view, R.id.price_content_view, "field 'priceOrderContentView'");
    view = finder.findRequiredView(source, R.id.price_arrow_view, "field 'priceArrowView'");
    target.priceArrowView = finder.castView(view, R.id.price_arrow_view, "field 'priceArrowView'");
    view = finder.findRequiredView(source, R.id.price_option_layout, "field 'priceOptionLayout' and method 'onClick_priceOrder'");
    target.priceOptionLayout = finder.castView(view, R.id.price_option_layout, "field 'priceOptionLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick_priceOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.price_between_view, "field 'priceBetweenContentView'");
    target.priceBetweenContentView = finder.castView(view, R.id.price_between_view, "field 'priceBetweenContentView'");
    view = finder.findRequiredView(source, R.id.price_between_arrow_view, "field 'priceBetweenArrowView'");
    target.priceBetweenArrowView = finder.castView(view, R.id.price_between_arrow_view, "field 'priceBetweenArrowView'");
    view = finder.findRequiredView(source, R.id.price_between_option_layout, "field 'priceBetweenOptionLayout' and method 'onClick_priceBetween'");
    target.priceBetweenOptionLayout = finder.castView(view, R.id.price_between_option_layout, "field 'priceBetweenOptionLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick_priceBetween();
      }
    });
    view = finder.findRequiredView(source, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = finder.castView(view, R.id.pull_refresh_list, "field 'mPullRefreshListView'");
    // The banner delete icon has no field; only its click handler is wired.
    view = finder.findRequiredView(source, R.id.img_banner_delete, "method 'onClick_delBanner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick_delBanner();
      }
    });
  }

  /**
   * Clears the fourteen fields set in bind. The click listeners stay attached to their views, and
   * img_banner_delete has no field to clear.
   */
  @Override public void unbind(T target) {
    target.layout_banner = null;
    target.viewflow = null;
    target.indicator = null;
    target.generalView = null;
    target.generalLayout = null;
    target.currentGameView = null;
    target.gameOptionLayout = null;
    target.priceOrderContentView = null;
    target.priceArrowView = null;
    target.priceOptionLayout = null;
    target.priceBetweenContentView = null;
    target.priceBetweenArrowView = null;
    target.priceBetweenOptionLayout = null;
    target.mPullRefreshListView = null;
  }
}
