/*
 * Connects a ranking's pull-to-refresh to its fragment: each pull calls the fragment's
 * requestRankGames, and the pulled view is not used.
 */
package cn.fendedex.assistant.activity.rank;

import android.widget.ListView;

import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling a ranking: its games are asked for again.
 */
class RankRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final GameRankFragment fragment;

	RankRefreshListener(GameRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.requestRankGames();
	}
}
