package cn.fendedex.assistant.activity.product.account;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a picture picks it, or drops it when picked.
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {

	private final ImageGridActivity activity;

	ImageItemClickListener(ImageGridActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.gridAdapter.toggle(position);
	}
}
