/*
 * Connects the tag screen's pull-to-refresh to its activity: each pull calls requestTagGames, and
 * the pulled view is not used.
 */
package cn.fendedex.assistant.activity.rank;

import android.widget.ListView;

import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling a tag's games: they are asked for again.
 */
class TagRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final SingleGameRankActivity activity;

	TagRefreshListener(SingleGameRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.requestTagGames();
	}
}
