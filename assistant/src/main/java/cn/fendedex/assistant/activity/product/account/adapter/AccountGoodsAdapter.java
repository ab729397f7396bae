package cn.fendedex.assistant.activity.product.account.adapter;

import android.app.Activity;

import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.product.account.GoodsInfoActivity;
import cn.fendedex.assistant.activity.product.ProductListAdapter;
import cn.fendedex.assistant.entity.ViewDataItem;

/**
 * The account tab's rows; a product opens its account detail.
 */
public class AccountGoodsAdapter extends ProductListAdapter {

	public AccountGoodsAdapter(Activity activity, List<ViewDataItem> items) {
		super(activity, items, GoodsInfoActivity.class);
		// the search and tag row sits above the filter bar
		filterBarHeight = AppUtil.dpToPx(80);
	}
}
