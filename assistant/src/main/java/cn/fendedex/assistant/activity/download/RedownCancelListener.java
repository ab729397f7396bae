package cn.fendedex.assistant.activity.download;

import android.view.View;

/**
 * Not downloading the checked ones again off Wi-Fi: edit mode ends, they stay as they are.
 */
class RedownCancelListener implements View.OnClickListener {

	private final DownLoadActivity activity;

	RedownCancelListener(DownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideEditMode();
	}
}
