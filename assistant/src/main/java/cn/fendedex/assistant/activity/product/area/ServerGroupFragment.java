package cn.fendedex.assistant.activity.product.area;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.OptionListFragment;
import cn.fendedex.assistant.http.vo.model.area.GameServerGroup;
import cn.fendedex.assistant.http.vo.model.area.GameServerGroupListModel;
import cn.fendedex.assistant.http.vo.param.area.GameServerSearchParam;

/**
 * The server groups (大区) of a game. In coin mode an entry "全部区服" (-1) comes first. Once the
 * groups are in, the one picked before (or the first) is reported, so its servers show.
 */
public class ServerGroupFragment extends OptionListFragment {

	private OnGroupSelectedListener listener;
	private boolean coinMode;

	public void setListener(OnGroupSelectedListener listener) {
		this.listener = listener;
	}

	public void setCoinMode(boolean coinMode) {
		this.coinMode = coinMode;
	}

	/** the groups of the game; subtypeId names the goods subtype the servers are for */
	public void loadGroups(String gameId, String subtypeId) {
		GameServerSearchParam param = new GameServerSearchParam();
		param.setGame_id(gameId);
		param.setProduct_subtype_id(subtypeId);
		request.request("game.partition_group", param, GameServerGroupListModel.class);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_area_list;
	}

	@Override
	protected void onPicked(String id, String name) {
		if (listener != null) {
			listener.onGroupSelected(id);
		}
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		List<String> groupIds = new ArrayList<String>();
		List<String> groupNames = new ArrayList<String>();
		if (coinMode) {
			groupIds.add("-1");
			groupNames.add("全部区服");
		}
		for (GameServerGroup group : ((GameServerGroupListModel) model).getGroup_list()) {
			groupIds.add(group.getGroup_id());
			groupNames.add(group.getGroup_name());
		}
		show(groupIds, groupNames);
		if (!groupIds.isEmpty()) {
			String picked = groupIds.contains(selectedId) ? selectedId : groupIds.get(0);
			setSelectedId(picked);
			onPicked(picked, null);
		}
	}

	public interface OnGroupSelectedListener {
		void onGroupSelected(String groupId);
	}
}
