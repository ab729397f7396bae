/*
 * Lays out three panes, for search, groups and servers, and wires their picks back here. Loading
 * starts with the groups. A group pick loads that group's servers, and a pick from either the
 * search pane or the server pane ends the activity with the result. groupId is the shared state:
 * it starts from the extra and each group pick overwrites it.
 */
package cn.fendedex.assistant.activity.product.area;

import android.content.Intent;
import android.os.Bundle;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.product.SearchServerFragment;

/**
 * Picks the server of the goods being published: search by name, or a group then one of its
 * servers. Extras: game_id, channel_id or product_subtype_id, and the group_id and service_id
 * picked before ("-1" none). The result (RESULT_OK) carries server_id, server_name and group_id.
 */
public class SelectServerActivity extends BaseActivity implements SearchServerFragment.OnServerSelectedListener,
		ServerGroupFragment.OnGroupSelectedListener, ServerChildFragment.OnChildSelectedListener {

	private String gameId;
	private String subtypeId;
	private String groupId;
	private ServerChildFragment childFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_server);
		setTitle(getString(R.string.xuanzhequfu));
		gameId = getIntent().getStringExtra("game_id");
		// channel_id goes only to the search pane; the group and server panes filter by
		// product_subtype_id.
		String channelId = getIntent().getStringExtra("channel_id");
		subtypeId = getIntent().getStringExtra("product_subtype_id");
		groupId = getIntent().getStringExtra("group_id");

		SearchServerFragment searchFragment = new SearchServerFragment();
		searchFragment.setGameParams(gameId, channelId, subtypeId);
		searchFragment.setListener(this);
		ServerGroupFragment groupFragment = new ServerGroupFragment();
		groupFragment.setListener(this);
		if (groupId != null) {
			groupFragment.setSelectedId(groupId);
		}
		childFragment = new ServerChildFragment();
		childFragment.setListener(this);
		String serverId = getIntent().getStringExtra("service_id");
		if (serverId != null) {
			childFragment.setSelectedId(serverId);
		}
		// commitNow attaches the fragments synchronously, so they are added before loadGroups
		// starts the group request.
		getSupportFragmentManager().beginTransaction()
				.add(R.id.layout_search_server, searchFragment)
				.add(R.id.layout_server_group, groupFragment)
				.add(R.id.layout_server_child, childFragment)
				.commitNow();
		groupFragment.loadGroups(gameId, subtypeId);
	}

	@Override
	public void onGroupSelected(String groupId) {
		this.groupId = groupId;
		// For the group "-1" the server pane lists all of the game's servers after a "全部区服" entry.
		childFragment.loadServers(gameId, subtypeId, groupId);
	}

	@Override
	public void onChildSelected(String serverId, String serverName) {
		onSelected(serverId, serverName);
	}

	@Override
	public void onSelected(String serverId, String serverName) {
		Intent data = new Intent();
		data.putExtra("server_id", serverId);
		data.putExtra("server_name", serverName);
		// A search pick also sends groupId, which is the extra or the last group tapped and may be
		// null.
		data.putExtra("group_id", groupId);
		setResult(RESULT_OK, data);
		finish();
	}
}
