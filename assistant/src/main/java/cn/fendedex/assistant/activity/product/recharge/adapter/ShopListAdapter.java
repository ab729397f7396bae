/*
 * Shows each shop in the shop panel as one item_filter_option row, reading the seller's nick name
 * and product count.
 */
package cn.fendedex.assistant.activity.product.recharge.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.vo.model.product.ShopListModel;

/**
 * The shops of the shop panel: the seller's name and how many goods it sells here.
 */
public class ShopListAdapter extends ArrayAdapter<ShopListModel.ShopInfo> {

	public ShopListAdapter(Context context, List<ShopListModel.ShopInfo> shops) {
		super(context, R.layout.item_filter_option, shops);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		ShopListModel.ShopInfo shop = getItem(position);
		// Replaces ArrayAdapter's toString() text; for example, a shop named A with 12 goods reads
		// A（12）.
		view.setText(shop.getNick_name() + "（" + shop.getProduct_count() + "）");
		return view;
	}
}
