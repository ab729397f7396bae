/*
 * Shows a paged list of account-type products for one game inside GameInfoActivity, with channel,
 * server, price and extra filter panels, tag toggles, keyword search and a price sort. The full
 * view is built lazily. Once the fragment is both visible and has a view, loadData inflates the
 * ViewStub, wires the controls in initViews and requests the first page. Each panel callback
 * rebuilds the shared conditions list from the subtype, server and price conditions it keeps,
 * resets pageNo to 1 and calls requestProducts, which lets only one request with code 0 run at a
 * time. onSuccess and onError turn replies into list rows, footers or the empty view. onScroll
 * moves the activity header and the filter bar, and fetches the next page near the end of the
 * list.
 */
package cn.fendedex.assistant.activity.product.account.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.activity.product.BaseProductFragment;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.account.AccountSearchActivity;
import cn.fendedex.assistant.activity.product.account.adapter.AccountGoodsAdapter;
import cn.fendedex.assistant.activity.publish.account.SelectProductSubTypeActivity;
import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.entity.product.ProductListCondition;
import cn.fendedex.assistant.entity.product.ProductListFilter;
import cn.fendedex.assistant.entity.product.ProductListOrder;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.http.vo.model.product.ProductListModel;
import cn.fendedex.assistant.http.vo.param.product.ProductListRequestParam;
import cn.fendedex.assistant.util.InputLimiter;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase.Mode;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own click, scroll, back, child-panel and HTTP callback, so the listeners registered
 * in initViews route back into the methods below.
 */
