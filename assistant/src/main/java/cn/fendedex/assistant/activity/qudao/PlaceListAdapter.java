/*
 * Renders the official-channel list from ViewDataItem rows by type and provides the title() and
 * product() helpers that PlaceDetailAdapter reuses. Views are never recycled, and each getView
 * inflates a new one. Type 1 lays out channels in a five-cell grid that opens each channel's page.
 * The default type draws a listing row that opens its detail page.
 */
package cn.fendedex.assistant.activity.qudao;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.homepage.adapter.DiscoveryAdapter;
import cn.fendedex.assistant.activity.product.account.GoodsInfoActivity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.vo.model.account.PlaceModel;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;

/**
 * The official channels' rows: type 0 their title, 1 up to four channels (each opens its page),
 * 2 the title of the goods, 3 a recommended account (opens it).
 */
class PlaceListAdapter extends BaseAdapter {

	/**
	 * Package-visible so the subclass can inflate views and start activities with it. It is an
	 * Activity because rows call startActivity on it.
	 */
	final Activity context;
	private final List<ViewDataItem> items;

	PlaceListAdapter(Activity context, List<ViewDataItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewDataItem item = items.get(position);
		switch (item.getType()) {
			case 0:
				return title(parent, R.string.guanfangqudao);
			case 1:
				// An unchecked cast, so type 1 rows must carry a List<PlaceModel>.
				List<PlaceModel> places = (List<PlaceModel>) item.getData();
				View row = LayoutInflater.from(context).inflate(R.layout.item_cells, parent, false);
				// Five cells. Past the list's end a cell gets null icon and name and no click
				// listener, so 2 channels leave cells 2 to 4 blank and inert.
				for (int i = 0; i < 5; i++) {
					final PlaceModel place = i < places.size() ? places.get(i) : null;
					View cell = DiscoveryAdapter.cell(row, i, 4, place == null ? null : place.getIcon(),
							place == null ? null : place.getName());
					if (place != null) {
						cell.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Id and name go to PlaceDetailActivity, whose refresh reads the
								// channel id again.
								context.startActivity(new Intent(context, PlaceDetailActivity.class)
										.putExtra("channelId", place.getChannel_id())
										.putExtra("channelName", place.getName()));
							}
						});
					}
				}
				return row;
			case 2:
				return title(parent, R.string.tuijianshangpin);
			// Type 3 and any type not listed fall here and must carry ProductInfoModel data.
			default:
				return product(parent, (ProductInfoModel) item.getData());
		}
	}

	/** a title row */
	View title(ViewGroup parent, int text) {
		// The platform's simple_list_item_1 has a TextView as its root, which makes the cast
		// valid.
		TextView title = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
		title.setText(text);
		return title;
	}

	/** a recommended account: its title and price; it opens the account */
	View product(ViewGroup parent, final ProductInfoModel product) {
		View row = LayoutInflater.from(context).inflate(R.layout.item_game, parent, false);
		((SimpleDraweeView) row.findViewById(R.id.img_game_icon)).setImageURI(product.game_pic);
		((TextView) row.findViewById(R.id.txt_game_name)).setText(product.product_title);
		((TextView) row.findViewById(R.id.txt_desc)).setText(context.getString(R.string.price_yuan, product.product_price));
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The detail page receives only the listing's id.
				context.startActivity(new Intent(context, GoodsInfoActivity.class).putExtra("product_id", product.product_id));
			}
		});
		return row;
	}
}
