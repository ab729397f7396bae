package cn.fendedex.assistant.activity.download;

import android.view.View;

/**
 * Deleting the checked downloads with their files; edit mode ends.
 */
class DeleteWithFilesClickListener implements View.OnClickListener {

	private final DownLoadActivity activity;

	DeleteWithFilesClickListener(DownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteChecked();
		activity.deletePopup.dismiss();
		activity.hideEditMode();
	}
}
