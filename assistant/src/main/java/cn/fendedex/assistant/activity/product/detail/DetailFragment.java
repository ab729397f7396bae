/*
 * Shows a game's detail tab as a pull-to-refresh list that is only built once the tab is visible
 * and has a view. setUserVisibleHint and onActivityCreated can each trigger loadData. loadData
 * inflates the stub, wires the list and adapter, and sends the detail request. The response comes
 * back in onSuccess, which rebuilds the shared items list through buildItems and notifies the
 * adapter. When the tab is visible, a one-time download popup may follow.
 */
package cn.fendedex.assistant.activity.product.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.activity.product.BaseProductFragment;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.entity.client.AppConfigData;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.request.GameDetailRequest;
import cn.fendedex.assistant.http.vo.model.product.GetGameDetailModel;
import cn.fendedex.assistant.util.PrefUtil;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import java.util.ArrayList;
import java.util.List;

public class DetailFragment extends BaseProductFragment implements ResponseCallback {

	/**
	 * Set in onAttach by casting the host, so attaching to any other activity type throws
	 * ClassCastException.
	 */
	GameInfoActivity activity;
	private ViewStub stubView;
	private ProgressBar progressBar;
	PullToRefreshMyListView listRefresh;
	private MyListView listView;
	private DetailAdapter adapter;
	public String gameId;
	private GetGameDetailModel detailModel;
	/**
	 * userVisible and dataLoaded together keep loading to at most once: whichever of
	 * setUserVisibleHint or onActivityCreated first sees the tab visible with a view sets
	 * dataLoaded before calling loadData.
	 */
	private boolean userVisible = false;
	private boolean dataLoaded = false;

	/**
	 * The request takes this fragment as its callback, so results come back through onSuccess,
	 * onError and onFinish.
	 */
	GameDetailRequest request = new GameDetailRequest(this);

