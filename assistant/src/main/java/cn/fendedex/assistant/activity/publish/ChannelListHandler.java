/*
 * Forwards each message to the picker's handleMessage, on the thread whose looper this handler was
 * built on.
 */
package cn.fendedex.assistant.activity.publish;

import android.os.Handler;
import android.os.Message;

/**
 * Hands the client picker's messages to the screen.
 */
class ChannelListHandler extends Handler {

	private final SelectChannelSubTypeActivity activity;

	ChannelListHandler(SelectChannelSubTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.handleMessage(msg);
	}
}
