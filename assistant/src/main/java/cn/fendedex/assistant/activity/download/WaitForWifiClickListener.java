package cn.fendedex.assistant.activity.download;

import android.view.View;

/**
 * Waiting for Wi-Fi: the prompt closes, the downloads wait.
 */
class WaitForWifiClickListener implements View.OnClickListener {

	private final DialogActivity activity;

	WaitForWifiClickListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
