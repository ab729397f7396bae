/*
 * Runs on a Timer thread and posts the reload to the UI thread through the fragment's activity.
 */
package cn.fendedex.assistant.activity.product.account.fragment;

import java.util.TimerTask;

/**
 * Reloads the list from page 1, on the UI thread.
 */
class RefreshTask extends TimerTask {

	private final GoodsFragment fragment;

	RefreshTask(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// A detached fragment has no activity, and the tick then does nothing.
		if (fragment.getActivity() != null) {
			fragment.getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Reset before the request so that it fetches page 1.
					fragment.pageNo = 1;
					fragment.requestProducts();
				}
			});
		}
	}
}
