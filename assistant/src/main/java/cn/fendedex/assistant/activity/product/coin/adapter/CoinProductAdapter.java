/*
 * Reuses ProductListAdapter unchanged to build the coin tab's rows; the only thing set here is
 * which screen a product row leads to.
 */
package cn.fendedex.assistant.activity.product.coin.adapter;

import java.util.List;

import cn.fendedex.assistant.activity.buy.CoinDetailActivity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.ProductListAdapter;
import cn.fendedex.assistant.entity.ViewDataItem;

/**
 * The coin tab's rows; a product opens its coin detail.
 */
public class CoinProductAdapter extends ProductListAdapter {

	public CoinProductAdapter(GameInfoActivity activity, List<ViewDataItem> items) {
		// The base receives CoinDetailActivity as its detail-screen class, and nothing else is
		// overridden.
		super(activity, items, CoinDetailActivity.class);
	}
}
