/*
 * Shows each subtype of a filter panel as one item_filter_option row, replacing the ArrayAdapter's
 * default text with the subtype's name.
 */
package cn.fendedex.assistant.activity.product.recharge.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.vo.model.product.ProductSubtypeModel;

/**
 * The subtypes of a filter panel, one name a row.
 */
public class RechargeSubtypeAdapter extends ArrayAdapter<ProductSubtypeModel.SubtypeInfo> {

	public RechargeSubtypeAdapter(Activity activity, List<ProductSubtypeModel.SubtypeInfo> subtypes) {
		super(activity, R.layout.item_filter_option, subtypes);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ArrayAdapter first fills the row with the item's toString(); with this constructor the
		// layout's root must be a TextView, which is also what makes the cast hold.
		TextView view = (TextView) super.getView(position, convertView, parent);
		view.setText(getItem(position).getName());
		return view;
	}
}
