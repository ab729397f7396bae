/*
 * A TimerTask that asks the fragment for its current page. The request is moved to the UI thread
 * because timer tasks run on the timer's own thread.
 */
package cn.fendedex.assistant.activity.publish.manager;

import android.app.Activity;

import java.util.TimerTask;

/**
 * Asks for the tab's page, on the UI thread.
 */
class LoadDataTask extends TimerTask {

	private final GoodsSoldFragment fragment;

	LoadDataTask(GoodsSoldFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		Activity activity = fragment.getActivity();
		// A fragment no longer attached has no activity, and then the request is skipped.
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					fragment.requestProductList();
				}
			});
		}
	}
}
