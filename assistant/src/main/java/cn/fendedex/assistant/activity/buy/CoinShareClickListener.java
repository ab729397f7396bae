/*
 * On click, passes the coin page's title and picture URL to DLShareClickListener.share, which
 * builds the link from the loaded product's id.
 */
package cn.fendedex.assistant.activity.buy;

import android.view.View;

/**
 * Shares the coins' page.
 */
class CoinShareClickListener implements View.OnClickListener {

	private final CoinDetailActivity activity;

	CoinShareClickListener(CoinDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DLShareClickListener.share(activity, activity.productTitle, activity.productPicUrl);
	}
}
