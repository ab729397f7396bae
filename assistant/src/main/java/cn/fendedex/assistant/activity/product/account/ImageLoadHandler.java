/*
 * Receives the bucket list on the main looper, ends the loading, replaces the activity's buckets
 * in place and refreshes the list.
 */
package cn.fendedex.assistant.activity.product.account;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;

import cn.fendedex.assistant.entity.image.ImageBucket;

/**
 * On the UI thread: the folders read show, and the loading ends.
 */
class ImageLoadHandler extends Handler {

	private final AlbumActivity activity;

	ImageLoadHandler(AlbumActivity activity) {
		// Bound to the main looper, so the view changes run on the UI thread whichever thread
		// posts the message.
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		activity.destroyLoading();
		activity.bucketList.clear();
		activity.bucketList.addAll((List<ImageBucket>) msg.obj);
		activity.adapter.notifyDataSetChanged();
	}
}
