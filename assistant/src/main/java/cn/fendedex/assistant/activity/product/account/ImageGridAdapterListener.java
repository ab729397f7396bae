package cn.fendedex.assistant.activity.product.account;

import cn.fendedex.assistant.activity.product.account.adapter.ImageGridAdapter;

/**
 * The count of pictures picked shows beside the done button.
 */
class ImageGridAdapterListener implements ImageGridAdapter.CountListener {

	private final ImageGridActivity activity;

	ImageGridAdapterListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCountChanged(int count) {
		activity.countView.setText(String.valueOf(count));
	}
}
