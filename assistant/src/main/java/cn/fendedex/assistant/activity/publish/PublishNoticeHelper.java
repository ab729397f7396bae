package cn.fendedex.assistant.activity.publish;

import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.util.PrefUtil;

/**
 * When the page asking to follow the WeChat account shows: once for each game and client.
 */
public class PublishNoticeHelper {

	public static boolean shouldShowWeixinNotice(String gameId, String channelId) {
		PrefUtil prefs = PrefUtil.getInstance(FendedexApplication.getContext(), "notice_flag");
		String key = "weixin_notice_" + gameId + "_" + channelId;
		if (prefs.getBoolean(key, false)) {
			return false;
		}
		prefs.putBoolean(key, true);
		return true;
	}
}
