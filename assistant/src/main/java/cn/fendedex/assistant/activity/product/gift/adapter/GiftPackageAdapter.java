/*
 * Builds the gift tab's rows by item type. Type 2 reuses TakenGiftAdapter's shared gift layout,
 * and type 1 makes the my-gifts count row that opens GiftPackageMineActivity. Every other type,
 * such as the type 0 spacer, goes to ProductListAdapter.
 */
package cn.fendedex.assistant.activity.product.gift.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.ProductListAdapter;
import cn.fendedex.assistant.activity.product.gift.GiftPackageFragment;
import cn.fendedex.assistant.activity.product.gift.GiftPackageMineActivity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.entity.gift.Gift;

/**
 * The gift tab's rows: 0 a spacer as tall as the hub's header, 1 the user's gift count (a tap opens
 * the my-gifts screen), then one row a gift.
 */
public class GiftPackageAdapter extends ProductListAdapter {

	private final LayoutInflater inflater;

	public GiftPackageAdapter(GameInfoActivity activity, List<ViewDataItem> items, GiftPackageFragment fragment) {
		super(activity, items, null);
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewDataItem item = items.get(position);
		if (item.getType() == 2) {
			// The row's data must be a Gift, or the cast fails; the view is bound by the same
			// static method the my-gifts lists use.
			return TakenGiftAdapter.giftView(inflater, convertView, parent, (Gift) item.getData());
		}
		if (item.getType() == 1) {
			// A new TextView is built on every call and convertView is ignored, so this row is
			// never recycled; for example, data 5 shows 我的礼包（5）.
			TextView mine = new TextView(activity);
			mine.setText("我的礼包（" + item.getData() + "）");
			mine.setPadding(AppUtil.dpToPx(12), AppUtil.dpToPx(12), AppUtil.dpToPx(12), AppUtil.dpToPx(12));
			mine.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activity.startActivity(new Intent(activity, GiftPackageMineActivity.class));
				}
			});
			return mine;
		}
		return super.getView(position, convertView, parent);
	}
}
