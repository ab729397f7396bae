/*
 * Requests the game's servers for a channel and shows them as options behind a fixed "全部区服" entry.
 * A pick, or a tap on empty space, goes to the listener. loadServers shows the loading state
 * first, and onSuccess replaces it with the built list.
 */
package cn.fendedex.assistant.activity.product.account.fragment;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.activity.product.OptionListFragment;
import cn.fendedex.assistant.http.vo.model.area.GameServerChild;
import cn.fendedex.assistant.http.vo.model.area.GameServerChildListModel;
import cn.fendedex.assistant.http.vo.param.area.GameServerSearchParam;

/**
 * The account tab's server panel: "全部区服" (-1), then the servers of the game for the channel
 * (goods subtype) picked.
 */
public class GameServerAccountFragment extends OptionListFragment {

	private ServerSelectListener listener;

	public void setListener(ServerSelectListener listener) {
		this.listener = listener;
	}

	public void clearServers() {
		// Resets the pick to the all-servers id before emptying the list, so no stale server stays
		// selected.
		setSelectedId("-1");
		show(new ArrayList<String>(), new ArrayList<String>());
	}

	public void loadServers(String gameId, String channelId) {
		loading();
		GameServerSearchParam param = new GameServerSearchParam();
		param.setGame_id(gameId);
		param.setProduct_subtype_id(channelId);
		request.request("game.partition_list", param, GameServerChildListModel.class);
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		List<String> serverIds = new ArrayList<String>();
		List<String> serverNames = new ArrayList<String>();
		// The all-servers entry always comes first, so server i of the reply lands at index i+1.
		// For example, a reply with two servers gives three options.
		serverIds.add("-1");
		serverNames.add("全部区服");
		for (GameServerChild server : ((GameServerChildListModel) model).getServer_list()) {
			serverIds.add(server.getServer_id());
			serverNames.add(server.getServer_name());
		}
		show(serverIds, serverNames);
	}

	@Override
	protected void onPicked(String id, String name) {
		if (listener != null) {
			listener.onServerSelected(id, name);
		}
	}

	@Override
	protected void onSpaceTapped() {
		if (listener != null) {
			listener.hideAllPanels();
		}
	}

	public interface ServerSelectListener {
		void onServerSelected(String id, String content);

		void hideAllPanels();
	}
}
