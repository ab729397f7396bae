package cn.fendedex.assistant.activity.download;

import cn.fendedex.assistant.entity.download.DownLoadBean;

/**
 * Waiting for Wi-Fi with a paused download: it stays paused.
 */
class WifiWaitPausedListener extends WifiWaitNewListener {

	WifiWaitPausedListener(DownLoadActivity activity, DownLoadBean bean) {
		super(activity, bean);
	}
}
