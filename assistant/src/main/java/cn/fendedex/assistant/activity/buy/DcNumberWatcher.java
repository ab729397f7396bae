/*
 * Keeps the point card page's total in step with the number field: after each edit it multiplies
 * the loaded unit price by the activity's getNumber() and shows it.
 */
package cn.fendedex.assistant.activity.buy;

import android.text.Editable;
import android.text.TextWatcher;

import cn.fendedex.base.util.StringUtil;

/**
 * The number of items typed: the total price of the point cards.
 */
class DcNumberWatcher implements TextWatcher {

	private final DcBuyActivity activity;

	DcNumberWatcher(DcBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Before the product arrives there is no price to multiply, so nothing changes.
		if (activity.productInfo != null) {
			activity.totalPriceView.setText("￥" + StringUtil.getDoubleWithoutPointZero(
					activity.productInfo.product_price * activity.getNumber()));
		}
	}
}
