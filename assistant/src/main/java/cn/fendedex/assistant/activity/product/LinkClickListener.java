/*
 * Opens the hub activity's link in a web page titled with its type name.
 */
package cn.fendedex.assistant.activity.product;

import android.view.View;

import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * A tap on the activity banner opens the activity's page.
 */
class LinkClickListener implements View.OnClickListener {

	private final GameInfoActivity activity;

	LinkClickListener(GameInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// A tap before the activity loads, or on one without a link, does nothing.
		if (activity.activityModel != null && activity.activityModel.getLink() != null) {
			WebPageLauncher.open(activity, activity.activityModel.getLink(), activity.activityModel.getType_name());
		}
	}
}
