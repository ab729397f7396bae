package cn.fendedex.assistant.activity.product.account;

/**
 * Off the UI thread: reads the picture folders and hands them to the screen's handler.
 */
class ImageLoadRunnable implements Runnable {

	private final AlbumActivity activity;

	ImageLoadRunnable(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.handler.obtainMessage(0, activity.imageManager.getImageBuckets()).sendToTarget();
	}
}
