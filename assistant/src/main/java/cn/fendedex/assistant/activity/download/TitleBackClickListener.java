package cn.fendedex.assistant.activity.download;

import android.view.View;

/**
 * The title bar's back button of the downloads: as the back key (edit mode ends first).
 */
class TitleBackClickListener implements View.OnClickListener {

	private final DownLoadActivity activity;

	TitleBackClickListener(DownLoadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
