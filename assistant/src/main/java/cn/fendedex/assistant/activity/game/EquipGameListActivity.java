/*
 * Builds a sorted list of banner, placeholder and game rows for EquipAdapter from a cached game
 * list and a network refresh. loadData shows the cached GetGamesWithSubtypeModel at once when one
 * exists. On the first load in the process, or when there is no cache, it also requests a fresh
 * list. onSuccess replaces both the rows and the cache with any non-empty reply, and a banner list
 * arriving there adds a type-0 row. The static firstLoad and autoRefresh flags are shared by every
 * instance.
 */
package cn.fendedex.assistant.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.game.adapter.EquipAdapter;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.entity.game.GameWithSubtype;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.request.ActivityConfigRequest;
import cn.fendedex.assistant.http.vo.model.game.GetGamesWithSubtypeModel;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.param.game.GetGamesWithSubtypeParam;
import cn.fendedex.assistant.util.GameListCache;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.assistant.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EquipGameListActivity extends BaseActivity implements View.OnClickListener, ResponseCallback {
	// 请求游戏列表
	private static final int REQUEST_GAMES_LIST = 3236005;
	/**
	 * Both request helpers get this activity as their ResponseCallback, so their replies land in
	 * onSuccess and onError.
	 */
	private ApiRequest httpClient = new ApiRequest(this);
	private TextView titleView;
	private ImageButton backButton;
	private ListView listView;
	private EquipAdapter adapter;
	// 分类外的搜索栏
	private LinearLayout searchLayout;

	private GetGamesWithSubtypeModel gameListModel;
	private List<ViewDataItem> items = new ArrayList<ViewDataItem>();

	private ActivityConfigRequest loader = new ActivityConfigRequest(this);
	private List<BannerByTagModel> advList;

	/**
	 * Static, so it outlives this activity. Only the first loadData in the process, or one with no
	 * cache, sends the game list request.
	 */
	public static boolean firstLoad = true;
	/**
	 * Gates the banner request, the banner pause and resume, and the re-adding of the banner row
	 * when the game list arrives.
	 */
	public static boolean autoRefresh = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_equip_game);
		initViews();
		loadData();
	}

	@Override
	protected void onPause() {
		// Only acts once a non-empty banner list has been received.
		if (advList != null && advList.size() > 0 && autoRefresh && adapter != null) {
			adapter.pauseBanner();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (advList != null && advList.size() > 0 && autoRefresh && adapter != null) {
			adapter.resumeBanner();
		}
		super.onResume();
	}

	private void loadData() {
		ViewDataItem item = new ViewDataItem();
		item.setType(1);
		item.setData("");
		items.add(item);

		// 加载广告
		if (autoRefresh) {
			loader.load();
		}

		gameListModel = GameListCache.load();
		// Example: a second visit with a cache shows the cached games and sends no request. A
		// first visit with a cache shows them and still refreshes. With no cache, the loading view
		// stays until a reply arrives.
		if (gameListModel != null && !firstLoad) {
			for (GameWithSubtype gws : gameListModel.getGame_list()) {
				ViewDataItem myItem = new ViewDataItem();
				myItem.setType(2);
				myItem.setData(gws);
				items.add(myItem);
			}
			sortItems();
			adapter.notifyDataSetChanged();
		} else {
			if (gameListModel == null) {
				showLoading();
			} else {
				for (GameWithSubtype gws : gameListModel.getGame_list()) {
					ViewDataItem myItem = new ViewDataItem();
					myItem.setType(2);
					myItem.setData(gws);
					items.add(myItem);
				}
				sortItems();
				adapter.notifyDataSetChanged();
			}
			// Cleared before the request goes out, so later visits that find a cache skip the
			// request even if this one fails.
			firstLoad = false;
			GetGamesWithSubtypeParam param = new GetGamesWithSubtypeParam();
			param.setProduct_type_id("2");
			httpClient.request(REQUEST_GAMES_LIST, "game.get_game_list_with_product_type_info", param,
					GetGamesWithSubtypeModel.class);
		}
	}

	private void initViews() {
		// 头部
		titleView = (TextView) findViewById(R.id.activity_title);
		titleView.setText(R.string.zhuangbeidaoju);
		backButton = (ImageButton) findViewById(R.id.activity_back_btn);
		backButton.setOnClickListener(this);

		searchLayout = (LinearLayout) findViewById(R.id.layout_search_view);
		searchLayout.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.lst_equip);
		adapter = new EquipAdapter(this, items, searchLayout, listView);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.activity_back_btn:
				finish();
				break;
			case R.id.layout_search_view:
				Intent intent = new Intent(this, GameListActivity.class);
				startActivity(intent);
				this.overridePendingTransition(R.anim.a_to_b_of_in_1_for_search, R.anim.a_to_b_of_out_1_for_search);
				break;
		}
	}

	@Override
	public void onFinish(int i, Object... objects) {

	}

	@Override
	public void onSuccess(int requestId, Object model, Object... objects) throws Exception {
		switch (requestId) {
			case REQUEST_GAMES_LIST:
				destroyLoading();
				this.gameListModel = (GetGamesWithSubtypeModel) model;
				// A null or empty reply keeps the current rows and the saved cache; the loading
				// view is removed either way.
				if (this.gameListModel != null && this.gameListModel.getGame_list() != null
						&& this.gameListModel.getGame_list().size() > 0) {
					GameListCache.save(this.gameListModel);
					items.clear();
					// The banner row is rebuilt only if the banner list arrived before this reply.
					if (this.advList != null && this.advList.size() > 0 && autoRefresh) {
						ViewDataItem advItem = new ViewDataItem();
						advItem.setType(0);
						advItem.setData(this.advList);
						items.add(advItem);
					}
					ViewDataItem item = new ViewDataItem();
					item.setType(1);
					item.setData("");
					items.add(item);
					for (GameWithSubtype gws : this.gameListModel.getGame_list()) {
						ViewDataItem myItem = new ViewDataItem();
						myItem.setType(2);
						myItem.setData(gws);
						items.add(myItem);
					}
					sortItems();
					adapter.notifyDataSetChanged();
				}
				break;
			// Appends the banner row to whatever rows exist now. When no banners come back, the
			// search bar outside the list is shown instead.
			case 93235264:
				this.advList = (List<BannerByTagModel>) model;
				Logger.info("===============", "i am loaded adv data", "==================");
				if (this.advList != null && this.advList.size() > 0) {
					ViewDataItem advItem = new ViewDataItem();
					advItem.setType(0);
					advItem.setData(this.advList);
					items.add(advItem);
					sortItems();
					adapter.notifyDataSetChanged();
				} else {
					searchLayout.setVisibility(View.VISIBLE);
				}
				break;
		}
	}

	@Override
	public void onError(int i, Exception e, Object... objects) {
		// Any failed request lands here, which closes the loading view and shows the exception's
		// message.
		destroyLoading();
		AppUtil.showToast(e.getMessage());
	}

	private void sortItems() {
		// HomeItemComparator decides the row order, so rows can be appended in any order before
		// this call.
		Collections.sort(this.items, new HomeItemComparator(this));
	}
}
