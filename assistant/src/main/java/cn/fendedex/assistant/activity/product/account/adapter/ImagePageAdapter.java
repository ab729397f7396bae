/*
 * Pages through picture URLs for the full-screen viewer. It builds a zoomable photo view for each
 * URL, and a centred white text page in place of the screener marker entry. Each page view is
 * itself the key returned to the pager, which is why isViewFromObject compares identity and
 * destroyItem removes the object as a view.
 */
package cn.fendedex.assistant.activity.product.account.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.activity.PhotoViewActivity;
import cn.fendedex.assistant.widget.library.PhotoDraweeView;

/**
 * The full-screen pictures, one zoomable page each; the entry PhotoViewActivity.SCREENER_TAG is a
 * last page that leads on to the customer service screenshots.
 */
public class ImagePageAdapter extends PagerAdapter {

	private final Context context;
	private final List<String> urls;

	public ImagePageAdapter(Context context, List<String> urls) {
		this.context = context;
		this.urls = urls;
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
	public Object instantiateItem(ViewGroup container, int position) {
		View page;
		// The marker is compared with equals, so it must sit in urls as that exact string. It gets
		// a text page, not an image load.
		if (PhotoViewActivity.SCREENER_TAG.equals(urls.get(position))) {
			TextView more = new TextView(context);
			more.setText("继续滑动查看客服截图");
			more.setTextColor(0xFFFFFFFF);
			more.setGravity(Gravity.CENTER);
			page = more;
		} else {
			PhotoDraweeView photo = new PhotoDraweeView(context);
			photo.setPhotoUri(urls.get(position), null);
			page = photo;
		}
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