public class GoodsFragment extends BaseProductFragment implements
		View.OnClickListener, AbsListView.OnScrollListener, GameInfoActivity.OnBackListener,
		GameChannelAccountFragment.ChannelSelectListener, GamePriceSectionFragment.PriceSelectListener,
		GameServerAccountFragment.ServerSelectListener, GoodsPublicFilterFragment.FilterSelectListener,
		ResponseCallback {
	// 筛选layout层
	LinearLayout channelLayout;
	LinearLayout serverLayout;
	LinearLayout priceLayout;
	LinearLayout filterLayout;
	/**
	 * Read from the arguments in initViews and sent as game_id with every list request; it is also
	 * passed to the channel panel and to the tracking event.
	 */
	public String gameId;
	// 筛选option布局,筛选的内容文字,箭头
	private RelativeLayout channelOptionLayout;
	private RelativeLayout serverOptionLayout;
	private RelativeLayout priceOptionLayout;
	private RelativeLayout filterOptionLayout;

	private ImageView channelArrowView;
	private ImageView serverArrowView;
	private ImageView priceArrowView;
	private ImageView filterArrowView;

	private TextView channelCurrentView;
	private TextView serverCurrentView;
	private TextView priceContentView;
	private TextView filterContentView;

	// 子筛选Fragment
	private GameChannelAccountFragment channelFragment;
	GameServerAccountFragment serverFragment;
	private GamePriceSectionFragment priceFragment;
	private GoodsPublicFilterFragment filterFragment;
	/**
	 * Child fragment manager used to add each panel fragment; the panel fields are checked for
	 * null so a panel already created is reused rather than added again.
	 */
	private FragmentManager childFragments;

	private GameInfoActivity gameActivity;
	private ApiRequest httpRequester;
	private ImageView scrollTopView;
	public LinearLayout topLayout;
	private RelativeLayout searchLayout;
	private TextView searchTextView;
	private MyListView goodsListView;
	public PullToRefreshMyListView pullRefreshView;
	private AccountGoodsAdapter goodsAdapter;
	private View publishView;
	private TextView emptyHintView;
	private Button publishButton;
	private Button clearFilterButton;
	/**
	 * showAnim slides a panel down from one own height above into place, and hideAnim slides it
	 * back up; both take 200 ms, and only hideAnim has a listener.
	 */
	private TranslateAnimation showAnim;
	private TranslateAnimation hideAnim;
	// 标签
	TextView officialTab;
	TextView kfjtTab;
	TextView xcyhTab;
	TextView zhbpTab;

	/**
	 * Tag flags sent with each request, 0 for off and 1 for on; isOfficial can start at 1 from the
	 * arguments, and clearAllFilters resets all four to 0.
	 */
	int isOfficial;
	int isSupportKefu;
	int isXcPromotion;
	int isBackReturnMoney;
	/**
	 * Preset channel and server, read from the arguments only when type is 4; loadData turns
	 * non-empty values into the starting conditions.
	 */
	String subTypeId;
	String subTypeName;
	String serverId;
	String serverName;
	/**
	 * Seller filter, sent only when above 0; it stays 0 unless type 4 arguments supply it, with -1
	 * as the default there.
	 */
	int sellerUid;
	public String packageName;
	int type;
	private String gameName;
	/**
	 * Cleared on an empty first page and checked by onError; the rows the adapter actually shows
	 * live in listItems.
	 */
	private List<ProductInfoModel> productList;
	private List<ProductListOrder> orders;
	/**
	 * The where-clauses sent as sel_where; the panel callbacks clear and rebuild this list from
	 * subTypeCondition, serverCondition and priceCondition, so those three fields decide what
	 * survives a rebuild.
	 */
	private List<ProductListCondition> conditions;
	private final int typeAll = 0;
	/**
	 * Request code for AccountSearchActivity, matched in onActivityResult.
	 */
	private final int searchRequestCode = 153;
	// 子panel的显示状态
	private final int filterNone = 0;
	private final int filterChannel = 1;
	private final int filterServer = 2;
	private final int filterPrice = 3;
	private final int filterOther = 4;

	/**
	 * Which panel should stay open once a hide animation ends, one of the filter constants above;
	 * it must be set before the hide starts, because hideAnimListener reads it only at the end.
	 */
	int currentPanel = 0;
	// 当前按价格排序类型
	private boolean priceAscending = true;
	// 当前使用筛选
	private List<ProductListFilter> productFilters;
	/**
	 * Search keyword from AccountSearchActivity; when not empty the request switches to
	 * product.search, and the end-of-list footer becomes the search variant.
	 */
	private String keyWord;
	/**
	 * Next page to request: set to 1 for every reload and raised by one after each non-empty
	 * reply, so after page 1 arrives it holds 2.
	 */
	int pageNo = 1;
	/**
	 * Page size for requests; a reply shorter than this ends paging, and onScroll also uses it as
	 * a row threshold.
	 */
	private int pageSize = 20;

	private String channelName;
	/**
	 * userVisible and dataLoaded make loadData run once, from whichever of setUserVisibleHint or
	 * onActivityCreated first sees the fragment visible with its view created.
	 */
	private boolean userVisible = false;
	private boolean dataLoaded = false;
	private ViewStub lazyViewStub;
	private ProgressBar loadingBar;
	/**
	 * Set when the user picks the all-channels entry (id -1); onSuccess then lets the channel
	 * label show the all name returned by the server.
	 */
	private boolean allSubTypeSelected = false;
	// 重要条件
	private ProductListCondition subTypeCondition;
	private ProductListCondition serverCondition;
	private ProductListCondition priceCondition;
	/**
	 * Adapter rows. On a filled first page there are two data-less rows of types 0 and 1, then one
	 * type 2 row per product.
	 */
	private List<ViewDataItem> listItems = new ArrayList<ViewDataItem>();

	/**
	 * fragment状态响应setVisibleHint
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.userVisible = isVisibleToUser;
		// 因为 getView() != null 确保了 Fragment 的 onCreateView () 方法执行完毕
		if (isVisibleToUser && getView() != null && !dataLoaded) {
			dataLoaded = true;
			loadData();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException for any other host; later code reaches into this
		// activity's headLayout, gameId, activityShown and closeActivity.
		gameActivity = (GameInfoActivity) activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only the shell with the ViewStub and a progress bar is inflated here; the full layout
		// comes from the stub when loadData runs.
		View view = inflater.inflate(R.layout.goods_fragment_lazy, null);
		lazyViewStub = (ViewStub) view.findViewById(R.id.viewStub);
		loadingBar = (ProgressBar) view.findViewById(R.id.preProgressBar);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Covers the case where the visible hint arrived before the view existed, when
		// setUserVisibleHint could not load.
		if (userVisible && getView() != null && !dataLoaded) {
			dataLoaded = true;
			loadData();
		}
	}

	@Override
	public void loadData() {
		// A ViewStub can be inflated only once; both callers shown set dataLoaded first, so this
		// runs once per fragment.
		lazyViewStub.inflate();
		// initViews must run before the condition code below, because it reads subTypeId and
		// serverId from the arguments and creates the conditions list.
		initViews();

		// The Handler uses the calling thread's looper, and LoadServersTask runs once 500 ms
		// later.
		Handler handler = new Handler();
		handler.postDelayed(new LoadServersTask(this), 500);

		// 初始渠道不为空的情况
		if (StringUtil.isNotEmpty(subTypeId)) {
			channelCurrentView.setText(subTypeName);
			this.subTypeCondition = new ProductListCondition("product_subtype_id", "EQ", subTypeId);
			this.conditions.add(subTypeCondition);
		}
		// 初始区服不为空的情况
		if (StringUtil.isNotEmpty(serverId)) {
			serverCurrentView.setText(serverName);
			this.serverCondition = new ProductListCondition("server_id", "EQ", serverId);
			this.conditions.add(serverCondition);
		}
		
		// The preset conditions are in place before this first-page request, so the opening list
		// is already narrowed to them.
		pageNo = 1;
		requestProducts();

		AppUtil.trackEvent("game_info_tabs", gameId, "zh");
	}

	private void initViews() {
		Bundle bundle = getArguments();
		packageName = bundle.getString("packageName");
		gameId = bundle.getString("gameId");
		gameName = bundle.getString("gameName");
		type = bundle.getInt("type", typeAll);
		// Type 4 carries a preset channel, server, seller and official flag; other types,
		// including the default typeAll of 0, start unfiltered.
		if (4 == type) {
			subTypeId = bundle.getString("subTypeId");
			subTypeName = bundle.getString("subTypeName");
			serverId = bundle.getString("serverId");
			serverName = bundle.getString("serverName");
			sellerUid = bundle.getInt("sellerUid", -1);
			if (bundle.getBoolean("official")) {
				isOfficial = 1;
			}
		}
		
		// ==========================所有层引用控件=====================

		officialTab = (TextView) getView().findViewById(R.id.rb_official);
		kfjtTab = (TextView) getView().findViewById(R.id.rb_kfjt);
		xcyhTab = (TextView) getView().findViewById(R.id.rb_xcyh);
		zhbpTab = (TextView) getView().findViewById(R.id.rb_zhbp);
		officialTab.setOnClickListener(tabClickListener);
		kfjtTab.setOnClickListener(tabClickListener);
		xcyhTab.setOnClickListener(tabClickListener);
		zhbpTab.setOnClickListener(tabClickListener);
		// Draws the tags from the flags, so an official preset from the arguments already shows as
		// selected.
		refreshTabStyles();

		scrollTopView = (ImageView) getView().findViewById(R.id.up_view);
		scrollTopView.setOnClickListener(this);
		getView().findViewById(R.id.sort_layout_button).setOnClickListener(this);

		showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0);
		showAnim.setDuration(200);
		hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f);
		hideAnim.setDuration(200);
		hideAnim.setAnimationListener(hideAnimListener);
		// ======================Frangment初始化代码==========================
		// http request
		childFragments = getChildFragmentManager();
		// Replies to this requester come back to onSuccess, onError and onFinish on this fragment.
		httpRequester = new ApiRequest(this);

		// ========================第一层引用控件===============================
		// Channel
		if (channelFragment == null) {
			channelFragment = new GameChannelAccountFragment();
			childFragments.beginTransaction().add(R.id.account_game_channel_layout, channelFragment).commit();
		}
		channelFragment.setListener(this);
		channelLayout = (LinearLayout) getView().findViewById(R.id.account_game_channel_layout);
		channelOptionLayout = (RelativeLayout) getView().findViewById(R.id.account_channel_option_layout);
		channelOptionLayout.setOnClickListener(this);
		channelArrowView = (ImageView) getView().findViewById(R.id.account_channel_arrow_view);
		channelCurrentView = (TextView) getView().findViewById(R.id.account_current_channel_view);

		// 顶布局
		topLayout = (LinearLayout) getView().findViewById(R.id.layout_top);
		// When the activity reports activityShown, the filter bar starts 118 dp down instead of
		// below the measured header.
		if (gameActivity.activityShown) {
			setTopMargin(topLayout, AppUtil.dpToPx(118));
		}

		// 服务器
		if (serverFragment == null) {
			serverFragment = new GameServerAccountFragment();
			childFragments.beginTransaction().add(R.id.account_game_server_layout, serverFragment).commit();
		}
		serverFragment.setListener(this);
		serverLayout = (LinearLayout) getView().findViewById(R.id.account_game_server_layout);
		serverOptionLayout = (RelativeLayout) getView().findViewById(R.id.account_server_option_layout);
		serverOptionLayout.setOnClickListener(this);
		serverArrowView = (ImageView) getView().findViewById(R.id.account_server_arrow_view);
		serverCurrentView = (TextView) getView().findViewById(R.id.account_current_server_view);

		// 价格区间
		if (priceFragment == null) {
			priceFragment = new GamePriceSectionFragment();
			childFragments.beginTransaction().add(R.id.account_game_price_layout, priceFragment).commit();
		}
		priceFragment.setListener(this);
		priceLayout = (LinearLayout) getView().findViewById(R.id.account_game_price_layout);
		priceOptionLayout = (RelativeLayout) getView().findViewById(R.id.account_price_option_layout);
		priceOptionLayout.setOnClickListener(this);
		priceArrowView = (ImageView) getView().findViewById(R.id.account_price_arrow_view);
		priceContentView = (TextView) getView().findViewById(R.id.account_price_content_view);

		// 筛选条件
		if (filterFragment == null) {
			filterFragment = new GoodsPublicFilterFragment();
			childFragments.beginTransaction().add(R.id.account_game_filter_layout, filterFragment).commit();
		}
		filterFragment.setListener(this);
		filterLayout = (LinearLayout) getView().findViewById(R.id.account_game_filter_layout);
		filterOptionLayout = (RelativeLayout) getView().findViewById(R.id.account_filter_option_layout);
		filterOptionLayout.setOnClickListener(this);
		filterArrowView = (ImageView) getView().findViewById(R.id.account_filter_arrow_view);
		filterContentView = (TextView) getView().findViewById(R.id.account_filter_content_view);

		searchTextView = (TextView) getView().findViewById(R.id.tv_search);
		searchLayout = (RelativeLayout) getView().findViewById(R.id.layout_search);
		searchLayout.setOnClickListener(this);

		// hasActiveFilter and clearAllFilters null-check these lists because they are created only
		// here.
		productList = new ArrayList<ProductInfoModel>();
		orders = new ArrayList<ProductListOrder>();
		conditions = new ArrayList<ProductListCondition>();
		// ==============================list view======================

		pullRefreshView = (PullToRefreshMyListView) getView().findViewById(R.id.pull_refresh_grid);
		goodsListView = pullRefreshView.getRefreshableView();
		// Pulling from the end loads more pages; onSuccess sets DISABLED once the last page
		// arrives, and every reload sets this mode back.
		pullRefreshView.setMode(Mode.PULL_FROM_END);
		pullRefreshView.setScrollingWhileRefreshingEnabled(true);
		// 底部无更多数据
		noMoreView = LayoutInflater.from(gameActivity).inflate(R.layout.no_more_data_layout, null);
		noMoreSearchView = LayoutInflater.from(gameActivity).inflate(R.layout.no_more_data_account_search_layout, null);

		// One footer holds both end-of-list views, so onSuccess can show the plain one or the
		// search one by toggling visibility; both start hidden.
		LinearLayout footView = new LinearLayout(gameActivity);
		footView.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		footView.addView(noMoreView, params);
		footView.addView(noMoreSearchView, params);
		goodsListView.addFooterView(footView);
		noMoreView.setVisibility(View.GONE);
		noMoreSearchView.setVisibility(View.GONE);
		noMoreSearchView.setOnClickListener(new ClearFiltersClickListener(this));

		goodsListView.setOnScrollListener(this);
		pullRefreshView.setOnRefreshListener(new LoadMoreListener(this));

		// The publish view becomes the list's empty view. It holds the hint text, a publish button
		// and a clear-filter button, and stays hidden until a first page comes back empty or
		// fails.
		publishView = LayoutInflater.from(gameActivity).inflate(R.layout.product_publish_view, null);
		emptyHintView = (TextView) publishView.findViewById(R.id.txt_desc);
		publishButton = (Button) publishView.findViewById(R.id.btn_publish_pro);
		publishButton.setOnClickListener(this);

		clearFilterButton = (Button) publishView.findViewById(R.id.btn_clear_filter);
		clearFilterButton.setOnClickListener(this);
		publishView.setVisibility(View.GONE);

		goodsAdapter = new AccountGoodsAdapter(gameActivity, listItems);
		goodsListView.setAdapter(goodsAdapter);
		// scrollState is the filter bar's top margin and scrollOffset the header's. Here the bar
		// is placed under the header at its measured height, or at 118 dp when activityShown.
		scrollState = gameActivity.headLayout.getHeight();
		if (gameActivity.activityShown) {
			scrollState = AppUtil.dpToPx(118);
		}
		setTopMargin(gameActivity.headLayout, scrollOffset);
		setTopMargin(topLayout, scrollState);
	}
	
	/**
	 * Shared by every hide animation. When a slide-up ends, it sets to GONE each panel except the
	 * one currentPanel names, so a panel just opened by the same click survives the others
	 * closing.
	 */
	Animation.AnimationListener hideAnimListener = new Animation.AnimationListener() {

		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		/**
		 * 收缩动画结束时
		 */
		@Override
		public void onAnimationEnd(Animation animation) {
			// 只保留当前展开的面板
			if (currentPanel != filterChannel) {
				channelLayout.setVisibility(View.GONE);
			}
			if (currentPanel != filterServer) {
				serverLayout.setVisibility(View.GONE);
			}
			if (currentPanel != filterPrice) {
				priceLayout.setVisibility(View.GONE);
			}
			if (currentPanel != filterOther) {
				filterLayout.setVisibility(View.GONE);
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 4 runs RefreshTask 500 ms later on the Timer's background thread, not the main
		// thread; the wrapper cancels the timer after that single run so its thread ends.
		if (requestCode == 4) {
			final Timer timer = new Timer();
			final TimerTask task = new RefreshTask(this);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					try {
						task.run();
					} finally {
						timer.cancel();
					}
				}
			}, 500);
			return;
		} else if (requestCode == searchRequestCode && data != null) {
			String key = data.getStringExtra("searchKey");
			this.keyWord = key;
			if (StringUtil.isEmpty(key))
				searchTextView.setText(R.string.sousuo);
			else
				searchTextView.setText(key);
			pageNo = 1;
			requestProducts();
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		// Jumps to the first row and resets both margins to the fully expanded header; any
		// exception here is caught and ignored.
		case R.id.up_view:
			try {
				goodsListView.setSelection(0);
				scrollOffset = 0;
				scrollState = gameActivity.headLayout.getHeight();
				setTopMargin(gameActivity.headLayout, 0);
				setTopMargin(topLayout, gameActivity.headLayout.getHeight());
			} catch (Exception e) {
			}
			break;

		// priceAscending says which direction the next tap sends. Starting from true, the first
		// tap sends price ASC and flips it to false, and the second sends DESC; orders holds at
		// most this one entry.
		case R.id.sort_layout_button:
			this.orders.clear();
			if (priceAscending) {
				priceAscending = false;
				ProductListOrder order = new ProductListOrder("price", "ASC");
				this.orders.add(order);
			} else {
				priceAscending = true;
				ProductListOrder order = new ProductListOrder("price", "DESC");
				this.orders.add(order);
			}
			pullRefreshView.setMode(Mode.PULL_FROM_END);
			pageNo = 1;
			requestProducts();
			break;

		case R.id.layout_search:
			Intent intent = new Intent(gameActivity, AccountSearchActivity.class);
			startActivityForResult(intent, searchRequestCode);
			AppUtil.trackEvent("zh_search");
			break;
		// ------------------------Layout状态切换部分---------------------------------

		case R.id.account_channel_option_layout:
			// Each option toggles its own panel. Closing sets currentPanel to none so
			// hideAnimListener hides it. Opening first names the panel in currentPanel, then
			// slides up any other open panel and slides this one down; the other three cases
			// follow the same pattern.
			if (channelLayout.getVisibility() == View.VISIBLE) { // 展开中
				currentPanel = filterNone;
				channelLayout.startAnimation(hideAnim);
				channelArrowView.setImageResource(R.drawable.below_btn);
			} else { // 收缩
				currentPanel = filterChannel;
				if (serverLayout.getVisibility() == View.VISIBLE) {
					serverLayout.startAnimation(hideAnim);
					serverArrowView.setImageResource(R.drawable.below_btn);
				}
				if (priceLayout.getVisibility() == View.VISIBLE) {
					priceLayout.startAnimation(hideAnim);
					priceArrowView.setImageResource(R.drawable.below_btn);
				}

				if (filterLayout.getVisibility() == View.VISIBLE) {
					filterLayout.startAnimation(hideAnim);
					filterArrowView.setImageResource(R.drawable.below_btn);
				}
				// Only the channel panel reloads its content each time it opens, for the current
				// game.
				channelFragment.loadChannels(gameId);
				channelLayout.setVisibility(View.VISIBLE);
				channelLayout.startAnimation(showAnim);
				channelArrowView.setImageResource(R.drawable.red_arrow_up);
			}
			break;

		case R.id.account_server_option_layout:
			if (serverLayout.getVisibility() == View.VISIBLE) { // 展开中
				currentPanel = filterNone;
				serverLayout.startAnimation(hideAnim);
				serverArrowView.setImageResource(R.drawable.below_btn);
			} else {
				currentPanel = filterServer;
				if (channelLayout.getVisibility() == View.VISIBLE) {
					channelLayout.startAnimation(hideAnim);
					channelArrowView.setImageResource(R.drawable.below_btn);
				}
				if (priceLayout.getVisibility() == View.VISIBLE) {
					priceLayout.startAnimation(hideAnim);
					priceArrowView.setImageResource(R.drawable.below_btn);
				}
				if (filterLayout.getVisibility() == View.VISIBLE) {
					filterLayout.startAnimation(hideAnim);
					filterArrowView.setImageResource(R.drawable.below_btn);
				}
				serverLayout.setVisibility(View.VISIBLE);
				serverLayout.startAnimation(showAnim);
				serverArrowView.setImageResource(R.drawable.red_arrow_up);
			}
			break;

		case R.id.account_price_option_layout:
			if (priceLayout.getVisibility() == View.VISIBLE) { // 展开中
				currentPanel = filterNone;
				priceLayout.startAnimation(hideAnim);
				priceArrowView.setImageResource(R.drawable.below_btn);
			} else {
				currentPanel = filterPrice;
				if (channelLayout.getVisibility() == View.VISIBLE) {
					channelLayout.startAnimation(hideAnim);
					channelArrowView.setImageResource(R.drawable.below_btn);
				}
				if (serverLayout.getVisibility() == View.VISIBLE) {
					serverLayout.startAnimation(hideAnim);
					serverArrowView.setImageResource(R.drawable.below_btn);
				}
				if (filterLayout.getVisibility() == View.VISIBLE) {
					filterLayout.startAnimation(hideAnim);
					filterArrowView.setImageResource(R.drawable.below_btn);
				}
				priceLayout.setVisibility(View.VISIBLE);
				priceLayout.startAnimation(showAnim);
				priceArrowView.setImageResource(R.drawable.red_arrow_up);
			}
			break;

		case R.id.account_filter_option_layout:
			if (filterLayout.getVisibility() == View.VISIBLE) { // 展开中
				currentPanel = filterNone;
				filterLayout.startAnimation(hideAnim);
				filterArrowView.setImageResource(R.drawable.below_btn);
			} else {
				currentPanel = filterOther;
				if (channelLayout.getVisibility() == View.VISIBLE) {
					channelLayout.startAnimation(hideAnim);
					channelArrowView.setImageResource(R.drawable.below_btn);
				}
				if (serverLayout.getVisibility() == View.VISIBLE) {
					serverLayout.startAnimation(hideAnim);
					serverArrowView.setImageResource(R.drawable.below_btn);
				}
				if (priceLayout.getVisibility() == View.VISIBLE) {
					priceLayout.startAnimation(hideAnim);
					priceArrowView.setImageResource(R.drawable.below_btn);
				}
				filterLayout.setVisibility(View.VISIBLE);
				filterLayout.startAnimation(showAnim);
				filterArrowView.setImageResource(R.drawable.red_arrow_up);
			}
			break;

		case R.id.btn_publish_pro:
			// Publishing needs a logged-in user; the next screen gets the game id and name.
			if (AppUtil.checkLogin()) {
				Intent intent2 = new Intent(gameActivity, SelectProductSubTypeActivity.class);
				intent2.putExtra("game_id", gameId);
				intent2.putExtra("game_name", gameName);
				startActivity(intent2);
			}
			break;
		case R.id.btn_clear_filter:
			clearAllFilters();
			break;
		}
	}

	// ------------------------子筛选项点击－－－－－－－－－－－－－－－－－
	@Override
	public void onChannelSelected(String id, String content) {
		// A new channel rebuilds conditions from scratch. The subtype is always added, even for
		// -1; the server choice is dropped and its label reset; any price condition is kept.
		// Example: channel 12 with price 30 gives product_subtype_id EQ 12 and price LT 30.
		currentPanel = filterNone;
		// 清除上一子渠道条件
		conditions.clear();
		// 点击全部渠道时还原子渠道id
		if ("-1".equals(id)) {
			allSubTypeSelected = true;
		} else {
			allSubTypeSelected = false;
		}
		subTypeCondition = new ProductListCondition("product_subtype_id", "EQ", String.valueOf(id));
		this.conditions.add(subTypeCondition);

		// 子渠道变更时将区服筛选清空
		if (serverCondition != null) {
			serverCondition = null;
			serverId = null;
			serverCurrentView.setText(R.string.xuanzhequfu);
		}
		// 价格条件不清除
		if (priceCondition != null) {
			conditions.add(priceCondition);
		}

		channelCurrentView.setText(content);
		channelName = content;

		channelArrowView.setImageResource(R.drawable.below_btn);
		channelLayout.startAnimation(hideAnim);

		pullRefreshView.setMode(Mode.PULL_FROM_END);
		pageNo = 1;
		requestProducts();

		// The server panel is emptied and reloaded for the chosen channel id, so its list matches
		// the new channel.
		serverFragment.clearServers();
		serverFragment.loadServers(gameActivity.gameId, id);
	}

	@Override
	public void onServerSelected(String id, String content) {
		// -1 leaves no server condition; the stored subtype and price conditions are appended
		// again after the clear.
		currentPanel = filterNone;
		conditions.clear();
		// “全部区服”处理
		if (!"-1".equals(id)) {
			this.serverCondition = new ProductListCondition("server_id", "EQ", String.valueOf(id));
			this.conditions.add(serverCondition);
		} else {
			serverCondition = null;
		}

		if (subTypeCondition != null) {
			this.conditions.add(subTypeCondition);
		}
		if (priceCondition != null) {
			conditions.add(priceCondition);
		}

		serverCurrentView.setText(content);
		serverArrowView.setImageResource(R.drawable.below_btn);
		serverLayout.startAnimation(hideAnim);

		pullRefreshView.setMode(Mode.PULL_FROM_END);
		pageNo = 1;
		requestProducts();
	}

	@Override
	public void onPriceSelected(String content, String value) {
		// Value -1 drops the price condition. Otherwise getPriceOperator picks the operator: 300
		// gives price GT 300, and other values use BETWEEN with the value passed through
		// unchanged.
		currentPanel = filterNone;
		conditions.clear();

		if (!"-1".equals(value)) {
			priceCondition = new ProductListCondition("price", getPriceOperator(value), value);
			this.conditions.add(priceCondition);
		} else {
			priceCondition = null;
		}
		if (serverCondition != null) {
			conditions.add(serverCondition);
		}
		if (subTypeCondition != null) {
			conditions.add(subTypeCondition);
		}

		priceContentView.setText(content);
		priceArrowView.setImageResource(R.drawable.below_btn);
		priceLayout.startAnimation(hideAnim);

		pullRefreshView.setMode(Mode.PULL_FROM_END);
		pageNo = 1;
		requestProducts();
	}

	@Override
	public void onFilterSelected(String content, List<ProductListFilter> productFilters) {
		// The list is stored as given and sent as sel_filter; hasActiveFilter also counts it.
		currentPanel = filterNone;
		filterArrowView.setImageResource(R.drawable.below_btn);
		filterLayout.startAnimation(hideAnim);
		this.productFilters = productFilters;
		reloadList();
	}

	// --------------- 标签显示－－－－－－－－－－－－－－－－－－－－－－－－－－－
	private void refreshTabStyles() {
		// Each tag shows as selected only when its flag is exactly 1.
		setTabStyle(officialTab, isOfficial == 1);
		setTabStyle(kfjtTab, isSupportKefu == 1);
		setTabStyle(xcyhTab, isXcPromotion == 1);
		setTabStyle(zhbpTab, isBackReturnMoney == 1);
	}

	/**
	 * Selected tags get the checked background and one text color; unselected ones get the gray
	 * background and another.
	 */
	private void setTabStyle(TextView tab, boolean isSelected) {
		if (isSelected) {
			tab.setBackgroundResource(R.drawable.btn_product_filter_checked);
			tab.setTextColor(0xFFF14118);
		} else {
			tab.setBackgroundResource(R.drawable.btn_gray_enabled);
			tab.setTextColor(0xFF646464);
		}
	}
	// --------------- 标签显示－－－－－－－－－－－－－－－－－－－－－－－－－－－

	/**
	 * reload列表
	 */
	final void reloadList() {
		// Used after tag or filter changes: redraws the tags, re-enables pulling from the end and
		// asks for page 1.
		refreshTabStyles();
		pullRefreshView.setMode(Mode.PULL_FROM_END);
		pageNo = 1;
		requestProducts();
	}

	/**
	 * 隐藏所有子项筛选布局
	 */
	@Override
	public void hideAllPanels() {
		// With currentPanel at none, hideAnimListener sets every panel GONE once the slide-up
		// ends; panels already hidden are left alone.
		currentPanel = filterNone;
		if (channelLayout.getVisibility() == View.VISIBLE) {
			channelArrowView.setImageResource(R.drawable.below_btn);
			channelLayout.startAnimation(hideAnim);
		}
		if (serverLayout.getVisibility() == View.VISIBLE) {
			serverArrowView.setImageResource(R.drawable.below_btn);
			serverLayout.startAnimation(hideAnim);
		}
		if (priceLayout.getVisibility() == View.VISIBLE) {
			priceArrowView.setImageResource(R.drawable.below_btn);
			priceLayout.startAnimation(hideAnim);
		}
		if (filterLayout.getVisibility() == View.VISIBLE) {
			filterArrowView.setImageResource(R.drawable.below_btn);
			filterLayout.startAnimation(hideAnim);
		}
	}

	@Override
	public void onBack() {
		// Back first closes any open panel, and only when none is visible does it close the
		// activity. The null checks cover a back press before loadData has built the views.
		if ((channelLayout != null && channelLayout.getVisibility() == View.VISIBLE)
				|| (serverLayout != null && serverLayout.getVisibility() == View.VISIBLE)
				|| (priceLayout != null && priceLayout.getVisibility() == View.VISIBLE)
				|| (filterLayout != null && filterLayout.getVisibility() == View.VISIBLE)) {
			hideAllPanels();
		} else {
			if (gameActivity instanceof GameInfoActivity) {
				gameActivity.closeActivity();
			}
		}
	}

	/**
	 * true when no code 0 request is in flight.
	 */
	private boolean requestIdle = true;
	/**
	 * Set when a first-page request arrives while one is in flight, so the newest filters are
	 * fetched after the reply returns.
	 */
	private boolean reloadPending = false;

	/**
	 * Only one product request runs at a time. A later-page call made while one is pending is
	 * dropped; a first-page call is held and sent once the pending reply, which is then discarded,
	 * returns. requestIdle is set back only in onSuccess or onFailure for request code 0.
	 */
	void requestProducts() {
		if (requestIdle) {
			requestIdle = false;
		} else {
			if (pageNo == 1) {
				reloadPending = true;
			}
			return;
		}
		// A reload scrolls to the top and shows the loading view; later pages load under the pull
		// footer instead.
		if (pageNo == 1) {
			goodsListView.setSelection(0);
			showLoading();
		}

		ProductListRequestParam param = new ProductListRequestParam();
		param.setPackage_code(packageName);
		param.setGame_id(gameId);
		// The product type id is always 3 here.
		param.setProduct_type_id("3");
		if (sellerUid > 0) {
			param.setSeller_uid(sellerUid);
		}
		param.setStart_no(pageNo);
		param.setPage_size(pageSize);
		param.setSel_where(conditions);
		param.setSel_order(orders);
		// All active filters are sent with every page, so later pages match the first.
		param.setSel_filter(productFilters);
		param.setIs_official(isOfficial);
		param.setIs_support_kefu_screen(isSupportKefu);
		param.setXc_promotion(isXcPromotion);
		param.setGet_back_return_money(isBackReturnMoney);

		param.setKey_word(keyWord);
		// A non-empty keyword switches to product.search with the same parameters.
		String method = "product.get_product_list";
		if (!StringUtil.isEmpty(keyWord)) {
			method = "product.search";
		}
		// Request code 0 ties the reply to the case 0 branches in onSuccess and onError.
		httpRequester.request(0, method, param, ProductListModel.class);
	}

	// ----------------筛选---------------
	private String getPriceOperator(String value) {
		// Maps the price choice to a comparison: 30 gives LT, 300 gives GT, and anything else
		// gives BETWEEN.
		if ("30".equals(value)) {
			return "LT";
		} else if ("300".equals(value)) {
			return "GT";
		} else {
			return "BETWEEN";
		}
	}

	private View noMoreSearchView;

	private View noMoreView;

	/**
	 * tab 块点击事件监听
	 */
	View.OnClickListener tabClickListener = new TagFilterClickListener(this);

	@Override
	public void onFinish(int requestCode, Object... param) {
		// Hides the loading bar and ends the pull indicator; no request code gets further handling
		// here.
		loadingBar.setVisibility(View.GONE);
		pullRefreshView.onRefreshComplete();
		switch (requestCode) {
		case 0:
			break;
		}
	}

	@Override
	public void onSuccess(int requestCode, Object result, Object... param) throws Exception {
		destroyLoading();
		loadingBar.setVisibility(View.GONE);
		pullRefreshView.onRefreshComplete();
		switch (requestCode) {
		case 0:
			// The slot is freed first so the pending reload below can send. This reply is then
			// ignored, because newer filters are waiting.
			requestIdle = true;
			if (reloadPending) {
				reloadPending = false;
				requestProducts();
				break;
			}
			// A reply counts as filled only when goods_list has items; a null model, null list or
			// empty list falls to the else branch.
			ProductListModel productListModel = (ProductListModel) result;
			if (productListModel != null && productListModel.getGoods_list() != null
					&& productListModel.getGoods_list().size() > 0) {
				publishView.setVisibility(View.GONE);
				pullRefreshView.setEmptyView((View) null);
				// Page 1 replaces the rows: two placeholder rows of types 0 and 1 come first, then
				// the product rows below.
				if (pageNo == 1) {
					listItems.clear();
					ViewDataItem homeItem = new ViewDataItem();
					homeItem.setType(0);
					homeItem.setData(null);
					listItems.add(homeItem);
					ViewDataItem baseItem = new ViewDataItem();
					baseItem.setType(1);
					baseItem.setData(null);
					listItems.add(baseItem);
				}
				for (ProductInfoModel item : productListModel.getGoods_list()) {
					ViewDataItem homeItem = new ViewDataItem();
					homeItem.setType(2);
					homeItem.setData(item);
					listItems.add(homeItem);
				}
				// Example: a first page of 20 items leaves pageNo at 2 and keeps pulling enabled.
				// A page of 7 shows the end footer and disables pulling.
				pageNo++;
				if (productListModel.getGoods_list().size() < pageSize) {
					if (StringUtil.isEmpty(keyWord)) {
						noMoreView.setVisibility(View.VISIBLE);
						noMoreSearchView.setVisibility(View.GONE);
					} else {
						noMoreView.setVisibility(View.GONE);
						noMoreSearchView.setVisibility(View.VISIBLE);
					}
					pullRefreshView.setMode(Mode.DISABLED);
				} else {
					noMoreView.setVisibility(View.GONE);
					noMoreSearchView.setVisibility(View.GONE);
					pullRefreshView.setMode(Mode.PULL_FROM_END);
				}
				// The reply names the channel of its results. The label and subTypeCondition
				// follow it unless it is the all name and the user did not pick all, which keeps a
				// preset or chosen label. The new condition joins conditions only when a later
				// callback rebuilds the list.
				channelName = productListModel.getProduct_subtype_name();
				if (!TextUtils.isEmpty(channelName) && (!getString(R.string.quanbu).equals(channelName) || allSubTypeSelected)) { // 设置渠道
					channelCurrentView.setText(channelName);
					subTypeCondition = new ProductListCondition("product_subtype_id", "EQ",
							String.valueOf(productListModel.getProduct_subtype_id()));
				}
				// pageNo is already raised, so this runs for page 2 and later and scrolls the list
				// by 150 px over 2000 ms.
				if (pageNo > 2)
					goodsListView.smoothScrollBy(150, 2000);
			} else {
				// An empty first page clears the rows and shows the publish view. With any active
				// filter, a not-found hint, the clear button and a toast are shown; otherwise the
				// formatted hint built with the account label appears and the clear button is
				// hidden.
				if (pageNo == 1) {
					listItems.clear();
					productList.clear();
					publishView.setVisibility(View.VISIBLE);
					pullRefreshView.setEmptyView(publishView);
					pullRefreshView.setMode(Mode.DISABLED);
					noMoreView.setVisibility(View.GONE);
					if (hasActiveFilter()) {
						emptyHintView.setText("没有找到商品额~");
						clearFilterButton.setVisibility(View.VISIBLE);
						AppUtil.showToast("无匹配结果，请重新查找");

					} else {
						emptyHintView.setText(gameActivity.getString(R.string.muqianhaimeiyoushangpino,
								gameActivity.getString(R.string.account)));
						clearFilterButton.setVisibility(View.GONE);
					}
				} else if (pageNo > 1) {
					if (StringUtil.isEmpty(keyWord)) {
						noMoreView.setVisibility(View.VISIBLE);
						noMoreSearchView.setVisibility(View.GONE);
					} else {
						noMoreView.setVisibility(View.GONE);
						noMoreSearchView.setVisibility(View.VISIBLE);
					}
					pullRefreshView.setMode(Mode.DISABLED);
				}
			}
			// Runs for every path that reaches here, including an empty first page, so the adapter
			// drops cleared rows.
			goodsAdapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onError(int requestCode, Exception ex, Object... param) {
		destroyLoading();
		loadingBar.setVisibility(View.GONE);
		pullRefreshView.onRefreshComplete();
		switch (requestCode) {
		case 0:
			// A failed first page shows the publish view when productList is empty; the hint and
			// buttons keep whatever state they last had.
			if (productList.size() == 0 && pageNo == 1) {
				publishView.setVisibility(View.VISIBLE);
				pullRefreshView.setEmptyView(publishView);
			}
			// As in onSuccess, the slot is freed and a held reload is sent. A failed later page
			// leaves pageNo unchanged, so the next load asks for the same page again.
			requestIdle = true;
			if (reloadPending) {
				reloadPending = false;
				requestProducts();
			}
			break;
		}
	}

	@Override
	public String getTitle() {
		// The tab title is the account string, read through the application context.
		return FendedexApplication.getContext().getString(R.string.account);
	}

	// -----------------------listview滑动-------------------------------------
	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// headerView is the adapter's header row. Its screen y, plus 1 and minus the status bar
		// height, gives how far it has moved. Example: a 50 px status bar and header y of 19 give
		// offset -30, so the activity header moves up 30 px and the filter bar sits at header
		// height minus 30.
		if (goodsAdapter != null && goodsAdapter.headerView != null) {
			int[] location = {-1, -1};
			goodsAdapter.headerView.getLocationOnScreen(location);
			int offset = location[1] + 1 - InputLimiter.getStatusBarHeight(gameActivity);
			// Row 1 first is the partial-collapse case. Once later rows lead, the header is pushed
			// off by its own height and the bar is pinned at 0, while row 0 restores the expanded
			// layout.
			if (firstVisibleItem == 1) {
				setTopMargin(gameActivity.headLayout, offset);
				setTopMargin(topLayout, gameActivity.headLayout.getHeight() - Math.abs(offset));
				this.scrollOffset = offset;
				this.scrollState = gameActivity.headLayout.getHeight() - Math.abs(offset);
			} else if (firstVisibleItem > 1) {
				this.scrollOffset = gameActivity.headLayout.getHeight() * -1;
				this.scrollState = 0;
				setTopMargin(gameActivity.headLayout, gameActivity.headLayout.getHeight() * -1);
				setTopMargin(topLayout, 0);
			} else if (firstVisibleItem == 0) {
				this.scrollOffset = 0;
				this.scrollState = gameActivity.headLayout.getHeight();
				setTopMargin(gameActivity.headLayout, 0);
				setTopMargin(topLayout, gameActivity.headLayout.getHeight());
			}

		}
		// The scroll-to-top button appears once first plus visible count reaches pageSize; for
		// example, 12 plus 9 visible rows gives 21 and shows it.
		if (firstVisibleItem + visibleItemCount >= pageSize) {
			scrollTopView.setVisibility(View.VISIBLE);
		} else {
			scrollTopView.setVisibility(View.GONE);
		}
		// Prefetch fires when the first visible row is exactly ten from the total, and only while
		// pulling from the end is enabled. Example: with 42 rows counted it fires at row 32, and
		// requestProducts drops the call if a request is still running.
		if (totalItemCount >= pageSize && firstVisibleItem == (totalItemCount - 10)) {
			if (pullRefreshView.getCurrentMode() == Mode.PULL_FROM_END) {
				requestProducts();
			}
		}
	}

	/**
	 * Any condition, order, extra filter, keyword or set tag flag counts, so even a price sort
	 * alone makes an empty result offer clearing filters.
	 */
	private boolean hasActiveFilter() {
		return (conditions != null && conditions.size() > 0) || (orders != null && orders.size() > 0) || (productFilters != null && productFilters.size() > 0)
				|| StringUtil.isNotEmpty(keyWord) || isOfficial > 0 || isSupportKefu > 0 || (isXcPromotion > 0)
				|| isBackReturnMoney > 0;
	}

	/**
	 * Resets every source hasActiveFilter looks at, and nulls the stored conditions so later panel
	 * callbacks do not append them again, then requests page 1.
	 */
	final void clearAllFilters() {
		if (conditions != null) {
			conditions.clear();
			serverCurrentView.setText(R.string.xuanzhequfu);
			channelCurrentView.setText(R.string.select_channel);
		}
		subTypeCondition = null;
		serverCondition = null;
		priceCondition = null;
		serverId = null;
		allSubTypeSelected = false;
		if (orders != null) {
			orders.clear();
			priceContentView.setText(R.string.price);
		}
		if (productFilters != null)
			productFilters.clear();

		// An empty keyword makes the next request use product.get_product_list.
		keyWord = "";
		searchTextView.setText(R.string.sousuo);

		isOfficial = 0;
		isSupportKefu = 0;
		isXcPromotion = 0;
		isBackReturnMoney = 0;
		refreshTabStyles();
		pageNo = 1;

		requestProducts();
	}

	/**
	 * Moves the filter bar to 118 dp and records it in scrollState, the same value initViews uses
	 * when activityShown; the adapter is then told to redraw.
	 */
	public void refreshTopLayout() {
		setTopMargin(topLayout, AppUtil.dpToPx(118));
		scrollState = AppUtil.dpToPx(118);
		goodsAdapter.notifyDataSetChanged();
	}


}
