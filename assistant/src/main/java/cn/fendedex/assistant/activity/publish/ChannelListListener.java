/*
 * Fills the client picker from the channel list reply. A non-empty list is cached under the
 * picker's cacheKey, its ids and names are appended to the picker's parallel lists, and message 18
 * is sent. An empty or missing list, an error, or onFinish sets emptyMessage and sends message 19.
 */
package cn.fendedex.assistant.activity.publish;

import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.game.ChannelItem;
import cn.fendedex.assistant.http.vo.model.game.ChannelListModel;

/**
 * The clients of the game: kept for the next time, then listed (message 18); none, or an error,
 * tells the user (message 19).
 */
class ChannelListListener implements ResponseCallback {

	private final SelectChannelSubTypeActivity activity;

	ChannelListListener(SelectChannelSubTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		ChannelListModel channels = (ChannelListModel) model;
		// Nothing is cached for an empty list.
		if (channels.getChannel_list() == null || channels.getChannel_list().isEmpty()) {
			activity.emptyMessage = "数据为空";
			activity.handler.sendEmptyMessage(19);
			return;
		}
		FendedexApplication.getInstance().putCacheObject(activity.cacheKey, channels);
		// Appended rather than replaced; ids and names stay paired by index for
		// ChannelItemClickListener.
		for (ChannelItem item : channels.getChannel_list()) {
			activity.channelIds.add(item.getChannel_id());
			activity.channelNames.add(item.getChannel_name());
		}
		activity.handler.sendEmptyMessage(18);
	}

	@Override
	public void onError(int requestCode, Exception e, Object... params) {
		activity.emptyMessage = e.getMessage();
		activity.handler.sendEmptyMessage(19);
	}

	@Override
	public void onFinish(int requestCode, Object... params) {
		activity.emptyMessage = "数据为空";
		activity.handler.sendEmptyMessage(19);
	}
}
