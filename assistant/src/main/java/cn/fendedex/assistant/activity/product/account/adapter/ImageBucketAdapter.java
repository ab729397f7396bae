/*
 * Lists the picture folders, one cell each, inflated from item_image_cell or taken from the
 * recycled cell the list offers. The image of every cell is set here to the shared default bitmap
 * that AlbumActivity holds. The label is the folder name followed by its picture count in
 * full-width parentheses.
 */
package cn.fendedex.assistant.activity.product.account.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.account.AlbumActivity;
import cn.fendedex.assistant.entity.image.ImageBucket;

/**
 * The picture folders: the first picture's thumbnail (the default picture until decoded), the
 * folder's name and how many pictures it holds.
 */
public class ImageBucketAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final List<ImageBucket> buckets;

	public ImageBucketAdapter(Activity activity, List<ImageBucket> buckets) {
		this.inflater = LayoutInflater.from(activity);
		this.buckets = buckets;
	}

	@Override
	public int getCount() {
		return buckets.size();
	}

	@Override
	public Object getItem(int position) {
		return buckets.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order and not the folder itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.item_image_cell, parent, false);
		ImageBucket bucket = buckets.get(position);
		((ImageView) view.findViewById(R.id.img_game_info)).setImageBitmap(AlbumActivity.defaultBitmap);
		((TextView) view.findViewById(R.id.text_view)).setText(bucket.getBucketName() + "（" + bucket.getCount() + "）");
		return view;
	}
}
