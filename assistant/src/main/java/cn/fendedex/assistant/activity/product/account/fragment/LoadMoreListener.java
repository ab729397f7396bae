package cn.fendedex.assistant.activity.product.account.fragment;

import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling up at the end of the list loads the next page.
 */
class LoadMoreListener implements PullToRefreshBase.OnRefreshListener<MyListView> {

	private final GoodsFragment fragment;

	LoadMoreListener(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<MyListView> refreshView) {
		fragment.requestProducts();
	}
}
