package cn.fendedex.assistant.activity.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.base.util.StringUtil;

/**
 * The rows of a goods tab of the hub: type 0 a spacer as tall as the hub's header, type 1 a spacer
 * as tall as the tab's filter bar (both lie under those two overlays), then one row a product,
 * whose tap opens the detail screen given with the product's id.
 */
public class ProductListAdapter extends BaseAdapter {

	protected final Activity activity;
	protected final List<ViewDataItem> items;
	private final LayoutInflater inflater;
	private final Class<? extends Activity> detailClass;
	/** the header spacer (type 0) last shown, whose place on screen the tab's scrolling follows */
	public View headerView;
	/** the height of the tab's filter bar, which the type 1 spacer keeps free */
	protected int filterBarHeight = AppUtil.dpToPx(40);

	public ProductListAdapter(Activity activity, List<ViewDataItem> items, Class<? extends Activity> detailClass) {
		this.activity = activity;
		this.items = items;
		this.inflater = LayoutInflater.from(activity);
		this.detailClass = detailClass;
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

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewDataItem item = items.get(position);
		if (item.getData() instanceof ProductInfoModel) {
			return productView((ProductInfoModel) item.getData(), convertView, parent);
		}
		View spacer = convertView != null ? convertView : new View(activity);
		int height = filterBarHeight;
		if (item.getType() == 0) {
			headerView = spacer;
			GameInfoActivity hub = activity instanceof GameInfoActivity ? (GameInfoActivity) activity : null;
			height = hub == null ? 0 : hub.activityShown ? AppUtil.dpToPx(118) : hub.headLayout.getHeight();
		}
		spacer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		return spacer;
	}

	/** one product: picture, title, its info, the seller and the price */
	protected View productView(final ProductInfoModel product, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.item_product_row, parent, false);
		SimpleDraweeView picture = (SimpleDraweeView) view.findViewById(R.id.sdv_icon);
		if (StringUtil.isNotEmpty(product.game_pic)) {
			picture.setImageURI(Uri.parse(product.game_pic));
		} else {
			picture.setImageURI((Uri) null);
		}
		((TextView) view.findViewById(R.id.txt_title)).setText(product.product_title);
		((TextView) view.findViewById(R.id.txt_desc)).setText(product.product_info);
		((TextView) view.findViewById(R.id.txt_from_who)).setText(product.seller_user_nick_name);
		((TextView) view.findViewById(R.id.txt_sell_price)).setText("￥" + StringUtil.getDoubleWithoutPointZero(product.product_price));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, detailClass);
				intent.putExtra("product_id", product.product_id);
				activity.startActivity(intent);
			}
		});
		return view;
	}
}
