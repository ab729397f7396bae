/*
 * Shows one ranking's games as a pull-to-refresh list inside the rank pager. It loads only once
 * the page is both visible and has a view. setUserVisibleHint and onActivityCreated each check
 * both conditions, so whichever comes last calls loadData, and the loaded flag limits that to once
 * per instance. loadData builds the list and adapter and posts the first refresh. requestRankGames
 * sends "game.rank", whose result RankGamesListener handles.
 */
package cn.fendedex.assistant.activity.rank;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.product.BaseProductFragment;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.model.rank.RankGame;
import cn.fendedex.assistant.http.vo.model.rank.RankGameListModel;
import cn.fendedex.assistant.http.vo.param.rank.RankGameListParam;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

// 游戏榜单
public class GameRankFragment extends BaseProductFragment {

	int rankId;
	String title;
	PullToRefreshListView listView;
	RankGameAdapter adapter;
	private boolean loaded = false;
	List<RankGame> rankGames = new ArrayList<RankGame>();

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Arguments must be set. A missing "id" reads as 0, and a missing "title" reads as null,
		// which getTitle then returns.
		Bundle extra = getArguments();
		rankId = extra.getInt("id");
		title = extra.getString("title");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && getView() != null) {
			if (!loaded) {
				loaded = true;
				loadData();
			}
		}
		// Tracking fires on every visible switch, not just the first, with the rank id as a string
		// label.
		if (isVisibleToUser) {
			AppUtil.trackEvent("game_rank", "" + rankId);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_game_rank, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (getUserVisibleHint() && getView() != null) {
			if (!loaded) {
				loaded = true;
				loadData();
			}
		}
	}

	@Override
	public void loadData() {
		initListView();
	}

	private void initListView() {

		// Both callers in this class check getView() first, so this lookup has a view to search.
		listView = (PullToRefreshListView) getView().findViewById(
				R.id.pull_refresh_list);

		listView.setScrollingWhileRefreshingEnabled(true);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(new RankRefreshListener(this));
		adapter = new RankGameAdapter(getActivity(), title, rankGames);
		listView.setAdapter(adapter);

		// The first refresh runs 200 ms later through RankInitialRefreshTask rather than calling
		// requestRankGames directly.
		new Handler().postDelayed(new RankInitialRefreshTask(this), 200);
	}

	final void requestRankGames() {
		RankGameListParam param = new RankGameListParam();
		param.rank_id = rankId;

		ApiRequest apiRequest = new ApiRequest(new RankGamesListener(this));
		apiRequest.request(ApiRequest.DEFAULT_REQUEST_CODE, "game.rank", param,
				RankGameListModel.class);
	}
}
