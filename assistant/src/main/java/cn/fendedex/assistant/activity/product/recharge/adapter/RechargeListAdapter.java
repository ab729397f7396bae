/*
 * Draws the first-charge account tab's list. Rows of type 2 become an 80 dp picture loaded from
 * the URL in the row's data, and every other row goes to ProductListAdapter, whose product rows
 * open ScDetailActivity.
 */
package cn.fendedex.assistant.activity.product.recharge.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.ProductListAdapter;
import cn.fendedex.assistant.activity.product.recharge.ScDetailActivity;
import cn.fendedex.assistant.entity.ViewDataItem;

/**
 * The first-charge account tab's rows: the two spacers, type 2 the voucher notice picture (its URL
 * the row's data), then the products, each opening its first-charge detail.
 */
public class RechargeListAdapter extends ProductListAdapter {

	public RechargeListAdapter(GameInfoActivity activity, List<ViewDataItem> items) {
		super(activity, items, ScDetailActivity.class);
	}


	@Override
	public int getViewTypeCount() {
		// This is the number of view types the list recycles between; it must cover every value
		// getItemViewType returns, including the picture row's type.
		return 4;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewDataItem item = items.get(position);
		if (item.getType() != 2) {
			return super.getView(position, convertView, parent);
		}
		// A recycled view is cast straight to SimpleDraweeView, so the list must only hand back a
		// view of this row's type.
		SimpleDraweeView notice = convertView != null ? (SimpleDraweeView) convertView : new SimpleDraweeView(activity);
		// The layout params are set on every bind, which also gives a newly created view the 80 dp
		// height it would otherwise lack.
		notice.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dpToPx(80)));
		// The row's data must be a String URL, or the cast fails.
		notice.setImageURI(Uri.parse((String) item.getData()));
		return notice;
	}
}
