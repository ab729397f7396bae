package cn.fendedex.assistant.activity.product.account;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * A tap on a folder opens its pictures to pick from, with the same limit; the folder list closes.
 */
class BucketItemClickListener implements AdapterView.OnItemClickListener {

	private final AlbumActivity activity;

	BucketItemClickListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ImageGridActivity.class);
		intent.putExtra(ImageGridActivity.IMAGE_LIST_KEY, new ArrayList<>(activity.bucketList.get(position).getImageList()));
		intent.putExtra("maxEnableUpload", activity.maxEnableUpload);
		activity.startActivity(intent);
		activity.finish();
	}
}
