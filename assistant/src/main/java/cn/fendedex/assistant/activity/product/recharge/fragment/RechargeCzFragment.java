/*
 * Lists the game's top-up offers in a pull-to-refresh list, one page at a time. The first load
 * happens once, when the tab is both visible and has its views, started by whichever of
 * setUserVisibleHint or onActivityCreated sees that first. loadData resets to page 1, and
 * requestProducts sends one request at a time, guarded by requestIdle. onSuccess rebuilds or
 * extends the rows it shares with the adapter and moves pageNo on. Pulling up at the end asks for
 * the next page.
 */
package cn.fendedex.assistant.activity.product.recharge.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.BaseProductFragment;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.ProductListAdapter;
import cn.fendedex.assistant.activity.buy.DcBuyActivity;
import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.http.vo.model.product.ProductListModel;
import cn.fendedex.assistant.http.vo.param.product.ProductListRequestParam;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;

/**
 * The top-up tab (代充/充值): the game's top-up offers (product types "5" and "6"), 20 a page, each
 * opening its top-up detail. Started from an order (type 8), it lists that order's seller and
 * channel again (find_seller_uid, find_channel, find_channel_name).
 */
public class RechargeCzFragment extends BaseProductFragment implements ResponseCallback,
		PullToRefreshBase.OnRefreshListener<ListView> {

	/**
	 * Its top margin is kept equal to scrollState, so the bar sits just below the hub header.
	 */
	public LinearLayout topLayout;
	GameInfoActivity activity;
	private PullToRefreshListView refreshList;
	private ProductListAdapter adapter;
	private View noMoreView;
	private View emptyView;
	/**
	 * The adapter draws straight from this list; onSuccess changes it in place and then notifies,
	 * so it is never replaced.
	 */
	private final List<ViewDataItem> items = new ArrayList<ViewDataItem>();
	/**
	 * Set before loadData is called, so the two lifecycle paths together start at most one first
	 * load.
	 */
	private boolean dataLoaded = false;
	/**
	 * False while a product request is in flight; onSuccess, onError and onFinish each set it back
	 * to true.
	 */
	private boolean requestIdle = true;
	/**
	 * The page to request next; it is sent as start_no and counts pages from 1, not row offsets.
	 */
	int pageNo = 1;
	int pageSize = 20;
	/**
	 * Stays 0 and null unless the fragment was opened with type 8; both are sent with every
	 * request.
	 */
	private int sellerUid;
	private String channelId;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (GameInfoActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recharge_cz, container, false);
		topLayout = (LinearLayout) view.findViewById(R.id.layout_top);
		refreshList = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		// Only pulling from the end is enabled, for the next page; onSuccess turns pulling off
		// after the last page.
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshList.setOnRefreshListener(this);
		// The no-more footer is added once here; afterwards only its visibility changes.
		noMoreView = inflater.inflate(R.layout.no_more_data_layout, null);
		refreshList.getRefreshableView().addFooterView(noMoreView);
		noMoreView.setVisibility(View.GONE);
		// Inflated without a parent; it becomes the list's empty view only when a first page comes
		// back with no goods.
		emptyView = inflater.inflate(R.layout.include_no_data, null);
		((TextView) emptyView.findViewById(R.id.text_view)).setText("暂无充值商品");
		adapter = new ProductListAdapter(activity, items, DcBuyActivity.class);
		refreshList.setAdapter(adapter);
		Bundle args = getArguments();
		// getArguments() must be non-null; a fragment created without arguments fails here.
		if (args.getInt("type") == 8) {
			sellerUid = args.getInt("find_seller_uid");
			channelId = args.getString("find_channel");
			((TextView) view.findViewById(R.id.cz_current_channel_view)).setText(args.getString("find_channel_name"));
		}
		// scrollState is the height the bar sits under: 118 dp when the activity banner is shown,
		// otherwise the header's current measured height.
		scrollState = activity.activityShown ? AppUtil.dpToPx(118) : activity.headLayout.getHeight();
		setTopMargin(topLayout, scrollState);
		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// getView() is null before onCreateView, so a visibility hint that arrives early leaves
		// the first load to onActivityCreated.
		if (isVisibleToUser && getView() != null && !dataLoaded) {
			dataLoaded = true;
			loadData();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (getUserVisibleHint() && !dataLoaded) {
			dataLoaded = true;
			loadData();
		}
	}

	@Override
	public void loadData() {
		// Resetting pageNo makes onSuccess clear the old rows; if a request is still pending, the
		// new one is dropped by requestProducts.
		pageNo = 1;
		requestProducts();
		// The tracking event is sent on every loadData call, even when the request itself was
		// dropped.
		AppUtil.trackEvent("game_info_tabs", getArguments().getString("gameId"), "cz");
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Asks for pageNo, which is already the page after the last one received.
		requestProducts();
	}

	/** one request at a time; a call while one is pending is dropped */
	void requestProducts() {
		// For example, two quick pulls send one request; the second call is ignored, not queued.
		if (!requestIdle) {
			return;
		}
		requestIdle = false;
		ProductListRequestParam param = new ProductListRequestParam();
		param.setPackage_code(getArguments().getString("packageName"));
		param.setGame_id(getArguments().getString("gameId"));
		// Both top-up product types are asked for together in one list.
		param.setProduct_type_id("5,6");
		param.setChannel_id(channelId);
		param.setSeller_uid(sellerUid);
		param.setStart_no(pageNo);
		param.setPage_size(pageSize);
		new ApiRequest(this).request(0, "product.get_product_list", param, ProductListModel.class);
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		requestIdle = true;
		refreshList.onRefreshComplete();
		List<ProductInfoModel> goods = ((ProductListModel) model).getGoods_list();
		// On page 1 the old rows are replaced. The spacer (type 0) and bar (type 1) rows are added
		// only when goods came back, so an empty result leaves items empty and the empty view
		// shows.
		if (pageNo == 1) {
			items.clear();
			if (!goods.isEmpty()) {
				ViewDataItem header = new ViewDataItem();
				header.setType(0);
				items.add(header);
				ViewDataItem bar = new ViewDataItem();
				bar.setType(1);
				items.add(bar);
			}
			refreshList.setEmptyView(goods.isEmpty() ? emptyView : null);
		}
		for (ProductInfoModel product : goods) {
			ViewDataItem item = new ViewDataItem();
			item.setType(2);
			item.setData(product);
			items.add(item);
		}
		// pageNo only moves on when goods came back, so an empty page is asked for again next
		// time.
		if (!goods.isEmpty()) {
			pageNo++;
		}
		// A short page marks the end. With pageSize 20, a page of 20 keeps pulling on and a page
		// of 13 turns it off. When the total is an exact multiple, such as 40, one more empty page
		// is needed before pulling turns off.
		boolean last = goods.size() < pageSize;
		refreshList.setMode(last ? PullToRefreshBase.Mode.DISABLED : PullToRefreshBase.Mode.PULL_FROM_END);
		// The footer shows only when some rows exist, so an empty list shows just the empty view.
		noMoreView.setVisibility(last && !items.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(int requestCode, Exception e, Object... params) {
		// pageNo is left unchanged, so the next pull asks for the same page again.
		requestIdle = true;
		refreshList.onRefreshComplete();
		AppUtil.showToast(e.getMessage());
	}

	@Override
	public void onFinish(int requestCode, Object... params) {
		requestIdle = true;
		refreshList.onRefreshComplete();
	}

	@Override
	public String getTitle() {
		return FendedexApplication.getContext().getString(R.string.chongzhi);
	}

	/** the header has grown by the activity banner: the bar moves below it */
	public void refreshTopHeight() {
		// The margin and scrollState both move to 118 dp, matching what onCreateView sets when the
		// banner is already shown.
		setTopMargin(topLayout, AppUtil.dpToPx(118));
		scrollState = AppUtil.dpToPx(118);
		adapter.notifyDataSetChanged();
	}
}
