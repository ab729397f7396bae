package cn.fendedex.assistant.activity.download;

import android.view.View;

import cn.fendedex.assistant.entity.download.DownLoadBean;

/**
 * Waiting for Wi-Fi with a download not begun: it stays as it is.
 */
class WifiWaitNewListener implements View.OnClickListener {

	final DownLoadActivity activity;
	final DownLoadBean bean;

	WifiWaitNewListener(DownLoadActivity activity, DownLoadBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		activity.adapter.notifyDataSetChanged();
	}
}
