/*
 * Shows the list of official partner channels. onCreate sets up the pull-to-refresh list, the
 * footer and the adapter over the shared items list, then sends the "app.page" request with
 * position 9. onSuccess clears items and refills them: a places title, rows of up to four places,
 * then a products title and one row per product. It then notifies PlaceListAdapter. onSuccess,
 * onError and onFinish each close the loading indicator, and the first two also end the refresh
 * spinner started through PlaceListRefreshListener.
 */
package cn.fendedex.assistant.activity.qudao;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.activity.publish.SelectPublishGameActivity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.account.AccountHomeModel;
import cn.fendedex.assistant.http.vo.model.account.PlaceModel;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.http.vo.param.account.AccountHomeParam;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import java.util.ArrayList;
import java.util.List;

public class PlaceListActivity extends BaseActivity implements View.OnClickListener,
		ResponseCallback {

	private ImageButton kefuButton;
	private LinearLayout sellLayout, helpLayout;
	private PullToRefreshMyListView refreshList;
	private MyListView listView;
	private PlaceListAdapter adapter;
	private View footerView;
	/**
	 * Given to the adapter, then cleared and refilled in place on each successful load.
	 */
	private List<ViewDataItem> items = new ArrayList<ViewDataItem>();

	/**
	 * Package-visible tag for the list request, checked in onSuccess.
	 */
	static final int CHANNEL_LIST_REQUEST_ID = 9798885;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_list);

		setTitle(getString(R.string.guanfanghezuozhanghao));
		
		kefuButton = (ImageButton) findViewById(R.id.btn_title_bar_kefu);
		kefuButton.setVisibility(View.GONE);
		sellLayout = (LinearLayout) findViewById(R.id.layout_sell);
		sellLayout.setOnClickListener(this);
		sellLayout.setVisibility(View.VISIBLE);
		helpLayout = (LinearLayout) findViewById(R.id.layout_help);
		helpLayout.setOnClickListener(this);
		helpLayout.setVisibility(View.VISIBLE);

		refreshList = (PullToRefreshMyListView) findViewById(R.id.mylistview_pull_refresh_list);
		listView = refreshList.getRefreshableView();
		refreshList.setScrollingWhileRefreshingEnabled(true);
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshList.setOnRefreshListener(new PlaceListRefreshListener(this));

		footerView = LayoutInflater.from(this).inflate(
				R.layout.no_more_data_layout, null);
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);

		adapter = new PlaceListAdapter(this, items);
		listView.setAdapter(adapter);

		// load data
		AccountHomeParam param = new AccountHomeParam();

		// send request
		param.setPosition(9);
		showLoading();
		ApiRequest apiRequest = new ApiRequest(this);
		apiRequest.request(CHANNEL_LIST_REQUEST_ID, "app.page", param,
				AccountHomeModel.class);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.layout_sell) {
			Intent intent = new Intent(this, SelectPublishGameActivity.class);
			startActivity(intent);
		} else if (view.getId() == R.id.layout_help) {
			WebPageLauncher.openHelpPage(this);
		}
	}

	@Override
	public void onSuccess(int tag, Object result, Object... skipParams)
			throws Exception {
		// Loading and refresh end before the tag is checked, so they close for any tag.
		destroyLoading();
		refreshList.onRefreshComplete();
		switch (tag) {
		case CHANNEL_LIST_REQUEST_ID:
			if (result != null && result instanceof AccountHomeModel) {
				// Only a result of the expected type clears and rebuilds the list.
				items.clear();
				AccountHomeModel data = (AccountHomeModel) result;
				addPlaces(data.getOfficial_ch_arr());
				addRecommendProducts(data.getRecommend_products());

				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * Products form the last section: a type-2 title with empty data, then one type-3 row each.
	 * The footer is revealed after them.
	 */
	private void addRecommendProducts(List<ProductInfoModel> list) {
		if (list == null || list.size() <= 0) {
			return;
		}

		// 更多产品
		ViewDataItem titleItem = new ViewDataItem();
		titleItem.setType(2);
		titleItem.setData("");
		items.add(titleItem);

		for (ProductInfoModel d : list) {
			ViewDataItem item = new ViewDataItem();
			item.setType(3);
			item.setData(d);
			items.add(item);
		}

		footerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds a type-0 title, then type-1 rows of up to four places each. Unlike the hot-game grid on
	 * the detail page, there is no row cap and no null padding.
	 */
	private void addPlaces(List<PlaceModel> list) {
		if (list == null || list.size() <= 0) {
			return;
		}

		ViewDataItem item1_place = new ViewDataItem();
		item1_place.setType(0);
		item1_place.setData("");
		items.add(item1_place);

		// Rows are ceil(size / 4). With 6 places there are 2 rows: places 0-3, then places 4 and
		// 5. With 8 places there are exactly 2 full rows.
		int rows = list.size() / 4 + (list.size() % 4 > 0 ? 1 : 0);
		int size = list.size();

		for (int i = 0; i < rows; i++) {
			int k = 4 * i;
			int k1 = k + 1;
			int k2 = k1 + 1;
			int k3 = k2 + 1;

			List<PlaceModel> row = new ArrayList<PlaceModel>();
			// Index 4*i is always inside the list because i stays below rows, so this slot needs
			// no bounds check.
			row.add(list.get(k));
			if (k1 < size) {
				row.add(list.get(k1));
			}
			if (k2 < size) {
				row.add(list.get(k2));
			}
			if (k3 < size) {
				row.add(list.get(k3));
			}
			ViewDataItem item = new ViewDataItem();
			item.setType(1);
			item.setData(row);
			items.add(item);
		}
	}

	@Override
	public void onError(int tag, Exception error, Object... skipParams) {
		// Ends loading and refresh and shows the error message as a toast. The current items stay
		// as they were.
		destroyLoading();
		refreshList.onRefreshComplete();
		AppUtil.showToast(error.getMessage());
	}

	@Override
	public void onFinish(int tag, Object... skipParams) {
		// Closes the loading indicator again when the request finishes.
		destroyLoading();
	}
}
