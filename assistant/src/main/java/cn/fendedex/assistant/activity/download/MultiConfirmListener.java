package cn.fendedex.assistant.activity.download;

import cn.fendedex.assistant.entity.download.DownLoadBean;

/**
 * Waiting for Wi-Fi with an interrupted download: it stays as it is.
 */
class MultiConfirmListener extends BackClickListener {

	MultiConfirmListener(DownLoadActivity activity, DownLoadBean bean) {
		super(activity, bean);
	}
}
