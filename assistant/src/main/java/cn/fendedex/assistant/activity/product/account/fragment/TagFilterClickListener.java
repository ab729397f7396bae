package cn.fendedex.assistant.activity.product.account.fragment;

import android.view.View;

import cn.fendedex.assistant.R;

/**
 * A tap on a tag (official, service screenshots, promotion, loss refund) turns its filter on or off
 * and reloads the list.
 */
class TagFilterClickListener implements View.OnClickListener {

	private final GoodsFragment fragment;

	TagFilterClickListener(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_official:
			fragment.isOfficial = 1 - fragment.isOfficial;
			break;
		case R.id.rb_kfjt:
			fragment.isSupportKefu = 1 - fragment.isSupportKefu;
			break;
		case R.id.rb_xcyh:
			fragment.isXcPromotion = 1 - fragment.isXcPromotion;
			break;
		case R.id.rb_zhbp:
			fragment.isBackReturnMoney = 1 - fragment.isBackReturnMoney;
			break;
		}
		fragment.reloadList();
	}
}
