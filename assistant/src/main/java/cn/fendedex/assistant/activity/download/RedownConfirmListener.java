package cn.fendedex.assistant.activity.download;

import android.view.View;

/**
 * Downloading the checked ones again over mobile data: they start over, edit mode ends.
 */
class RedownConfirmListener implements View.OnClickListener {

	private final DownLoadActivity activity;

	RedownConfirmListener(DownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.redownChecked();
		activity.hideEditMode();
	}
}
