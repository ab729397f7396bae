package cn.fendedex.assistant.activity.download;

import android.view.View;

import cn.fendedex.assistant.entity.download.DownLoadBean;

/**
 * Going on over mobile data with a paused download: it resumes.
 */
class MobileDataResumeListener implements View.OnClickListener {

	final DownLoadActivity activity;
	final DownLoadBean bean;

	MobileDataResumeListener(DownLoadActivity activity, DownLoadBean bean) {
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		activity.downloadManager.resume(bean);
		activity.adapter.notifyDataSetChanged();
	}
}
