package cn.fendedex.assistant.activity.download;

import cn.fendedex.assistant.entity.download.DownLoadBean;

/**
 * Going on over mobile data with a download whose file was deleted: it starts again.
 */
class MobileDataRestartListener extends MobileDataStartListener {

	MobileDataRestartListener(DownLoadActivity activity, DownLoadBean bean) {
		super(activity, bean);
	}
}
