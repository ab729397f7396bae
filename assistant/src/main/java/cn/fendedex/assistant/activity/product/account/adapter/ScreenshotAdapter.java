/*
 * Lists the screenshot URLs as picture rows of fixed height. It reuses the recycled row view and
 * only swaps its layout params and image URI.
 */
package cn.fendedex.assistant.activity.product.account.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.AppUtil;

/**
 * The customer service screenshots, one a row.
 */
public class ScreenshotAdapter extends BaseAdapter {

	private final List<String> urls;
	private final Context context;

	public ScreenshotAdapter(ArrayList<String> urls, Context context) {
		// A null list becomes an empty one, so the count is 0 rather than a failure.
		this.urls = urls != null ? urls : new ArrayList<String>();
		this.context = context;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {
		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes that every recycled view came from this adapter.
		SimpleDraweeView picture = convertView != null ? (SimpleDraweeView) convertView : new SimpleDraweeView(context);
		// Each row is 400dp high, whatever the picture's own size.
		picture.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dpToPx(400)));
		picture.setImageURI(Uri.parse(urls.get(position)));
		return picture;
	}
}
