/*
 * Returns the tapped client to the calling screen as an OK result and then closes the picker. The
 * id and name are read at the tapped position from the picker's two lists.
 */
package cn.fendedex.assistant.activity.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A client picked: its id (channel_id) and name (account_type) go back to the form.
 */
class ChannelItemClickListener implements AdapterView.OnItemClickListener {

	private final SelectChannelSubTypeActivity activity;

	ChannelItemClickListener(SelectChannelSubTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The position indexes both lists, so channelIds and channelNames must stay the same
		// length and order.
		data.putExtra("channel_id", activity.channelIds.get(position));
		data.putExtra("account_type", activity.channelNames.get(position));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
