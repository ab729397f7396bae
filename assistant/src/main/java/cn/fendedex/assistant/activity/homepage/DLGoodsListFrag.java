/*
 * Shows a paged, pull-to-refresh list of products for one game, filtered by a subtype chosen in a
 * child DLTypeFragment and ordered by price ascending or descending. Every change of filter or
 * order resets startNo to 1 and calls requestProducts, which sends request id 0; onSuccess
 * replaces the list for page 1 or appends later pages, then advances startNo. canRequest keeps at
 * most one request in flight, and reloadPending makes a reset that arrives mid-request drop the
 * stale response and send a fresh one. Refresh, scroll, pull and last-item events go through
 * listener classes that receive this fragment.
 */
package cn.fendedex.assistant.activity.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.leveling.DLTypeFragment;
import cn.fendedex.assistant.entity.product.ProductListCondition;
import cn.fendedex.assistant.entity.product.ProductListOrder;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.activity.homepage.adapter.GoodsAdapter;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.http.vo.model.product.ProductListModel;
import cn.fendedex.assistant.http.vo.param.product.ProductListRequestParam;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DLGoodsListFrag extends BaseFragment implements View.OnClickListener, GameInfoActivity.OnBackListener,
		DLTypeFragment.TypeSelectListener, ResponseCallback {
	PullToRefreshListView refreshListView;
	ListView listView;
	Activity activity;

	/**
	 * This fragment's subtype label; DLTypeFragment, its child, writes into it too.
	 */
	public TextView currentTypeView; // 物品类型筛选条件

	private List<ProductInfoModel> goods;

	private GoodsAdapter adapter;

	private RelativeLayout typeOptionLayout, priceOptionLayout; // 类型选择面板、价格选择面板

	private ImageView typeArrowView, priceArrowView; // 类型选择、价格选择箭头图标

	LinearLayout typeLayout, priceLayout; // 子类别选择布局、价格排序布局

	private TranslateAnimation showAnimation, hideAnimation; // 筛选条件显示动画、筛选条件隐藏动画

	private FragmentManager childFragmentManager;

	private DLTypeFragment typeFragment; // 子类别选择Fragment

	View noMoreView;
	private ProductListCondition selectedCondition; // 记录选中的条件

	private List<ProductListOrder> orders; // 记录选中的排序方式用于请求
	private List<ProductListCondition> conditions; // 记录选中的筛选条件用于请求

	private final int modeDefault = 0;
	private final int modeNone = 0;
	private final int modeAscending = 1;
	private final int modeDescending = 2;

	public String gameId, packageName;

	int sortMode;
	/**
	 * Sent with the request only when above zero; the default 0 leaves the seller unset.
	 */
	int sellerUid;

	int typeMenuState = 0; // 筛选条件布局的显示状态，0、全部隐藏，1、子类型显示

	/**
	 * initViews sets this to false to match the default ascending order; each tap on the price
	 * option flips it.
	 */
	boolean descending = true; //影响价格箭头图标

	/**
	 * 1-based number of the next page to request; onSuccess increments it after each page, so it
	 * is 2 once page 1 has loaded.
	 */
	int startNo = 1;
	int pageSize = 20;
	private boolean firstLoad = true;
	/**
	 * False from the moment a request is sent until its success or error has been handled.
	 */
	private boolean canRequest = true;
	/**
	 * Set when the list is reset while a request is in flight; that response is then dropped and
	 * the request is sent again with the current filter and order.
	 */
	private boolean reloadPending = false;

	private ApiRequest requestManager;

	private String subtypeName; // 子类别名称
	private String productSubtypeId;

	private View emptyView;

	List<ProductInfoModel> products;
	ImageView upView;

	/**
	 * 类型选中和重置动画监听
	 */
	Animation.AnimationListener animationListener = new TypeHideAnimationListener(this);


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored for building the adapter and inflating the list footer in initViews.
		this.activity=activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_leveling2, null);
		initViews(rootView);
		return rootView;
	}


	private void initViews(View rootView) {
		// The arguments bundle must be set before the view is created; "packageName" and "gameId"
		// are read from it and a missing key yields null.
		Bundle b=getArguments();
		packageName=b.getString("packageName");
		gameId=b.getString("gameId");
		requestManager = new ApiRequest(this);

		// 显示动画
		showAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1, TranslateAnimation.RELATIVE_TO_SELF, 0);
		// Both animations slide by the view's own height: show moves from one height above into
		// place, hide moves from place to one height above.
		showAnimation.setDuration(200);
		// 隐藏动画
		hideAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, -1);
		hideAnimation.setDuration(200);
		// Only the hide animation has a listener; the type and price panels share it.
		hideAnimation.setAnimationListener(animationListener);

		childFragmentManager = getChildFragmentManager();

		// 子类别选择
		if (typeFragment == null) {
			// Built only while typeFragment is null, so a recreated view reuses the existing child
			// instead of adding a second one.
			typeFragment = new DLTypeFragment();
			Bundle args  = new Bundle();
			args.putString("gameId", gameId);
			typeFragment.setArguments(args);
			childFragmentManager.beginTransaction().add(R.id.leveling_game_type_layout, typeFragment).commit();
		}
		// Set outside the null check so a reused child reports selections to this instance.
		typeFragment.setSelectListener(this);

		// 游戏子类型
		typeLayout = (LinearLayout) rootView.findViewById(R.id.leveling_game_type_layout);
		typeOptionLayout = (RelativeLayout) rootView.findViewById(R.id.leveling_type_option_layout);
		typeOptionLayout.setOnClickListener(this);
		typeArrowView = (ImageView) rootView.findViewById(R.id.leveling_type_arrow_view);
		currentTypeView = (TextView) rootView.findViewById(R.id.leveling_current_type_view);

		// 价格
		priceLayout = (LinearLayout) rootView.findViewById(R.id.leveling_game_price_layout);
		priceOptionLayout = (RelativeLayout) rootView.findViewById(R.id.leveling_price_option_layout);
		priceOptionLayout.setOnClickListener(this);
		priceArrowView = (ImageView) rootView.findViewById(R.id.leveling_price_arrow_view);
		priceArrowView.setVisibility(View.VISIBLE);

		emptyView = rootView.findViewById(R.id.empty_view);

		orders = new ArrayList<ProductListOrder>();
		conditions = new ArrayList<ProductListCondition>();
		products = new ArrayList<ProductInfoModel>();

		// The default order is price ascending, so descending starts false with the up arrow; the
		// first tap on the price option switches to DESC.
		descending = false;

		// 默认按价格升序
		ProductListOrder order = new ProductListOrder("price", "ASC");
		orders.add(order);
		priceArrowView.setImageResource(R.drawable.indicator_up_icon);
		adapter = new GoodsAdapter(activity, products);

		// 返回顶部
		upView = (ImageView) rootView.findViewById(R.id.up_view);
		upView.setOnClickListener(this);


		refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.pull_refresh_list);
		// Scrolling stays allowed during a refresh; the list starts with pull-from-start only, and
		// onSuccess enables pulling from both ends once a full page arrives.
		refreshListView.setScrollingWhileRefreshingEnabled(true);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		listView = refreshListView.getRefreshableView();
		noMoreView=LayoutInflater.from(activity).inflate(R.layout.no_more_data_layout, null);
		// noMoreView sits inside a wrapper LinearLayout that is added as the list footer; only the
		// inner view starts hidden.
		LinearLayout temp=new LinearLayout(activity);
		temp.addView(noMoreView,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		
		listView.addFooterView(temp);
		noMoreView.setVisibility(View.GONE);
		refreshListView.setOnRefreshListener(new GoodsRefreshListener(this));
		refreshListView.setOnScrollListener(new GoodsScrollListener(this));
		refreshListView.setOnLastItemVisibleListener(new GoodsLastItemVisibleListener(this));
		refreshListView.setOnPullEventListener(new GoodsPullEventListener(this));

		listView.setAdapter(adapter);
		// First load asks for page 1 with the ascending price order and no conditions.
		startNo=1;
		showLoading();
		requestProducts();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leveling_type_option_layout: // 点击子类型选项

			// Tapping the type option toggles the subtype panel; opening it first hides a visible
			// price panel, then asks the child to load subtypes before sliding the panel in.
			if (typeLayout.getVisibility() == View.VISIBLE) { // 当前子类型可见
				typeMenuState = 0;
				typeLayout.startAnimation(hideAnimation);
				typeArrowView.setImageResource(R.drawable.below_btn);
			} else { // 当前子类型不可见
				// 判断价格选项隐藏
				typeMenuState = 1;
				if (priceLayout.getVisibility() == View.VISIBLE) {
					priceLayout.startAnimation(hideAnimation);
					priceArrowView.setImageResource(R.drawable.below_btn);

				}
				// 显示子类型选项
				typeFragment.loadSubtypes();
				typeLayout.setVisibility(View.VISIBLE);
				typeLayout.startAnimation(showAnimation);
				typeArrowView.setImageResource(R.drawable.red_arrow_up);
			}

			break;
		case R.id.leveling_price_option_layout: // 点击排序选项

			// 设置排序方式
			orders.clear();
			// Each tap replaces the single price order with the opposite direction: from
			// descending it becomes ASC with the up arrow, otherwise DESC with the down arrow.
			priceArrowView.setVisibility(View.VISIBLE);
			if (descending) {
				descending = false;
				ProductListOrder order = new ProductListOrder("price", "ASC");
				orders.add(order);
				priceArrowView.setImageResource(R.drawable.indicator_up_icon);
			} else {
				descending = true;
				ProductListOrder order = new ProductListOrder("price", "DESC");
				orders.add(order);
				priceArrowView.setImageResource(R.drawable.indicator_down_icon);

			}
			// Back to page 1 with pull-from-start only, so the response replaces the list.
			// If an earlier request is pending, its response is dropped and this one is sent after it.
			refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			refreshListView.setRefreshing();
			startNo = 1;
			// While a request is pending canRequest is false, so the call below sends nothing and
			// the reload is sent from onSuccess or onError instead.
			reloadPending = !canRequest;
			requestProducts();
			break;
		case R.id.up_view: //返回顶部
			try {
				listView.setSelection(0);
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinish(int requestId, Object... requestParams) {
		// Only clears the loading view and refresh state; canRequest is reopened in onSuccess and
		// onError, not here.
		destroyLoading();
		refreshListView.onRefreshComplete();
		switch (requestId) {
		case 0:
			break;
		}
	}

	@Override
	public void onSuccess(int requestId, Object resObj, Object... requestParams) throws Exception {
		destroyLoading();
		refreshListView.onRefreshComplete();
		switch(requestId) {
		case 0:
			// A response that arrives after a reset is dropped: requests are reopened and page 1
			// is asked for again with the current orders and conditions.
			if (reloadPending) {
				reloadPending = false;
				canRequest = true;
				startNo = 1;
				requestProducts();
				break;
			}
			ProductListModel pageInfo = (ProductListModel) resObj;
			if (pageInfo != null) {
				goods = pageInfo.getGoods_list();
				// Page 1 replaces the list and later pages append. Example: after a full first
				// page of 20, startNo is 2 and the next load appends items 21 to 40.
				if(startNo==1){
					products.clear();
				}
				products.addAll(goods);
				subtypeName = pageInfo.getProduct_subtype_name();
				startNo++;
				// Fewer than pageSize items marks the last page, so only pull-from-start remains;
				// a full page of 20 enables both ends so pulling up loads the next page.
				if (goods.size() < pageSize) {
					refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				} else {
					refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
				}

				// The server's subtype name replaces the label only when it is non-empty and the
				// subtype id is not "0".
				if (!TextUtils.isEmpty(subtypeName) && !"0".equals(pageInfo.getProduct_subtype_id())) {
					currentTypeView.setText(subtypeName);
				}

				if (products.size() > 0) {
					emptyView.setVisibility(View.GONE);
					refreshListView.setVisibility(View.VISIBLE);
				} else {
					emptyView.setVisibility(View.VISIBLE);
					refreshListView.setVisibility(View.GONE);
				}

				adapter.notifyDataSetChanged();

				// startNo above 2 means a second or later page was just appended; the list then
				// scrolls 100 pixels over 2000 ms to bring new rows into view.
				if (startNo > 2) {
					listView.smoothScrollBy(100, 2000);
				}
				// Requests reopen only after the page has been applied.
				canRequest=true;
			}
			break;
		}
	}

	@Override
	public void onError(int requestId, Exception ex, Object... requestParams) {
		destroyLoading();
		refreshListView.onRefreshComplete();
		switch(requestId){
		case 0:
			if (reloadPending) {
				reloadPending = false;
				canRequest = true;
				startNo = 1;
				requestProducts();
				break;
			}
			// startNo is left as it was, so the next request asks for the same page again.
			AppUtil.showToast(ex.getMessage());
			canRequest=true;
			break;
		}
	}

	@Override
	public void onTypeSelected(String productSubtypeId, String productSubtypeName) {
		typeMenuState = 0;
		conditions.clear();
		// Any id other than "-1" becomes a single EQ condition on product_subtype_id; "-1" leaves
		// conditions empty, so the list is unfiltered.
		if (!"-1".equals(productSubtypeId)) {
			selectedCondition = new ProductListCondition("product_subtype_id", "EQ", String.valueOf(productSubtypeId));
			conditions.add(selectedCondition);

		} else { // -1情况
			selectedCondition = null;
		}
		currentTypeView.setText(productSubtypeName);
		subtypeName = productSubtypeName;
		typeArrowView.setImageResource(R.drawable.below_btn);
		typeLayout.startAnimation(hideAnimation);
		refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshListView.setRefreshing();
		// Reloads from page 1 with the same pending-request handling as the price tap.
		startNo = 1;
		reloadPending = !canRequest;
		requestProducts();
	}

	/**
	 * 隐藏正在显示的子类型、排序选项
	 */
	@Override
	public void onReset() {
		// typeMenuState is cleared even when neither panel is visible; only visible panels are
		// animated out.
		typeMenuState = 0;
		if (typeLayout.getVisibility() == View.VISIBLE) {
			typeArrowView.setImageResource(R.drawable.below_btn);
			typeLayout.startAnimation(hideAnimation);
		}
		if (priceLayout.getVisibility() == View.VISIBLE) {
			priceArrowView.setImageResource(R.drawable.below_btn);
			priceLayout.startAnimation(hideAnimation);
		}
	}

	/**
	 * 请求商品列表，上一次请求未结束时不重复请求
	 */
	void requestProducts() {
		// Each request carries the current page, page size, conditions and orders with product
		// type id "7", under request id 0, the id onSuccess and onError handle.
		if (canRequest) {
			canRequest = false;
			ProductListRequestParam param = new ProductListRequestParam();
			param.setPackage_code(packageName);
			param.setGame_id(gameId);
			param.setProduct_type_id("7");
			if (sellerUid > 0) {
				param.setSeller_uid(sellerUid);
			}
			param.setStart_no(startNo);
			param.setPage_size(pageSize);
			param.setSel_where(conditions);
			param.setSel_order(orders);
			requestManager.request(0, "product.get_product_list", param, ProductListModel.class);
		}
	}

	/**
	 * 判断是否需要隐藏子类型、排序选项
	 */
	@Override
	public void onBack() {
		// && binds tighter than ||, so each panel is null-checked before its own visibility is
		// read; either visible panel triggers onReset.
		if (typeLayout != null && typeLayout.getVisibility() == View.VISIBLE || priceLayout != null && priceLayout.getVisibility() == View.VISIBLE) {
			onReset();
		}
	}
}
