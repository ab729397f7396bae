package cn.fendedex.assistant.activity.product.account.fragment;

import cn.fendedex.base.util.StringUtil;

/**
 * Run once the panels are attached: the server panel loads the servers of the preset channel, or
 * of every channel.
 */
class LoadServersTask implements Runnable {

	private final GoodsFragment fragment;

	LoadServersTask(GoodsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		if (fragment.isAdded()) {
			fragment.serverFragment.loadServers(fragment.gameId,
					StringUtil.isNotEmpty(fragment.subTypeId) ? fragment.subTypeId : "-1");
		}
	}
}
