/*
 * Launches PhotoViewActivity with all of the adapter's screenshot URLs, so the viewer can page
 * through them starting from the tapped one.
 */
package cn.fendedex.assistant.activity.product.detail;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import cn.fendedex.assistant.activity.PhotoViewActivity;

/**
 * A tap on a screenshot opens the screenshots full screen at that one.
 */
class ImageClickListener implements View.OnClickListener {

	private final RecyclerViewImgAdapter adapter;
	private final int pos;

	ImageClickListener(RecyclerViewImgAdapter adapter, String url, int pos) {
		this.adapter = adapter;
		this.pos = pos;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, PhotoViewActivity.class);
		intent.putExtra("isMore", true);
		// A fresh copy of the adapter's list is sent, with pos as the starting index; for example,
		// pos 2 opens the third screenshot.
		intent.putStringArrayListExtra("urls", new ArrayList<String>(adapter.imageUrls));
		intent.putExtra("pos", pos);
		adapter.context.startActivity(intent);
	}
}
