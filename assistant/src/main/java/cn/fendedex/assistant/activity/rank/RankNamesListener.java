/*
 * Builds one GameRankFragment per ranking from the rankings answer, each with its id and title as
 * arguments, and picks the tab to open before the activity lays out its views and drops the
 * loading screen.
 */
package cn.fendedex.assistant.activity.rank;

import android.os.Bundle;

import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.rank.RankNamesModel;

/**
 * The rankings: a tab each, opened at the ranking asked for (extra id), else at the tab asked for
 * (extra pos), else at the first.
 */
class RankNamesListener implements ResponseCallback {

	private final GameRankActivity activity;

	RankNamesListener(GameRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		List<RankNamesModel.RankName> ranks = ((RankNamesModel) model).rank_list;
		// A null rank_list adds no tabs, yet initViews still runs below.
		for (int i = 0; ranks != null && i < ranks.size(); i++) {
			Bundle args = new Bundle();
			args.putInt("id", ranks.get(i).id);
			args.putString("title", ranks.get(i).title);
			GameRankFragment fragment = new GameRankFragment();
			fragment.setArguments(args);
			activity.fragments.add(fragment);
			// Reads as an id match, or else, with rankId below 0, an index match: ids 3, 7, 9 with
			// rankId 7 pick 1; rankId -1 with position 2 picks 2; with no match the activity's own
			// value stays.
			if (ranks.get(i).id == activity.rankId || activity.rankId < 0 && i == activity.position) {
				activity.currentPosition = i;
			}
		}
		activity.initViews();
		activity.destroyLoading();
	}

	@Override
	public void onError(int requestCode, Exception e, Object... params) {
		activity.destroyLoading();
		AppUtil.showToast(e.getMessage());
	}

	@Override
	public void onFinish(int requestCode, Object... params) {
		activity.destroyLoading();
	}
}
