/*
 * Takes the answer to a ranking's games request for its GameRankFragment: the fragment's list is
 * refilled with the games, its adapter redrawn and the pull-to-refresh ended, while an error only
 * ends the refresh and shows its message. TagGamesListener reuses the static show.
 */
package cn.fendedex.assistant.activity.rank;

import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.rank.RankGame;
import cn.fendedex.assistant.http.vo.model.rank.RankGameListModel;

/**
 * A ranking's games, in place of the last ones; the refresh ends.
 */
class RankGamesListener implements ResponseCallback {

	private final GameRankFragment fragment;

	RankGamesListener(GameRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		show(fragment.rankGames, ((RankGameListModel) model).game_list);
		fragment.adapter.notifyDataSetChanged();
		fragment.listView.onRefreshComplete();
	}

	@Override
	public void onError(int requestCode, Exception e, Object... params) {
		fragment.listView.onRefreshComplete();
		AppUtil.showToast(e.getMessage());
	}

	@Override
	public void onFinish(int requestCode, Object... params) {
		onSuccess(requestCode, new RankGameListModel());
	}

	/** the games in place of the shown ones (none for null) */
	static void show(List<RankGame> shown, List<RankGame> games) {
		// Clearing first means a null answer empties the list: 5 shown games and a null answer
		// leave 0.
		shown.clear();
		if (games != null) {
			shown.addAll(games);
		}
	}
}
