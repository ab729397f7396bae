package cn.fendedex.assistant.activity.product.area;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.OptionListFragment;
import cn.fendedex.assistant.http.vo.model.area.GameServerChild;
import cn.fendedex.assistant.http.vo.model.area.GameServerChildListModel;
import cn.fendedex.assistant.http.vo.param.area.GameServerSearchParam;

/**
 * The servers (区服) of a server group; for the group "-1" every server of the game, after an
 * entry "全部区服" (-1). A tap picks the server.
 */
public class ServerChildFragment extends OptionListFragment {

	private OnChildSelectedListener listener;
	private String groupId;

	public void setListener(OnChildSelectedListener listener) {
		this.listener = listener;
	}

	/** the servers of the group; subtypeId names the goods subtype the servers are for */
	public void loadServers(String gameId, String subtypeId, String groupId) {
		this.groupId = groupId;
		GameServerSearchParam param = new GameServerSearchParam();
		param.setGame_id(gameId);
		param.setProduct_subtype_id(subtypeId);
		param.setGroup_id(groupId);
		request.request("game.partition_list", param, GameServerChildListModel.class);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_area_list;
	}

	@Override
	protected void onPicked(String id, String name) {
		if (listener != null) {
			listener.onChildSelected(id, name);
		}
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		List<String> serverIds = new ArrayList<String>();
		List<String> serverNames = new ArrayList<String>();
		if ("-1".equals(groupId)) {
			serverIds.add("-1");
			serverNames.add("全部区服");
		}
		for (GameServerChild server : ((GameServerChildListModel) model).getServer_list()) {
			serverIds.add(server.getServer_id());
			serverNames.add(server.getServer_name());
		}
		show(serverIds, serverNames);
	}

	public interface OnChildSelectedListener {
		void onChildSelected(String serverId, String serverName);
	}
}
