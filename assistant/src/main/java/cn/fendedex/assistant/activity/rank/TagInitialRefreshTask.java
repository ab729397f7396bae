package cn.fendedex.assistant.activity.rank;

/**
 * Once the tag's list is set up: it refreshes, which asks for its games.
 */
class TagInitialRefreshTask implements Runnable {

	private final SingleGameRankActivity activity;

	TagInitialRefreshTask(SingleGameRankActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.listView.setRefreshing();
	}
}
