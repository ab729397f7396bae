/*
 * A shop filter panel for the recharge list: it fetches the shops that sell a game's recharge
 * products and reports the user's pick to a ShopSelectListener. requestShops must be called after
 * onCreateView, because the ApiRequest and the list it fills are created there. The spinner stays
 * on until a response arrives, and then either the shop list or the no-data text is shown. Tapping
 * the space view asks the listener to close the panels, and the clear button reports uid -1 with a
 * fixed label.
 */
package cn.fendedex.assistant.activity.product.recharge.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.product.recharge.adapter.ShopListAdapter;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.ShopListModel;
import cn.fendedex.assistant.http.vo.param.product.ShopListParam;

import java.util.ArrayList;
import java.util.List;

public class ShopFilterFragment extends BaseFragment implements View.OnClickListener, ResponseCallback {

	private View spaceView;
	private ProgressBar progressBar;
	private TextView noDataView;
	private LinearLayout shopListLayout;
	private ListView shopListView;
	private ShopListAdapter shopAdapter;
	List<ShopListModel.ShopInfo> shops;
	private ApiRequest requester;
	/**
	 * Stays null until setListener is called; the click handlers check for that and ignore taps.
	 */
	ShopSelectListener listener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater
				.inflate(R.layout.fragment_shop_filter, null);

		requester = new ApiRequest(this);
		spaceView = contentView.findViewById(R.id.space_view);
		spaceView.setOnClickListener(this);

		progressBar = (ProgressBar) contentView
				.findViewById(R.id.progress_bar);
		noDataView = (TextView) contentView.findViewById(R.id.no_data_view);
		shopListLayout = (LinearLayout) contentView
				.findViewById(R.id.shoplist_layout);
		Button clearButton = (Button) contentView
				.findViewById(R.id.clear_button);
		clearButton.setOnClickListener(this);

		// The panel starts in its loading state, with the spinner on and both the list and the
		// no-data text hidden.
		noDataView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		shopListLayout.setVisibility(View.GONE);

		// 适配器
		shops = new ArrayList<ShopListModel.ShopInfo>();
		shopAdapter = new ShopListAdapter(getActivity(), shops);
		shopListView = (ListView) contentView
				.findViewById(R.id.shop_listview);
		shopListView.setAdapter(shopAdapter);
		shopListView.setOnItemClickListener(new ShopItemClickListener(this));
		return contentView;
	}

	/**
	 * Product type "4" matches the product list request; RechargeScFragment passes the subtype id
	 * from its first non-empty product page.
	 */
	public void requestShops(String gameId, String subTypeId) {
		ShopListParam param = new ShopListParam();
		param.setGame_id(gameId);
		param.setProduct_type_id("4");
		param.setProduct_subtype_id(subTypeId);
		requester.request(ApiRequest.DEFAULT_REQUEST_CODE, "product.get_sell_shops", param,
				ShopListModel.class);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.space_view:
			if (listener != null) {
				listener.onPanelClosed();
			}
			break;
		case R.id.clear_button:
			if (listener != null) {
				// uid -1 means no seller filter, because the product request sends a seller id
				// only when it is above 0.
				listener.onShopSelected(-1, "自营/店铺");
			}
			break;
		default:
			break;
		}
	}
	
	public void setListener(ShopSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public void onFinish(int requestCode, Object... tag) {

	}

	@Override
	public void onSuccess(int requestCode, Object result, Object... tag)
			throws Exception {
		progressBar.setVisibility(View.GONE);
		ShopListModel model = (ShopListModel) result;
		// A missing or empty shop list also clears earlier shops, so no stale entries stay in the
		// adapter.
		if (model != null && model.getShops() != null
				&& model.getShops().size() > 0) {
			noDataView.setVisibility(View.GONE);
			shopListLayout.setVisibility(View.VISIBLE);
			shops.clear();
			shops.addAll(model.getShops());
			shopAdapter.notifyDataSetChanged();
		} else {
			noDataView.setVisibility(View.VISIBLE);
			shopListLayout.setVisibility(View.GONE);
			shops.clear();
			shopAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onError(int requestCode, Exception e,
			Object... tag) {
		// Shops from an earlier successful response stay in the adapter, but the list is hidden
		// behind the no-data text.
		progressBar.setVisibility(View.GONE);
		noDataView.setVisibility(View.VISIBLE);
		shopListLayout.setVisibility(View.GONE);
		AppUtil.showToast(e.getMessage());
	}

	public interface ShopSelectListener {
		public void onShopSelected(int uid, String nickName);

		public void onPanelClosed();
	}

}
