package cn.fendedex.assistant.activity.download;

import cn.fendedex.assistant.entity.download.DownLoadBean;

/**
 * Going on over mobile data with an interrupted download: it resumes.
 */
class MobileDataResumeInterruptedListener extends MobileDataResumeListener {

	MobileDataResumeInterruptedListener(DownLoadActivity activity, DownLoadBean bean) {
		super(activity, bean);
	}
}
