/*
 * Fills a padded text view with the product's description, its server and the seller's nickname.
 */
package cn.fendedex.assistant.activity.product.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;

/**
 * The account detail's details tab: what the seller wrote and where the account plays.
 */
public class GoodsDetailsFragment extends BaseFragment {

	private TextView detailView;
	private ProductInfoModel productInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		detailView = new TextView(getActivity());
		detailView.setPadding(AppUtil.dpToPx(12), AppUtil.dpToPx(12), AppUtil.dpToPx(12), AppUtil.dpToPx(12));
		// show runs both here and in setProductInfo, so the text appears once both the view and
		// the data exist, in either order. Until then show does nothing.
		show();
		return detailView;
	}

	public void setProductInfo(ProductInfoModel productInfo) {
		this.productInfo = productInfo;
		show();
	}

	private void show() {
		if (detailView != null && productInfo != null) {
			// A null server name shows as "全区", meaning all servers.
			detailView.setText(productInfo.product_info + "\n区服：" + (productInfo.server_name != null ? productInfo.server_name : "全区")
					+ "\n卖家：" + productInfo.seller_user_nick_name);
		}
	}
}
