/*
 * Answers a pull on the detail tab by asking the fragment's request helper for the same game's
 * detail again, using its gameId.
 */
package cn.fendedex.assistant.activity.product.detail;

import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling the detail tab loads the game's detail again.
 */
class DetailRefreshListener implements PullToRefreshBase.OnRefreshListener<MyListView> {

	private final DetailFragment fragment;

	DetailRefreshListener(DetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<MyListView> refreshView) {
		// Nothing in this method ends the pull spinner.
		fragment.request.getGameDetail(fragment.gameId);
	}
}
