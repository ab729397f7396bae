/*
 * Shows one official channel's page. It requests the channel page for the channelId passed in the
 * intent and flattens the reply into one list of typed ViewDataItem rows for PlaceDetailAdapter.
 * onCreate sets up the pull-to-refresh list, the hidden footer and the adapter over the shared
 * items list, then sends the first request. onSuccess rebuilds items in a fixed order and notifies
 * the adapter. onSuccess and onError both end the loading indicator and the refresh spinner, so a
 * pull started through PlaceDetailRefreshListener also ends there.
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
import cn.fendedex.assistant.entity.game.Game;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.account.AccountHomeModel;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.http.vo.param.account.PlaceDetailParam;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import java.util.ArrayList;
import java.util.List;

public class PlaceDetailActivity extends BaseActivity implements
		View.OnClickListener, ResponseCallback {

	/**
	 * Tag sent with the channel page request and matched in onSuccess. It has package visibility,
	 * so other classes in this package can use it.
	 */
	static final int CHANNEL_REQUEST_ID = 5589898;
	private ImageButton kefuButton;
	private LinearLayout sellLayout, helpLayout;
	private PullToRefreshMyListView refreshList;
	private MyListView listView;
	private PlaceDetailAdapter adapter;
	private View footerView;
	/**
	 * Backing list given to the adapter. Each successful load clears and refills this same list,
	 * then notifies the adapter.
	 */
	private List<ViewDataItem> items = new ArrayList<ViewDataItem>();

	/**
	 * Package-visible and passed to the adapter. It is null when the "channelId" extra is absent.
	 */
	String channelId = "";
	private String channelName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_place_detail);
		channelId = getIntent().getStringExtra("channelId");
		channelName = getIntent().getStringExtra("channelName");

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
		refreshList.setOnRefreshListener(new PlaceDetailRefreshListener(this));

		// The footer stays hidden until addRecommendProducts reveals it.
		footerView = LayoutInflater.from(this).inflate(
				R.layout.no_more_data_layout, null);
		footerView.setVisibility(View.GONE);
		listView.addFooterView(footerView);

		adapter = new PlaceDetailAdapter(this, items, channelId);
		listView.setAdapter(adapter);

		// load data
		PlaceDetailParam param = new PlaceDetailParam();
		param.setChannel_id(channelId);
		// The loading shown here is dismissed in onSuccess or onError.
		showLoading();
		ApiRequest apiRequest = new ApiRequest(this);
		apiRequest.request(CHANNEL_REQUEST_ID, "app.official_channel_page", param,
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
		// Loading and refresh are ended before the tag check, so they close for any tag.
		destroyLoading();
		refreshList.onRefreshComplete();
		switch (tag) {
		case CHANNEL_REQUEST_ID:
			// A result of another type leaves the current items untouched.
			if (result != null && result instanceof AccountHomeModel) {
				AccountHomeModel model = (AccountHomeModel) result;
				setTitle(getString(R.string._s_guanfangpindao,
						model.getOfficial_ch_name()));

				// Rows are rebuilt in display order: header (type 0), banners (1), hot games title
				// and rows (2, 3), then products title and entries (4, 5). Each section is skipped
				// when its list is null or empty, but the header is always added.
				items.clear();
				addHeader(model);
				addBanners(model.getSlide_list());
				addHotGames(model.getHot_game_list());
				addRecommendProducts(model.getRecommend_products());

				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * Adds a type-4 title with empty data and one type-5 row per product, then reveals the footer.
	 */
	private void addRecommendProducts(List<ProductInfoModel> list) {
		if (list == null || list.size() <= 0) {
			return;
		}

		// 更多产品
		ViewDataItem titleItem = new ViewDataItem();
		titleItem.setType(4);
		titleItem.setData("");
		items.add(titleItem);

		for (ProductInfoModel d : list) {
			ViewDataItem item = new ViewDataItem();
			item.setType(5);
			item.setData(d);
			items.add(item);
		}

		footerView.setVisibility(View.VISIBLE);
	}

	/**
	 * Adds a type-2 title, then at most two type-3 rows. Each row is a List<Game> of up to four
	 * slots, and a null ends the row.
	 */
	private void addHotGames(List<Game> list) {
		if (list == null || list.size() <= 0) {
			return;
		}
		ViewDataItem item1_hotGame = new ViewDataItem();
		item1_hotGame.setType(2);
		item1_hotGame.setData("");
		items.add(item1_hotGame);

		// Rows are ceil(size / 4), capped at 2, and forced to 2 when there are exactly four games.
		// With 4 games the count goes 1, then 2, so the second row is just [null]. With 10 games
		// it is 3, capped to 2.
		int rows = list.size() / 4 + (list.size() % 4 == 0 ? 0 : 1);
		rows = rows > 2 ? 2 : rows;// 最大显示2行
		rows = (rows == 1 && list.size() == 4) ? 2 : rows;// 如只有4个游戏也显示为2行

		int size = list.size();

		// Each row takes games from 4*i until the first index past the end, then appends one null.
		// The second row never takes its fourth game. With 7 games, row 0 holds games 0-3 and row
		// 1 holds games 4, 5, 6 and null. With 8 or more games, row 1 is still games 4-6 plus
		// null, so at most seven games appear.
		for (int i = 0; i < rows; i++) {
			int k = 4 * i;
			int k1 = k + 1;
			int k2 = k1 + 1;
			int k3 = k2 + 1;

			List<Game> row = new ArrayList<Game>();
			if (k < size) {
				row.add(list.get(k));
				if (k1 < size) {
					row.add(list.get(k1));
					if (k2 < size) {
						row.add(list.get(k2));
						if (k3 < size) {
							if (i < 1) {
								row.add(list.get(k3));
							} else {
								row.add(null);
							}
						} else {
							row.add(null);
						}
					} else {
						row.add(null);
					}
				} else {
					row.add(null);
				}
			} else {
				row.add(null);
			}

			ViewDataItem item = new ViewDataItem();
			item.setType(3);
			item.setData(row);
			items.add(item);
		}
	}

	/**
	 * All banners go into one type-1 row whose data is the whole list.
	 */
	private void addBanners(List<BannerByTagModel> banners) {
		if (banners == null || banners.size() <= 0) {
			return;
		}
		ViewDataItem item = new ViewDataItem();
		item.setType(1);
		item.setData(banners);
		items.add(item);
	}

	/**
	 * The type-0 header row carries the full response model and is added even when the other
	 * sections are empty.
	 */
	private void addHeader(AccountHomeModel model) {
		ViewDataItem item = new ViewDataItem();
		item.setType(0);
		item.setData(model);
		items.add(item);
	}

	@Override
	public void onError(int tag, Exception error, Object... skipParams) {
		destroyLoading();
		refreshList.onRefreshComplete();
		AppUtil.showToast(error.getMessage());
	}

	@Override
	public void onFinish(int tag, Object... skipParams) {

	}
}
