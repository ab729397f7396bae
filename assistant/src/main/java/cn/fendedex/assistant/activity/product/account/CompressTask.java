package cn.fendedex.assistant.activity.product.account;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.entity.image.ImageItem;
import cn.fendedex.assistant.util.ImageHelper;
import cn.fendedex.assistant.util.SelectionHolder;

/**
 * Off the UI thread: each picture picked joins the pictures to upload with its compressed copy;
 * then, on the UI thread, the loading ends and the picker closes (the publish screen reads them).
 */
class CompressTask implements Runnable {

	private final ImageGridActivity activity;

	CompressTask(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String failure = null;
		for (ImageItem item : SelectionHolder.selectedItems) {
			String path = item.getImagePath();
			try {
				String compressed = ImageHelper.getInstance().compress(path);
				if (!SelectionHolder.selectedImagePaths.contains(path)) {
					SelectionHolder.selectedImagePaths.add(path);
				}
				SelectionHolder.selectedImageCache.put(path, compressed);
			} catch (Exception e) {
				failure = e.getMessage();
			}
		}
		SelectionHolder.selectedItems.clear();
		final String message = failure;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.destroyLoading();
				if (message != null) {
					AppUtil.showToast(message);
				}
				activity.closeActivity();
			}
		});
	}
}
