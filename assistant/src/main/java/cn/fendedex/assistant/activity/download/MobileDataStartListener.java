package cn.fendedex.assistant.activity.download;

import android.view.View;

import cn.fendedex.assistant.entity.download.DownLoadBean;

/**
 * Going on over mobile data with a download not begun: it starts.
 */
class MobileDataStartListener implements View.OnClickListener {

	final DownLoadActivity activity;
	final DownLoadBean bean;

	MobileDataStartListener(DownLoadActivity activity, DownLoadBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		activity.downloadManager.start(bean);
		activity.adapter.notifyDataSetChanged();
	}
}
