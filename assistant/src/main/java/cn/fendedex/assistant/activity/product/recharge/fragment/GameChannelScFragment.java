package cn.fendedex.assistant.activity.product.recharge.fragment;

import cn.fendedex.assistant.activity.product.SubtypePanelFragment;

/**
 * The first-charge account tab's channel panel: "全部" (-1), then the game's first-charge channels
 * (subtypes of type "4") that have goods.
 */
public class GameChannelScFragment extends SubtypePanelFragment {

	private ChannelSelectListener listener;

	public void setListener(ChannelSelectListener listener) {
		this.listener = listener;
	}

	public void loadChannels(String gameId) {
		loadSubtypes(gameId, "4");
	}

	@Override
	protected void onPicked(String id, String name) {
		if (listener != null) {
			listener.onChannelSelected(id, name);
		}
	}

	public interface ChannelSelectListener {
		void onChannelSelected(String channelId, String channelName);
	}
}
