/*
 * Shows a paged, filterable list of recharge products for one game inside GameInfoActivity, and
 * inflates its real layout from a ViewStub only once the tab is both visible and has a view. Three
 * drop-down panels are child fragments: a channel panel, a price/sort panel and a shop panel. Each
 * reports the user's choice back through a listener callback, which rewrites the shared
 * conditions, orders or sellerUid, resets pageNo to 1 and calls requestProducts. requestProducts
 * keeps at most one product.get_product_list call in flight. onSuccess turns each page into
 * ViewDataItem rows for RechargeListAdapter, puts header rows first on page 1, and turns
 * pull-to-load-more on or off depending on whether the page was full.
 */
package cn.fendedex.assistant.activity.product.recharge.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.activity.product.BaseProductFragment;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.recharge.adapter.RechargeListAdapter;
import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.entity.product.ProductListCondition;
import cn.fendedex.assistant.entity.product.ProductListOrder;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.http.vo.model.product.ProductListModel;
import cn.fendedex.assistant.http.vo.param.product.ProductListRequestParam;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class RechargeScFragment extends BaseProductFragment implements View.OnClickListener,
        GameInfoActivity.OnBackListener, GameChannelScFragment.ChannelSelectListener,
        RechargeGamePriceSectionFragment.PriceSectionListener,
        ShopFilterFragment.ShopSelectListener, ResponseCallback {

    /**
     * Read from the fragment arguments in setupViews; packageName, gameId and channelId are sent
     * with every product request.
     */
    public String packageName;
    public String gameId;
    public String channelId;
    public String couponDescImageUrl;
    public LinearLayout topLayout;

    private RelativeLayout channelOptionLayout, priceOptionLayout,
            shopOptionLayout;
    private LinearLayout gameChannelLayout, shopFilterLayout;
    private TextView currentChannelView, currentShopView;
    private ImageView channelArrowView;
    private LinearLayout gamePriceLayout;
    private TextView currentPriceView;
    private ListView listView;
    private View emptyView;
    private ProgressBar preProgressBar;
    private TranslateAnimation slideInAnim, slideOutAnim;
    public GameChannelScFragment channelFragment;
    public ShopFilterFragment shopFragment;
    private RechargeGamePriceSectionFragment priceFragment;
    private ApiRequest requester;
    private final int requestCodeProductList = 0;
    /**
     * pageNo is the next 1-based page to ask for and only advances after a non-empty page arrives;
     * pageSize is both the requested size and the threshold that marks a page as the last one.
     */
    int pageNo = 1,
            pageSize = 20;
    /**
     * subTypeId, subTypeName2 and sellerUid are read from the arguments only when type is 1;
     * otherwise sellerUid stays 0, which requestProducts treats as no seller filter.
     */
    String subTypeId, shopName, subTypeName2, couponText;
    int type, sellerUid;
    private String subTypeName;

    /**
     * conditions and orders go out as sel_where and sel_order with each request; channelCondition
     * is kept separately so that a price choice can rebuild conditions around it.
     */
    private List<ProductListCondition> conditions;
    List<ProductListOrder> orders;
    private ProductListCondition channelCondition, priceCondition;

    private List<ProductInfoModel> goodsList;
    RechargeListAdapter adapter;
    PullToRefreshListView refreshList;
    ImageView scUpView, priceArrowView;
    GameInfoActivity activity;
    private View noMoreView;
    /**
     * lazyLoaded makes loadData run once per created view; a second run would inflate the ViewStub
     * again, which throws.
     */
    private boolean channelChosen = false, lazyLoaded = false;
    private boolean selfOperated;
    /**
     * Cleared after the first non-empty product page triggers the shop request, so later pages and
     * later filter changes do not ask the shop panel to reload.
     */
    private boolean needShopLoad = true;

    /**
     * The rows the adapter draws: on page 1 there are two or three header rows of types 0, 1 and
     * 2, then one type-3 row per product. This list is cleared only when page 1 is loaded again.
     */
    private List<ViewDataItem> listItems = new ArrayList<ViewDataItem>();
    private ProductInfoModel selectedProduct;

    // 动画隐藏事件
    Animation.AnimationListener hideAnimListener = new Animation.AnimationListener() {
        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            if (animation == slideOutAnim) {
                channelOptionLayout.setClickable(true);
                priceOptionLayout.setClickable(true);
                shopOptionLayout.setClickable(true);
            }
        }
    };
    private ViewStub viewStub;
    /**
     * requestIdle is false while a product request is in flight. reloadPending asks for one more
     * request with the current filters when that request returns, and the returning response is
     * then thrown away unread.
     */
    private boolean requestIdle = true;
    private boolean reloadPending = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            if (!lazyLoaded) {
                lazyLoaded = true;
                loadData();
            }
        }
    }

    @Override
    public void loadData() {
        // The stub must be inflated before setupViews, because setupViews finds its views in the
        // inflated layout and creates the orders and conditions lists that the following lines
        // fill.
        viewStub.inflate();
        setupViews();

        currentPriceView.setText(R.string.jiage_congdidaogao);
        // 初始化默认排序
        ProductListOrder defaultOrder = new ProductListOrder("price", "ASC");
        orders.add(defaultOrder);
        priceArrowView.setImageResource(R.drawable.indicator_up_icon);

        // When the arguments carried a subtype (type 1), the list opens already filtered to that
        // channel.
        if (StringUtil.isNotEmpty(subTypeId)) {
            currentChannelView.setText(subTypeName2);
            channelCondition = new ProductListCondition("product_subtype_id",
                    "EQ", subTypeId);
            conditions.add(channelCondition);
        }
        // With pageNo at 1 the request shows the loading dialog and the response rebuilds the
        // header rows.
        pageNo = 1;
        requestProducts();
        AppUtil.trackEvent("game_info_tabs", gameId, "sc");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentLayout = inflater.inflate(
                R.layout.fragment_recharge_sc_lazy, container, false);

        viewStub = (ViewStub) contentLayout.findViewById(R.id.viewStub);
        // A new view comes with a new, uninflated ViewStub, so lazy loading must be allowed to run
        // again.
        lazyLoaded = false;
        preProgressBar = (ProgressBar) contentLayout
                .findViewById(R.id.preProgressBar);

        return contentLayout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getUserVisibleHint() && getView() != null) {
            if (!lazyLoaded) {
                lazyLoaded = true;
                loadData();
            }
        }
    }

    private void setupViews() {
        // Requires arguments to have been set on the fragment before it becomes visible.
        Bundle bundle = getArguments();
        packageName = bundle.getString("packageName");
        gameId = bundle.getString("gameId");
        channelId = bundle.getString("channelId");
        couponDescImageUrl = bundle.getString("couponDescImageUrl");
        type = bundle.getInt("type", 0);
        if (1 == type) {
            subTypeId = bundle.getString("subTypeId");
            subTypeName2 = bundle.getString("subTypeName");

            // Defaults to -1 when missing; requestProducts sends sellerUid only when it is above
            // 0.
            sellerUid = bundle.getInt("sellerUid", -1);
        }

        // This fragment is passed as the ResponseCallback for its product requests, so their
        // results come back to onSuccess, onError and onFinish.
        requester = new ApiRequest(this);
        orders = new ArrayList<ProductListOrder>();
        conditions = new ArrayList<ProductListCondition>();

        scUpView = (ImageView) getView().findViewById(R.id.sc_up_view);
        scUpView.setOnClickListener(this);
        // 载入动画
        slideInAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        slideInAnim.setDuration(200);

        slideOutAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        slideOutAnim.setDuration(200);
        slideOutAnim.setAnimationListener(hideAnimListener);

        // The child fragments live in fields that outlast the view, so each is created and added
        // only once. setListener is still called every time so that each one reports to this
        // fragment.
        if (channelFragment == null) {
            channelFragment = new GameChannelScFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.sc_game_channel_layout, channelFragment)
                    .commit();
        }
        channelFragment.setListener(this);

        currentChannelView = (TextView) getView().findViewById(
                R.id.sc_current_channel_view);
        channelArrowView = (ImageView) getView().findViewById(
                R.id.sc_channel_arrow_view);
        priceArrowView = (ImageView) getView().findViewById(
                R.id.sc_price_arrow_view);
        channelOptionLayout = (RelativeLayout) getView().findViewById(
                R.id.sc_channel_option_layout);
        channelOptionLayout.setOnClickListener(this);

        gameChannelLayout = (LinearLayout) getView().findViewById(
                R.id.sc_game_channel_layout);
        // 价格及折扣列表
        if (priceFragment == null) {
            priceFragment = new RechargeGamePriceSectionFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.sc_game_price_layout, priceFragment).commit();
        }
        topLayout = (LinearLayout) getView().findViewById(R.id.layout_top);
        priceFragment.setListener(this);
        gamePriceLayout = (LinearLayout) getView().findViewById(
                R.id.sc_game_price_layout);
        currentPriceView = (TextView) getView().findViewById(
                R.id.sc_price_content_view);
        priceOptionLayout = (RelativeLayout) getView().findViewById(
                R.id.sc_price_option_layout);
        priceOptionLayout.setOnClickListener(this);

        if (shopFragment == null) {
            shopFragment = new ShopFilterFragment();
            getChildFragmentManager().beginTransaction()
                    .add(R.id.sc_shopfilter_layout, shopFragment).commit();
        }
        shopFragment.setListener(this);
        shopFilterLayout = (LinearLayout) getView().findViewById(
                R.id.sc_shopfilter_layout);
        shopOptionLayout = (RelativeLayout) getView().findViewById(
                R.id.sc_shop_option_layout);
        currentShopView = (TextView) getView().findViewById(
                R.id.sc_current_shop_view);

        shopOptionLayout.setOnClickListener(this);
        goodsList = new ArrayList<ProductInfoModel>();
        adapter = new RechargeListAdapter(activity, listItems);
        refreshList = (PullToRefreshListView) getView().findViewById(
                R.id.sc_pull_refresh_list);
        // PULL_FROM_END means new pages load only when the user pulls up at the bottom; onSuccess
        // switches this to DISABLED once a short or empty page marks the end.
        refreshList.setScrollingWhileRefreshingEnabled(true);
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshList.setOnRefreshListener(new LoadMoreListener(this));
        refreshList.setOnScrollListener(new ListScrollListener(this));
        listView = refreshList.getRefreshableView();
        noMoreView = LayoutInflater.from(activity).inflate(
                R.layout.no_more_data_layout, null);
        // noMoreView is wrapped so the footer itself stays in the list while onSuccess toggles its
        // child between GONE and VISIBLE.
        LinearLayout llt = new LinearLayout(activity);
        llt.addView(noMoreView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The footer is added before setAdapter, the order that older ListView versions require.
        listView.addFooterView(llt);
        noMoreView.setVisibility(View.GONE);
        listView.setAdapter(adapter);
        emptyView = LayoutInflater.from(activity).inflate(
                R.layout.include_no_data, null);
        emptyView.setVisibility(View.GONE);

        // The top bar is placed at the head layout's current height, or at 118 dp when
        // activity.activityShown is true; the head layout is placed at scrollOffset.
        scrollState = activity.headLayout.getHeight();
        if (activity.activityShown) {
            scrollState = AppUtil.dpToPx(118);
        }
        setTopMargin(activity.headLayout, scrollOffset);
        setTopMargin(topLayout, scrollState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sc_up_view:
                // Jumps to the first row and puts the head layout and top bar back in their
                // unscrolled positions; any exception from these calls is ignored.
                try {
                    listView.setSelection(0);
                    scrollOffset = 0;
                    scrollState = activity.headLayout.getHeight();
                    setTopMargin(activity.headLayout, 0);
                    setTopMargin(topLayout, activity.headLayout.getHeight());
                } catch (Exception e) {
                }
                break;

            case R.id.sc_shop_option_layout:
                if (shopFilterLayout.getVisibility() == View.VISIBLE) {
                    shopFilterLayout.startAnimation(slideOutAnim);
                    shopFilterLayout.setVisibility(View.GONE);
                } else {
                    if (gameChannelLayout.getVisibility() == View.VISIBLE) {
                        gameChannelLayout.startAnimation(slideOutAnim);
                        gameChannelLayout.setVisibility(View.GONE);
                    }
                    if (gamePriceLayout.getVisibility() == View.VISIBLE) {
                        gamePriceLayout.startAnimation(slideOutAnim);
                        gamePriceLayout.setVisibility(View.GONE);
                    }
                    shopFilterLayout.setVisibility(View.VISIBLE);
                    shopFilterLayout.startAnimation(slideInAnim);
                }
                break;
            case R.id.sc_price_option_layout:
                if (gamePriceLayout.getVisibility() == View.VISIBLE) {
                    gamePriceLayout.startAnimation(slideOutAnim);
                    gamePriceLayout.setVisibility(View.GONE);
                } else {
                    if (gameChannelLayout.getVisibility() == View.VISIBLE) {
                        gameChannelLayout.startAnimation(slideOutAnim);
                        gameChannelLayout.setVisibility(View.GONE);
                    }
                    if (shopFilterLayout.getVisibility() == View.VISIBLE) {
                        shopFilterLayout.startAnimation(slideOutAnim);
                        shopFilterLayout.setVisibility(View.GONE);
                    }
                    gamePriceLayout.setVisibility(View.VISIBLE);
                    gamePriceLayout.startAnimation(slideInAnim);
                }
                break;

            case R.id.sc_channel_option_layout:
                if (gameChannelLayout.getVisibility() == View.VISIBLE) {
                    gameChannelLayout.startAnimation(slideOutAnim);
                    gameChannelLayout.setVisibility(View.GONE);
                } else {
                    if (gamePriceLayout.getVisibility() == View.VISIBLE) {
                        gamePriceLayout.startAnimation(slideOutAnim);
                        gamePriceLayout.setVisibility(View.GONE);
                    }
                    if (shopFilterLayout.getVisibility() == View.VISIBLE) {
                        shopFilterLayout.startAnimation(slideOutAnim);
                        shopFilterLayout.setVisibility(View.GONE);
                    }
                    // The channel list is requested each time the channel panel opens, just before
                    // it slides in.
                    channelFragment.loadChannels(gameId);
                    gameChannelLayout.setVisibility(View.VISIBLE);
                    gameChannelLayout.startAnimation(slideInAnim);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onChannelSelected(String channelId, String channelName) {
        channelChosen = true;
        conditions.clear();
        orders.clear();

        // The "-1" channel sets selfOperated, which lets onSuccess show the server's subtype name
        // even when it equals the R.string.quanbu text.
        if ("-1".equals(channelId)) {
            selfOperated = true;
        }

        channelCondition = new ProductListCondition("product_subtype_id", "EQ",
                String.valueOf(channelId));
        conditions.add(channelCondition);
        currentChannelView.setText(channelName);
        subTypeName = channelName;
        channelArrowView.setImageResource(R.drawable.below_btn);

        gameChannelLayout.startAnimation(slideOutAnim);
        gameChannelLayout.setVisibility(View.GONE);

        // 初始化默认排序
        currentPriceView.setText(R.string.jiage_congdidaogao);
        ProductListOrder defaultOrder = new ProductListOrder("price", "ASC");
        orders.add(defaultOrder);
        priceArrowView.setImageResource(R.drawable.indicator_up_icon);
        priceArrowView.setVisibility(View.VISIBLE);
        priceFragment.reset();

        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pageNo = 1;
        reloadPending = !requestIdle;
        requestProducts();
    }

    @Override
    public void onPriceSelected(String priceText, String priceFlag) {
        conditions.clear();
        if (channelCondition != null)
            conditions.add(channelCondition);
        priceArrowView.setVisibility(View.VISIBLE);
        if ("0".equals(priceFlag)) {
            orders.clear();
            priceArrowView.setImageResource(R.drawable.indicator_down_icon);
        } else if ("1".equals(priceFlag)) {
            orders.clear();
            ProductListOrder order = new ProductListOrder("price", "ASC");
            orders.add(order);
            priceArrowView.setImageResource(R.drawable.indicator_up_icon);
        } else if ("2".equals(priceFlag)) {
            orders.clear();
            ProductListOrder order = new ProductListOrder("price", "DESC");
            orders.add(order);
            priceArrowView.setImageResource(R.drawable.indicator_down_icon);
        } else if ("3".equals(priceFlag)) {
            orders.clear();
            ProductListOrder order = new ProductListOrder("transactionrate",
                    "ASC");
            orders.add(order);
            priceArrowView.setImageResource(R.drawable.indicator_up_icon);
        } else if ("4".equals(priceFlag)) {
            orders.clear();
            ProductListOrder order = new ProductListOrder("transactionrate",
                    "DESC");
            orders.add(order);
            priceArrowView.setImageResource(R.drawable.indicator_down_icon);
        } else {
            // "-1" removes the price filter; any other flag becomes a condition whose value is the
            // flag itself.
            if (!"-1".equals(priceFlag)) {
                priceCondition = new ProductListCondition("price",
                        toPriceOperator(priceFlag), priceFlag);
                conditions.add(priceCondition);
            } else {
                priceCondition = null;
            }
            // On the filter branch the arrow is hidden if no order is active.
            if (orders.size() > 0) {
                priceArrowView.setVisibility(View.VISIBLE);
            } else {
                priceArrowView.setVisibility(View.GONE);
            }
        }
        currentPriceView.setText(priceText);

        gamePriceLayout.startAnimation(slideOutAnim);
        gamePriceLayout.setVisibility(View.GONE);

        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pageNo = 1;
        reloadPending = !requestIdle;
        requestProducts();
    }

    @Override
    public void onShopSelected(int sellerUid, String nickName) {
        this.sellerUid = sellerUid;
        currentShopView.setText(nickName);
        shopFilterLayout.startAnimation(slideOutAnim);
        shopFilterLayout.setVisibility(View.GONE);
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pageNo = 1;
        reloadPending = !requestIdle;
        requestProducts();
    }

    @Override
    public void onPanelClosed() {
        if (gameChannelLayout.getVisibility() == View.VISIBLE) {
            gameChannelLayout.startAnimation(slideOutAnim);
            gameChannelLayout.setVisibility(View.GONE);
        }
        if (gamePriceLayout.getVisibility() == View.VISIBLE) {
            gamePriceLayout.startAnimation(slideOutAnim);
            gamePriceLayout.setVisibility(View.GONE);
        }
        if (shopFilterLayout.getVisibility() == View.VISIBLE) {
            shopFilterLayout.startAnimation(slideOutAnim);
            shopFilterLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only "30" and "500" get one-sided operators. For example, flag "30" produces price LT "30",
     * flag "500" produces price GT "500", and any other flag, such as "100", is sent with BETWEEN.
     */
    private String toPriceOperator(String flag) {
        if ("30".equals(flag)) {
            return "LT";
        }
        if ("500".equals(flag)) {
            return "GT";
        }
        return "BETWEEN";
    }

    @Override
    public void onBack() {
        if (shopFilterLayout != null
                && shopFilterLayout.getVisibility() == View.VISIBLE) {
            onPanelClosed();
        } else if (gameChannelLayout != null
                && gameChannelLayout.getVisibility() == View.VISIBLE) {
            onPanelClosed();
        } else if (activity instanceof GameInfoActivity) {
            activity.closeActivity();
        }
    }

    /**
     * Calls made while a request is in flight are dropped; after a channel, price or shop change the
     * call is sent once the in-flight response arrives. pageNo is the 1-based page to fetch, and the
     * loading dialog is only shown for page 1.
     */
    void requestProducts() {
        if (requestIdle) {
            requestIdle = false;
            // 加载页首页第一次显示预加载框
            if (pageNo == 1) {
                showLoading();
            }

            ProductListRequestParam param = new ProductListRequestParam();
            param.setPackage_code(packageName);
            param.setGame_id(gameId);
            param.setChannel_id(channelId);
            // The product type is fixed at "4", the same value ShopFilterFragment sends for its
            // shop request.
            param.setProduct_type_id("4");
            if (sellerUid > 0) {
                param.setSeller_uid(sellerUid);
            }

            param.setStart_no(pageNo);
            param.setPage_size(pageSize);
            param.setSel_where(conditions);
            param.setSel_order(orders);
            param.setSel_filter(null);
            // Request code 0 is the case that onSuccess and onError switch on.
            requester.request(0, "product.get_product_list", param,
                    ProductListModel.class);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast has no check, so this fragment only works when attached to a GameInfoActivity;
        // setupViews, onBack and the adapter all use it.
        this.activity = (GameInfoActivity) activity;
    }

    @Override
    public void onFinish(int requestCode, Object... tag) {
        preProgressBar.setVisibility(View.GONE);
        refreshList.onRefreshComplete();
        switch (requestCode) {
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result, Object... tag)
            throws Exception {
        destroyLoading();
        preProgressBar.setVisibility(View.GONE);
        refreshList.onRefreshComplete();
        switch (requestCode) {
            case 0:
                requestIdle = true;
                if (reloadPending) {
                    reloadPending = false;
                    requestProducts();
                    break;
                }

                ProductListModel model = (ProductListModel) result;
                if (model != null && model.getGoods_list() != null
                        && model.getGoods_list().size() > 0) {
                    subTypeName = model.getProduct_subtype_name();
                    // 第一页时先添加列表头部项
                    if (pageNo == 1) {
                        goodsList.clear();
                        listItems.clear();

                        ViewDataItem filterItem = new ViewDataItem();
                        filterItem.setType(0);
                        filterItem.setData(null);
                        listItems.add(filterItem);

                        ViewDataItem tagItem = new ViewDataItem();
                        tagItem.setType(1);
                        tagItem.setData(null);
                        listItems.add(tagItem);

                        if (StringUtil.isNotEmpty(couponDescImageUrl)) {
                            ViewDataItem noticeItem = new ViewDataItem();
                            noticeItem.setType(2);
                            noticeItem.setData(couponDescImageUrl);
                            listItems.add(noticeItem);
                        }
                    }
                    pageNo++;

                    for (ProductInfoModel item : model.getGoods_list()) {
                        ViewDataItem homeItem = new ViewDataItem();
                        homeItem.setType(3);
                        homeItem.setData(item);
                        listItems.add(homeItem);
                    }

                    goodsList.addAll(model.getGoods_list());

                    if (needShopLoad) {
                        shopFragment.requestShops(gameId,
                                model.getProduct_subtype_id());
                        needShopLoad = false;
                    }

                    if (model.getGoods_list().size() < pageSize) {
                        noMoreView.setVisibility(View.VISIBLE);
                        refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
                    } else {
                        noMoreView.setVisibility(View.GONE);
                        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }

                    // The server's subtype name replaces the channel label unless it equals the
                    // R.string.quanbu text, and even that text is shown after the "-1" channel was
                    // chosen.
                    if (!TextUtils.isEmpty(subTypeName)
                            && (!getString(R.string.quanbu).equals(subTypeName) || selfOperated)) {
                        currentChannelView.setText(subTypeName);
                    }

                    if (goodsList.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        refreshList.setEmptyView((View) null);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        refreshList.setEmptyView(emptyView);
                    }

                    // pageNo has already been incremented, so this runs from the second page on
                    // and scrolls the list 100 pixels over 2000 ms.
                    if (pageNo > 2) {
                        listView.smoothScrollBy(100, 2000);
                    }
                } else {
                    // An empty first page clears the list, header rows included, and shows the
                    // empty view; an empty later page only marks the end, and earlier rows stay.
                    if (pageNo == 1) {
                        goodsList.clear();
                        listItems.clear();
                        emptyView.setVisibility(View.VISIBLE);
                        refreshList.setEmptyView(emptyView);
                        refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
                        noMoreView.setVisibility(View.GONE);
                    } else if (pageNo > 1) {
                        refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
                        noMoreView.setVisibility(View.VISIBLE);
                    }
                }
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    @Override
    public void onError(int requestCode, Exception e,
                                Object... tag) {
        destroyLoading();
        preProgressBar.setVisibility(View.GONE);
        refreshList.onRefreshComplete();
        switch (requestCode) {
            case 0:
                AppUtil.showToast(e.getMessage());
                requestIdle = true;
                if (reloadPending) {
                    reloadPending = false;
                    requestProducts();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public String getTitle() {
        // Uses the application context rather than the fragment's, so it does not need an attached
        // activity.
        return FendedexApplication.getContext().getString(R.string.shouchonghao);
    }

    /**
     * 刷新头部高度
     */
    public void refreshHeaderHeight() {
        // Uses the same 118 dp offset that setupViews applies when activityShown is true, and
        // records it in scrollState.
        setTopMargin(topLayout, AppUtil.dpToPx(118));
        scrollState = AppUtil.dpToPx(118);
        adapter.notifyDataSetChanged();
    }
}
