/*
 * A pull-down on the listings calls the fragment's reloadFirstPage, the same entry the put-on-sale
 * flow uses afterwards.
 */
package cn.fendedex.assistant.activity.publish.manager;

import android.widget.ListView;

import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulled down: the tab's first page again.
 */
class GoodsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final GoodsSoldFragment fragment;

	GoodsRefreshListener(GoodsSoldFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.reloadFirstPage();
	}
}
