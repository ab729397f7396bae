package cn.fendedex.assistant.activity.publish;

import android.view.View;

/**
 * Back on the client picker: closes it without a pick.
 */
class ChannelBackClickListener implements View.OnClickListener {

	private final SelectChannelSubTypeActivity activity;

	ChannelBackClickListener(SelectChannelSubTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
