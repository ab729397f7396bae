/*
 * Lists the games under one tag. onCreate reads the tag id and title from the intent and sets up a
 * pull-to-refresh list with TagGameAdapter over the shared games list. A first refresh is posted
 * 100 ms later through TagInitialRefreshTask. requestTagGames sends the "game.tag" request with
 * the tag id, and TagGamesListener gets the reply.
 */
package cn.fendedex.assistant.activity.rank;

import android.os.Bundle;
import android.os.Handler;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.model.rank.RankGame;
import cn.fendedex.assistant.http.vo.model.rank.RankGameListModel;
import cn.fendedex.assistant.http.vo.param.rank.TagGameListParam;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

// 标签游戏列表
public class SingleGameRankActivity extends BaseActivity {

	String tagId, title;
	PullToRefreshListView listView;
	TagGameAdapter adapter;
	/**
	 * Package-visible, like tagId, so classes of this package holding this activity can read it.
	 * The adapter is given this same list.
	 */
	List<RankGame> games = new ArrayList<RankGame>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_rank_single);
		tagId = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("title");
		// A missing title falls back to a fixed default label.
		setTitle(title == null ? "游戏列表" : title);

		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		listView.setScrollingWhileRefreshingEnabled(true);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new TagRefreshListener(this));
		adapter = new TagGameAdapter(this, games);
		listView.setAdapter(adapter);

		new Handler().postDelayed(new TagInitialRefreshTask(this), 100);
	}

	final void requestTagGames() {
		TagGameListParam param = new TagGameListParam();
		// tagId is null when the "id" extra was absent and is sent as it stands.
		param.id = tagId;
		ApiRequest apiRequest = new ApiRequest(new TagGamesListener(
				this));
		apiRequest.request(ApiRequest.DEFAULT_REQUEST_CODE, "game.tag", param,
				RankGameListModel.class);
	}
}
