package cn.fendedex.assistant.activity.publish.manager;

import android.view.View;

import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * The last listing in sight: the next page, while the pages come full; after a short page, the
 * "no more" footer.
 */
class GoodsLastItemVisibleListener implements PullToRefreshBase.OnLastItemVisibleListener {

	private final GoodsSoldFragment fragment;

	GoodsLastItemVisibleListener(GoodsSoldFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		if (fragment.products.size() >= fragment.startNo * fragment.pageSize) {
			fragment.startNo++;
			fragment.loadDataDelayed();
		} else if (!fragment.products.isEmpty()) {
			fragment.emptyFooterView.setVisibility(View.VISIBLE);
		}
	}
}
