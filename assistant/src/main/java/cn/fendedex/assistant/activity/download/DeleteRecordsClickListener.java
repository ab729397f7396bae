/*
 * Removes the record of each checked download through the activity, then closes the delete popup
 * and leaves edit mode.
 */
package cn.fendedex.assistant.activity.download;

import android.view.View;

import cn.fendedex.assistant.entity.download.DownLoadBean;

/**
 * Deleting the checked downloads' records: their files stay; edit mode ends.
 */
class DeleteRecordsClickListener implements View.OnClickListener {

	private final DownLoadActivity activity;

	DeleteRecordsClickListener(DownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		for (DownLoadBean bean : activity.getCheckedBeans()) {
			activity.deleteBean(bean, false);
		}
		// The popup closes only after every checked download has been handled.
		activity.deletePopup.dismiss();
		activity.hideEditMode();
	}
}
