package cn.fendedex.assistant.activity.product.account.fragment;

import android.view.View;

/**
 * A tap on the end marker of a keyword search drops the keyword and every filter and lists all
 * the game's accounts again.
 */
class ClearFiltersClickListener implements View.OnClickListener {

	private final GoodsFragment fragment;

	ClearFiltersClickListener(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.clearAllFilters();
	}
}
