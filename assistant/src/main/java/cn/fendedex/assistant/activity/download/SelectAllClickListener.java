package cn.fendedex.assistant.activity.download;

import android.view.View;

/**
 * The select-all box: checks or unchecks every download.
 */
class SelectAllClickListener implements View.OnClickListener {

	private final DownLoadActivity activity;

	SelectAllClickListener(DownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectAll(activity.selectAllBox.isChecked());
	}
}
