package cn.fendedex.assistant.activity.product.coupon.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.buy.CouponDetailActivity;
import cn.fendedex.assistant.activity.product.ProductListAdapter;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;

/**
 * The rows of a voucher list (the screen's or the hub tab's, which leads with the two spacers):
 * each voucher filled by CouponListViewHolder. A tap on a row reaches the list's item listener.
 */
public class CouponProductAdapter extends ProductListAdapter {

	public CouponProductAdapter(Activity activity, List<ViewDataItem> items) {
		super(activity, items, CouponDetailActivity.class);
	}


	@Override
	protected View productView(ProductInfoModel product, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.item_coupon_product, parent, false);
			view.setTag(new CouponListViewHolder(view));
		}
		((CouponListViewHolder) view.getTag()).populate(activity, product);
		return view;
	}
}
