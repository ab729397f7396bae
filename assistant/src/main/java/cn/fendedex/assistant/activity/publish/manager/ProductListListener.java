/*
 * Handles the product-list response for GoodsSoldFragment. fragment.startNo tells a first page
 * from later ones. Each path stops the pull-to-refresh indicator and then signals the fragment
 * through handleMessage.
 */
package cn.fendedex.assistant.activity.publish.manager;

import android.view.View;

import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.GoodsManagerModel;

/**
 * A page of the tab's listings: the first replaces the list, the next ones add to it.
 */
class ProductListListener implements ResponseCallback {

	private final GoodsSoldFragment fragment;

	ProductListListener(GoodsSoldFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		// startNo 1 means a first page. The list is cleared and the footer hidden, so a refresh
		// replaces the rows instead of appending duplicates.
		if (fragment.startNo == 1) {
			fragment.products.clear();
			fragment.emptyFooterView.setVisibility(View.GONE);
		}
		GoodsManagerModel page = (GoodsManagerModel) model;
		// A null page list adds nothing.
		if (page.getProduct_list() != null) {
			fragment.products.addAll(page.getProduct_list());
		}
		fragment.refreshListView.onRefreshComplete();
		fragment.handleMessage(18);
	}

	@Override
	public void onError(int requestCode, Exception e, Object... params) {
		// Steps the page number back after a failed later page, so the next scroll to the end asks
		// for the same page again. Page 1 is never lowered.
		if (fragment.startNo > 1) {
			fragment.startNo--;
		}
		fragment.refreshListView.onRefreshComplete();
		fragment.loadingMessage = e.getMessage();
		fragment.handleMessage(21);
	}

	@Override
	public void onFinish(int requestCode, Object... params) {
		fragment.refreshListView.onRefreshComplete();
		fragment.handleMessage(18);
	}
}
