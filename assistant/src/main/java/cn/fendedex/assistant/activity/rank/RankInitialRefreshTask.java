package cn.fendedex.assistant.activity.rank;

/**
 * Once a ranking's list is set up: it refreshes, which asks for its games.
 */
class RankInitialRefreshTask implements Runnable {

	private final GameRankFragment fragment;

	RankInitialRefreshTask(GameRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.setRefreshing();
	}
}
