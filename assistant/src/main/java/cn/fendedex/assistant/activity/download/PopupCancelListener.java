/*
 * Closes the download screen's delete popup and nothing else: the checked downloads and edit mode
 * stay as they were.
 */
package cn.fendedex.assistant.activity.download;

import android.view.View;

/**
 * The delete popup's cancel: it closes.
 */
class PopupCancelListener implements View.OnClickListener {

	private final DownLoadActivity activity;

	PopupCancelListener(DownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deletePopup.dismiss();
	}
}
