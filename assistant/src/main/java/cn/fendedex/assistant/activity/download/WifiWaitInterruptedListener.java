package cn.fendedex.assistant.activity.download;

import cn.fendedex.assistant.entity.download.DownLoadBean;

/**
 * Waiting for Wi-Fi with an interrupted download: it stays as it is.
 */
class WifiWaitInterruptedListener extends WifiWaitNewListener {

	WifiWaitInterruptedListener(DownLoadActivity activity, DownLoadBean bean) {
		super(activity, bean);
	}
}
