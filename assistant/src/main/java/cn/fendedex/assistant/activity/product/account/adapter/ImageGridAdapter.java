/*
 * Shows the pictures of a folder as a grid and tracks picks in the static
 * SelectionHolder.selectedItems list, which other code shares and the adapter does not own. toggle
 * flips an item's flag and its list membership together, then redraws the grid and reports the new
 * total. A blocked pick redraws nothing and is reported only through the handler.
 */
package cn.fendedex.assistant.activity.product.account.adapter;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.image.ImageItem;
import cn.fendedex.assistant.util.SelectionHolder;

/**
 * The pictures of a folder, each marked when picked. toggle picks or drops one, up to the limit:
 * past it the handler gets message MSG_LIMIT (arg1 the limit). The listener hears the count.
 */
public class ImageGridAdapter extends BaseAdapter {

	public static final int MSG_LIMIT = 0;

	private final LayoutInflater inflater;
	private final List<ImageItem> images;
	private final Handler handler;
	private final int maxUpload;
	private final boolean showMarks;
	private CountListener listener;

	public ImageGridAdapter(Activity activity, List<ImageItem> images, Handler handler, int maxUpload, boolean showMarks) {
		this.inflater = LayoutInflater.from(activity);
		this.images = images;
		this.handler = handler;
		this.maxUpload = maxUpload;
		this.showMarks = showMarks;
	}

	public void setListener(CountListener listener) {
		this.listener = listener;
	}

	/** picks or drops the picture at the position */
	public void toggle(int position) {
		ImageItem item = images.get(position);
		if (item.isSelected()) {
			item.setSelected(false);
			SelectionHolder.selectedItems.remove(item);
		} else if (SelectionHolder.selectedItems.size() >= maxUpload) {
			// The cap counts every picked item in the shared list, so picks from other folders
			// count too. For example, with maxUpload 3 and three pictures picked, tapping a fourth
			// sends MSG_LIMIT with arg1 3 and changes nothing. Dropping a pick is never blocked.
			handler.obtainMessage(MSG_LIMIT, maxUpload, 0).sendToTarget();
			return;
		} else {
			item.setSelected(true);
			SelectionHolder.selectedItems.add(item);
		}
		// Redraws so the tick mark follows the new selection state.
		notifyDataSetChanged();
		if (listener != null) {
			listener.onCountChanged(SelectionHolder.selectedItems.size());
		}
	}

	@Override
	public int getCount() {
		return images == null ? 0 : images.size();
	}

	@Override
	public Object getItem(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.item_image_cell, parent, false);
		ImageItem item = images.get(position);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decodes each thumbnail at one eighth of its width and height, which is one sixty-fourth
		// of the pixels.
		options.inSampleSize = 8;
		((ImageView) view.findViewById(R.id.img_game_info)).setImageBitmap(BitmapFactory.decodeFile(item.getThumbnailPath(), options));
		TextView mark = (TextView) view.findViewById(R.id.text_view);
		// With showMarks false no cell ever shows the tick, though picking still works.
		mark.setText(showMarks && item.isSelected() ? "✓" : "");
		return view;
	}

	public interface CountListener {
		void onCountChanged(int count);
	}
}
