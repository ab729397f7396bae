/*
 * Lists the games a seller can list an account for. It requests game.get_game_list with position
 * publish, keeps only the games that support account publishing, and shows their names through the
 * list adapter. A tapped row opens SelectProductSubTypeActivity with that game's id and name.
 */
package cn.fendedex.assistant.activity.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.publish.account.SelectProductSubTypeActivity;
import cn.fendedex.assistant.activity.publish.adapter.GameListAdapter;
import cn.fendedex.assistant.entity.game.SupportPublishGame;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.game.SupportPublishGameNewModel;
import cn.fendedex.assistant.http.vo.param.game.GetGameListParam;

/**
 * Picks the game to sell an account of: the games that take account listings; a pick goes on to
 * the account types of that game.
 */
public class SelectPublishGameActivity extends BaseActivity implements ResponseCallback,
		AdapterView.OnItemClickListener {

	/**
	 * games and gameNames are filled together, so a list position points to the same game in both.
	 */
	private final List<SupportPublishGame> games = new ArrayList<SupportPublishGame>();
	private final List<String> gameNames = new ArrayList<String>();
	private GameListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goods_detail_sort_list);
		setTitle(getString(R.string.xuanzeyouxi));
		ListView listView = (ListView) findViewById(R.id.lvGroup);
		adapter = new GameListAdapter(this, gameNames);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		GetGameListParam param = new GetGameListParam();
		param.position = "publish";
		// The loading indicator shown here is removed by whichever callback comes back.
		showLoading();
		new ApiRequest(this).request("game.get_game_list", param, SupportPublishGameNewModel.class);
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		destroyLoading();
		// Filter example: if three games come back and only the second supports account
		// publishing, the list shows one row, and position 0 maps to that second game.
		for (SupportPublishGame game : ((SupportPublishGameNewModel) model).game_list) {
			if (game.isSupport_account_publish()) {
				games.add(game);
				gameNames.add(game.getGame_name());
			}
		}
		// Needed because the names are added after the adapter was created with this list.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int requestCode, Exception e, Object... params) {
		destroyLoading();
		AppUtil.showToast(e.getMessage());
	}

	@Override
	public void onFinish(int requestCode, Object... params) {
		destroyLoading();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, SelectProductSubTypeActivity.class);
		intent.putExtra("game_id", games.get(position).getGame_id());
		intent.putExtra("game_name", games.get(position).getGame_name());
		startActivity(intent);
	}
}
