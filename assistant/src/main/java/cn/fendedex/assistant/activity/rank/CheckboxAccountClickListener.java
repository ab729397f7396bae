package cn.fendedex.assistant.activity.rank;

/**
 * Once a ranking's list is set up: it refreshes, which asks for its games.
 */
class CheckboxAccountClickListener implements Runnable {

	private final GameRankFragment fragment;

	CheckboxAccountClickListener(GameRankFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.setRefreshing();
	}
}
