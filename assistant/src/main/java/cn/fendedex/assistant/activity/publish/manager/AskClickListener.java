package cn.fendedex.assistant.activity.publish.manager;

import android.view.View;

/**
 * "?": the notice on the states of a listing slides down.
 */
class AskClickListener implements View.OnClickListener {

	private final GoodsManagerActivity activity;

	AskClickListener(GoodsManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.noticeLayout.setVisibility(View.VISIBLE);
		activity.textLayout.startAnimation(activity.slideAnimation);
	}
}