	/**
	 * The same list instance is handed to DetailAdapter. It is cleared and refilled in place
	 * rather than replaced, so the adapter keeps seeing updates.
	 */
	private List<ViewDataItem> items = new ArrayList<ViewDataItem>();


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		userVisible = isVisibleToUser;
		// Visibility can be reported before onCreateView. With no view yet, loading is left to
		// onActivityCreated, which reads userVisible.
		if(!isVisibleToUser || getView() == null || dataLoaded){
			return;
		}
		dataLoaded = true;
		loadData();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode	, resultCode, intent);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (GameInfoActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View vw = inflater.inflate(R.layout.fragment_detail_lazy, null);
		stubView = (ViewStub) vw.findViewById(R.id.viewStub);
		progressBar = (ProgressBar) vw.findViewById(R.id.preProgressBar);
		return vw;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if(!userVisible || getView() == null || dataLoaded){
			return;
		}
		dataLoaded = true;
		loadData();
	}

	@Override
	public String getTitle() {
		return FendedexApplication.getInstance().getString(R.string.xiangqing);
	}

	@Override
	public void loadData(){
		// ViewStub.inflate works only once, since the stub removes itself from the hierarchy. The
		// dataLoaded guard keeps a second call from throwing.
		stubView.inflate();
		initViews();
		AppUtil.trackEvent("game_info_tabs", gameId, "detail");
	}

	/**
	 * Needs the stub inflated first, because the pull-to-refresh list lives inside it. The
	 * fragment must be created with a "gameId" string argument.
	 */
	private void initViews() {
		gameId = getArguments().getString("gameId");
		listRefresh = (PullToRefreshMyListView) getView().findViewById(R.id.mylistview_pull_refresh_list);

		listRefresh.setScrollingWhileRefreshingEnabled(true);
		// Only a pull from the end of the list triggers DetailRefreshListener.
		listRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listRefresh.setOnRefreshListener(new DetailRefreshListener(this));

		listView = listRefresh.getRefreshableView();
		listView.setDividerHeight(0);
		adapter = new DetailAdapter(activity, items, gameId);
		// The adapter is registered with the activity as its destroy listener.
		activity.setDestroyListener(adapter);
		listView.setAdapter(adapter);

		// 发起请求
		request.getGameDetail(gameId);
	}

	/**
	 * Any success hides the progress bar, but only the detail request type is handled.
	 */
	@Override
	public void onSuccess(int reqType, Object responseObj, Object... callbackParams)
			throws Exception {
		progressBar.setVisibility(View.GONE);
		switch (reqType){

			// game detail request
			case 889965: {
				listRefresh.onRefreshComplete();
				if (responseObj != null) {
					detailModel = (GetGameDetailModel) responseObj;
					// The rows are rebuilt from scratch: a type-0 header with no data comes first,
					// then buildItems appends the model-backed rows. A null response keeps the old
					// rows but still ends the refresh.
					items.clear();
					ViewDataItem item = new ViewDataItem();
					item.setType(0);
					item.setData(null);
					items.add(item);
					buildItems();
					adapter.notifyDataSetChanged();

					// The download popup is offered only while this tab is visible and the game
					// has a download URL.
					if(getUserVisibleHint() && StringUtil.isNotEmpty(detailModel.getDownload_url())) {
						showDownloadNotice();
					}
				}
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Row order is fixed. Types 1 and 4 are always added. Type 2 appears if subscribing or taking
	 * an account is allowed, 3 with a non-empty image list, 5 with non-empty ads, and 6 with
	 * non-empty guess-you-like games. Each row carries the whole model; for example, images
	 * without ads, likes or flags give rows 0, 1, 3, 4.
	 */
	private void buildItems() {

		if(detailModel != null ) {

			ViewDataItem item = new ViewDataItem();
			item.setType(1);
			item.setData(detailModel);
			items.add(item);

			if(detailModel.isCan_subscribe() || detailModel.isCan_take_account()){
				item = new ViewDataItem();
				item.setType(2);
				item.setData(detailModel);
				items.add(item);
			}

			if(detailModel.getImage_list() != null && detailModel.getImage_list().size() > 0){
				item = new ViewDataItem();
				item.setType(3);
				item.setData(detailModel);
				items.add(item);
			}

			item = new ViewDataItem();
			item.setType(4);
			item.setData(detailModel);
			items.add(item);

			if(detailModel.getAd() != null && detailModel.getAd().size() > 0){
				item = new ViewDataItem();
				item.setType(5);
				item.setData(detailModel);
				// For the ad row, the activity's viewPager is passed to the adapter before the row
				// is added.
				adapter.setViewPager(activity.viewPager);
				items.add(item);
			}

			if(detailModel.getGuess_user_like() != null && detailModel.getGuess_user_like().size() > 0){
				item = new ViewDataItem();
				item.setType(6);
				item.setData(detailModel);
				items.add(item);
			}

		}

	}


	/**
	 * Ends the pull-to-refresh animation so a failed refresh does not leave the list stuck
	 * refreshing. Existing rows are kept.
	 */
	@Override
	public void onError(int reqType, Exception exception, Object... callbackParams) {
		progressBar.setVisibility(View.GONE);
		listRefresh.onRefreshComplete();
	}

	@Override
	public void onFinish(int what, Object... objs) {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Shows the popup at most once, because the preference is set to false before it opens. The
	 * config needs download_switch of 1 or more and a non-empty kxd; otherwise nothing happens and
	 * the flag is left untouched.
	 */
	private void showDownloadNotice() {
		PrefUtil prefUtil = PrefUtil.getInstance(activity);
		boolean firstShow = prefUtil.getBoolean("firstShowDwnNotice", true);
		AppConfigData appConfig = UserSession.getAppConfig();
		if(appConfig.download_switch < 1 ) return;
		if(!StringUtil.isNotEmpty(appConfig.kxd)) return;
		if(firstShow){

			prefUtil.putBoolean("firstShowDwnNotice", false);

			View contentView = activity.getLayoutInflater().inflate(R.layout.popup_game_down, null);
			// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; true makes the popup
			// focusable.
			PopupWindow popupWindow = new PopupWindow(contentView, -1, -2, true);
			popupWindow.setOutsideTouchable(false);

			//设置背景变暗
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			// Dims the whole activity window while the popup is up. The same lp is then handed to
			// DismissRestoreListener.
			lp.alpha = 0.2f;
			activity.getWindow().setAttributes(lp);
			activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

			popupWindow.setOnDismissListener(new DismissRestoreListener(this, lp));
			contentView.setOnClickListener(new PopupClickListener(this, popupWindow));

			int[] location = new int[2];
			listView.getLocationOnScreen(location);

			// The y position is the list's top on screen plus dpToPx(107), plus dpToPx(28) more
			// when activityShown is set. For example, a top of 300 with those calls giving 214 and
			// 56 places the popup at 570, or 514 without the extra.
			popupWindow.showAtLocation(listView, Gravity.NO_GRAVITY, 0, location[1] + AppUtil.dpToPx(107) + (activity.activityShown ? AppUtil.dpToPx(28) : 0));
		}
	}

	/**
	 * Redraws rows from the current items without reloading, and needs loadData to have created
	 * the adapter first.
	 */
	public void refresh() {
		adapter.notifyDataSetChanged();
	}
}
