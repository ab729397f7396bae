package cn.fendedex.assistant.activity.product.account.fragment;

import cn.fendedex.assistant.activity.product.SubtypePanelFragment;

/**
 * The account tab's channel panel: "全部" (-1), then the game's account channels (subtypes of
 * type "3") that have goods.
 */
public class GameChannelAccountFragment extends SubtypePanelFragment {

	private ChannelSelectListener listener;

	public void setListener(ChannelSelectListener listener) {
		this.listener = listener;
	}

	public void loadChannels(String gameId) {
		loadSubtypes(gameId, "3");
	}

	@Override
	protected void onPicked(String id, String name) {
		if (listener != null) {
			listener.onChannelSelected(id, name);
		}
	}

	@Override
	protected void onSpaceTapped() {
		if (listener != null) {
			listener.hideAllPanels();
		}
	}

	public interface ChannelSelectListener {
		void onChannelSelected(String id, String content);

		void hideAllPanels();
	}
}
