/*
 * On click, hands the voucher page's loaded product to the activity's startDownload, which does
 * the rest.
 */
package cn.fendedex.assistant.activity.buy;

import android.view.View;

/**
 * Downloads the game the voucher is for.
 */
class CouponDownloadClickListener implements View.OnClickListener {

	private final CouponDetailActivity activity;

	CouponDownloadClickListener(CouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startDownload(activity.productInfo);
	}
}
