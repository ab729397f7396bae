/*
 * Opens a voucher's source page by passing the product's source_url and source name to
 * WebPageLauncher when the source view is tapped.
 */
package cn.fendedex.assistant.activity.product.coupon.adapter;

import android.app.Activity;
import android.view.View;

import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * A tap on a voucher's source opens the source's page.
 */
class SourceClickListener implements View.OnClickListener {

	private final Activity activity;
	/**
	 * The product is captured when the listener is made, so a recycled row needs a new listener to
	 * open the right source.
	 */
	private final ProductInfoModel model;

	SourceClickListener(CouponListViewHolder holder, Activity activity, ProductInfoModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public void onClick(View v) {
		WebPageLauncher.open(activity, model.source_url, model.source);
	}
}
