package cn.fendedex.assistant.activity.product.recharge.fragment;

import android.view.View;
import android.widget.AdapterView;

import cn.fendedex.assistant.http.vo.model.product.ShopListModel;

/**
 * A tap on a shop picks it: the list then shows that seller's goods only.
 */
class ShopItemClickListener implements AdapterView.OnItemClickListener {

	private final ShopFilterFragment fragment;

	ShopItemClickListener(ShopFilterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ShopListModel.ShopInfo shop = fragment.shops.get(position);
		if (fragment.listener != null) {
			fragment.listener.onShopSelected(shop.getUid(), shop.getNick_name());
		}
	}
}
