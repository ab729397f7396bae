package cn.fendedex.assistant.activity.download;

import cn.fendedex.assistant.entity.download.DownLoadBean;

/**
 * Waiting for Wi-Fi with a download whose file was deleted: it stays as it is.
 */
class WifiWaitDeletedListener extends WifiWaitNewListener {

	WifiWaitDeletedListener(DownLoadActivity activity, DownLoadBean bean) {
		super(activity, bean);
	}
}
