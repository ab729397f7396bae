/*
 * Shows the pictures of an account in a pager. A tap starts PhotoViewActivity with a copy of the
 * URL list, the tapped position and, when present, the screenshot list. screenshots is read at tap
 * time, so a setImages call made after the pages exist still takes effect on the next tap.
 */
package cn.fendedex.assistant.activity.product.account.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.activity.PhotoViewActivity;

/**
 * The pictures of an account, one page each. A tap opens them full screen at that one, followed
 * by the customer service screenshots when setImages gave some.
 */
public class ImageViewPagerAdapter extends PagerAdapter {

	private final Context context;
	private final List<String> urls;
	/**
	 * Null until setImages gives a list; while it is null the viewer gets no screenshot extras.
	 */
	private List<String> screenshots;

	public ImageViewPagerAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
	}

	/** the customer service screenshots, null for none */
	public void setImages(List<String> screenshots) {
		this.screenshots = screenshots;
	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		SimpleDraweeView picture = new SimpleDraweeView(context);
		picture.setImageURI(Uri.parse(urls.get(position)));
		picture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, PhotoViewActivity.class);
				intent.putExtra("isMore", true);
				// Copied into a new ArrayList because the extra needs an ArrayList, while urls may
				// be any List.
				intent.putStringArrayListExtra("urls", new ArrayList<String>(urls));
				intent.putExtra("pos", position);
				if (screenshots != null) {
					intent.putStringArrayListExtra("screenerList", new ArrayList<String>(screenshots));
					// The flag travels only together with the screenshot list, so the viewer gets
					// both or neither.
					intent.putExtra("isOficalScreener", true);
				}
				context.startActivity(intent);
			}
		});
		container.addView(picture);
		return picture;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so changed
		// URLs show up instead of stale views.
		return POSITION_NONE;
	}
}
