package cn.fendedex.assistant.activity.publish.manager;

import android.view.View;

/**
 * Back in the title bar of my listings.
 */
class ManagerBackClickListener implements View.OnClickListener {

	private final GoodsManagerActivity activity;

	ManagerBackClickListener(GoodsManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.closeActivity();
	}
}
