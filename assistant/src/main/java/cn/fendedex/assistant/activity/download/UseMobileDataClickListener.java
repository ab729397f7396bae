package cn.fendedex.assistant.activity.download;

import android.view.View;

import cn.fendedex.assistant.activity.download.manager.DownloadManager;
import cn.fendedex.assistant.entity.download.DownLoadBean;

/**
 * Going on over mobile data: the downloads that wait start or go on, the prompt closes.
 */
class UseMobileDataClickListener implements View.OnClickListener {

	private final DialogActivity activity;

	UseMobileDataClickListener(DialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		DownloadManager manager = DownloadManager.getInstance();
		for (DownLoadBean bean : manager.getDownloads()) {
			if (bean.getState() == DownloadManager.STATE_NEW) {
				manager.start(bean);
			} else if (bean.getState() == DownloadManager.STATE_INTERRUPTED) {
				manager.resume(bean);
			}
		}
		activity.finish();
	}
}
