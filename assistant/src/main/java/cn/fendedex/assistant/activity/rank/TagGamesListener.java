/*
 * Takes the answer to a tag's games request for SingleGameRankActivity as RankGamesListener does
 * for a ranking: the games are replaced through RankGamesListener.show, the adapter redrawn and
 * the refresh ended, while an error ends the refresh and shows its message.
 */
package cn.fendedex.assistant.activity.rank;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.rank.RankGameListModel;

/**
 * A tag's games, in place of the last ones; the refresh ends.
 */
class TagGamesListener implements ResponseCallback {

	private final SingleGameRankActivity activity;

	TagGamesListener(SingleGameRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		RankGamesListener.show(activity.games, ((RankGameListModel) model).game_list);
		activity.adapter.notifyDataSetChanged();
		activity.listView.onRefreshComplete();
	}

	@Override
	public void onError(int requestCode, Exception e, Object... params) {
		activity.listView.onRefreshComplete();
		AppUtil.showToast(e.getMessage());
	}

	@Override
	public void onFinish(int requestCode, Object... params) {
		// Ends the same way a success does, with a freshly built model.
		onSuccess(requestCode, new RankGameListModel());
	}
}
