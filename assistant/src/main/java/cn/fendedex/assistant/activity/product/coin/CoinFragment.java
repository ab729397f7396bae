/*
 * Shows the game-coin listings of one game as a paged, sortable and filterable list inside
 * GameInfoActivity. Its views are built lazily: the tab's content is inflated only once the tab is
 * both visible and attached to a created activity. The subtype, server, price and ratio headers
 * each either open a sliding panel or change the sort. Choosing in a panel (CoinTypeFragment or
 * CoinServerFragment, reporting back through their listener interfaces) rebuilds filterConditions,
 * and loadProducts sends those together with sortOrders as request 0. onSuccess appends each
 * returned page to adapterItems behind two header rows, and canRequest with reloadPending keeps
 * one request in flight at a time.
 */
package cn.fendedex.assistant.activity.product.coin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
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
import cn.fendedex.assistant.activity.product.coin.adapter.CoinProductAdapter;
import cn.fendedex.assistant.activity.publish.coin.GameCoinSoldActivity;
import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.entity.product.ProductListCondition;
import cn.fendedex.assistant.entity.product.ProductListOrder;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.http.vo.model.product.ProductListModel;
import cn.fendedex.assistant.http.vo.param.product.ProductListRequestParam;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase.Mode;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏币
 */
public class CoinFragment extends BaseProductFragment implements View.OnClickListener, GameInfoActivity.OnBackListener,
        CoinServerFragment.OnServerChangeListener, CoinTypeFragment.SubtypeSelectListener, ResponseCallback {

    /**
     * 游戏Id
     */
    public String gameId;
    /**
     * 包名
     */
    public String packageName;
    /**
     * Read from the "type" argument; the value 5 makes initViews also take a preselected subtype,
     * server and seller from the arguments.
     */
    int gameType;
    String subTypeId;
    String subTypeName;
    String serverId;
    String serverName;
    /**
     * Sent as a seller filter only when above 0; it stays 0 unless gameType is 5, and is -1 when
     * the argument is absent.
     */
    int sellerUid;
    /**
     * Set in onAttach by a cast, so this fragment must be attached to a GameInfoActivity or
     * attaching throws ClassCastException.
     */
    GameInfoActivity gameInfoActivity;
    /**
     * ViewStub
     */
    private ViewStub viewStub;
    private ProgressBar progressBar;
    /**
     * 布局加载器
     */
    private LayoutInflater layoutInflater;
    /**
     * 下拉刷新ListView
     */
    PullToRefreshListView pullRefreshList;
    private ListView listView;

    /**
     * 回顶部按钮视图
     */
    ImageView upView;
    /**
     * 发布视图
     */
    private View publishView;
    private TextView descText;
    private Button publishButton;

    private final int NO_TAB_CONST_P = 0;

    private final int tabIndexZero = 0;
    private final int tabIndexOne = 1;
    private final int tabIndexTwo = 2;
    private final int tabIndexThree = 3;
    private final int tabIndexFour = 4;

    /**
     * 顶部布局
     */
    public LinearLayout topLayout;

    /**
     * 当前游戏名称
     */
    private String gameName;

    /**
     * 商品适配器
     */
    CoinProductAdapter adapter;
    /**
     * 子Fragment管理器
     */
    private FragmentManager childFragmentManager;
    /**
     * 底部无数据标识
     */
    private View noMoreView;

    /**
     * http操作类
     */
    private ApiRequest productHttpClient;
    /**
     * 当前页商品列表
     */
    private List<ProductInfoModel> goodsList;

    /**
     * 商品排序字段
     */
    private List<ProductListOrder> sortOrders;
    /**
     * 筛选条件列表
     */
    private List<ProductListCondition> filterConditions;
    /**
     * 商品对象列表盛器
     */
    private List<ProductInfoModel> products;

    /**
     * 筛选条件对象，游戏大区
     */
    private ProductListCondition subTypeCondition;
    /**
     * 筛选条件对象，游戏服务器区服
     */
    private ProductListCondition serverCondition;
    /**
     * 筛选条件对象，游戏价格
     */
    private ProductListCondition priceCondition;

    /**
     * 子Fragment：筛选游戏大区
     */
    private CoinTypeFragment typeFragment;
    LinearLayout typeLayout;
    private RelativeLayout typeOptionLayout;
    private ImageView typeArrowView;
    /**
     * This fragment's subtype label; CoinTypeFragment, its child, writes into it too.
     */
    public TextView currentTypeView;
    /**
     * Subtype name shown in currentTypeView, taken either from the user's choice or from the
     * latest product list response.
     */
    private String productSubtypeName;
    /**
     * 子Fragment：筛选游戏服务器
     */
    private CoinServerFragment serverFragment;
    LinearLayout serverLayout;
    private RelativeLayout serverOptionLayout;
    private ImageView serverArrowView;
    private TextView currentServerView;
    /**
     * 筛选价格
     */
    LinearLayout priceLayout;
    private RelativeLayout priceOptionLayout;
    private ImageView priceArrowView;
    private TextView priceContentView;
    /**
     * 筛选综合比率
     */
    LinearLayout ratioLayout;
    private RelativeLayout ratioOptionLayout;
    private ImageView ratioArrowView;
    private TextView ratioContentView;

    /**
     * 筛选条件面板状态标识，0为全部收起，1为展开大区选择，2为展开服务器选择
     */
    int filterState = 0;
    /**
     * 是否按价格倒序
     */
    boolean priceDescending = true;
    /**
     * 是否按综合比率倒序
     */
    boolean ratioDescending = true;

    /**
     * 当前查询的页号
     */
    int pageNo = 1;
    /**
     * 每页条目数
     */
    int pageSize = 20;

    /**
     * Both animations are created in initViews and shared by every panel; slideUpAnim carries
     * animationListener, which runs when a panel finishes closing.
     */
    private TranslateAnimation slideDownAnim;
    private TranslateAnimation slideUpAnim;
    private boolean userVisible = false;
    /**
     * Becomes true on the first loadData call, so whichever of setUserVisibleHint or
     * onActivityCreated fires second starts the load, and it starts only once.
     */
    private boolean dataLoaded = false;
    private List<ViewDataItem> adapterItems = new ArrayList<>();
    /**
     * True until the server panel is first opened or a subtype is chosen; on the first opening it
     * seeds the subtype filter from the arguments.
     */
    private boolean serverFirstLoad = true;
    /**
     * 面板收起动画监听
     */
    Animation.AnimationListener animationListener = new PanelHideAnimationListener(this);

    /**
     * The visibility hint may arrive before the view exists, in which case only userVisible is
     * recorded and onActivityCreated starts the load later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        if (isVisibleToUser && getView() != null && !dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        gameInfoActivity = (GameInfoActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only a placeholder with a ViewStub and a progress bar is inflated here; the real list layout
     * is inflated by loadData when the tab is first shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_coin_lazy, null);
        viewStub = (ViewStub) layout.findViewById(R.id.viewStub);
        progressBar = (ProgressBar) layout.findViewById(R.id.preProgressBar);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (userVisible && getView() != null && !dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }

    /**
     * The stub must be inflated before initViews, because initViews finds every list and filter
     * view through getView(). A ViewStub can be inflated only once, which is why both callers
     * guard this with dataLoaded.
     */
    @Override
    public void loadData() {
        viewStub.inflate();
        initViews();
        pageNo = 1;
        loadProducts();
        AppUtil.trackEvent("game_info_tabs", gameId, "yxb");
    }

    /**
     * Reads the arguments, so getArguments() must be non-null. Sets up the child filter fragments,
     * header views, default sort and list, then fixes the top margins to the head layout's current
     * position.
     */
    private void initViews() {
        // 获取Bundle
        Bundle bundle = getArguments();
        packageName = bundle.getString("packageName");
        gameId = bundle.getString("gameId");
        gameName = bundle.getString("gameName");
        gameType = bundle.getInt("type", 0);

        if (5 == gameType) {
            subTypeId = bundle.getString("subTypeId");
            subTypeName = bundle.getString("subTypeName");
            serverId = bundle.getString("serverId");
            serverName = bundle.getString("serverName");
            sellerUid = bundle.getInt("sellerUid", -1);
        }

        // 获取布局加载器
        layoutInflater = LayoutInflater.from(gameInfoActivity);
        productHttpClient = new ApiRequest(this);

        // Moves from -100% of the view's own height to 0, so an opening panel slides down into
        // place from above.
        slideDownAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        slideDownAnim.setDuration(200);

        // The reverse move, from 0 to -100%, sliding a closing panel up out of sight.
        slideUpAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
        slideUpAnim.setDuration(200);
        slideUpAnim.setAnimationListener(animationListener);

        childFragmentManager = getChildFragmentManager();
        // 游戏大区筛选Fragment
        if (typeFragment == null) {

            typeFragment = new CoinTypeFragment();
            childFragmentManager.beginTransaction().add(R.id.coin_game_type_layout, typeFragment).commit();
        }
        typeFragment.setListener(this);
        typeLayout = (LinearLayout) getView().findViewById(R.id.coin_game_type_layout);
        typeOptionLayout = (RelativeLayout) getView().findViewById(R.id.coin_type_option_layout);
        typeOptionLayout.setOnClickListener(this);
        typeArrowView = (ImageView) getView().findViewById(R.id.coin_type_arrow_view);
        currentTypeView = (TextView) getView().findViewById(R.id.coin_current_type_view);
        // 游戏服务器筛选Fragment
        if (serverFragment == null) {

            serverFragment = new CoinServerFragment();
            childFragmentManager.beginTransaction().add(R.id.coin_game_server_layout, serverFragment).commit();
        }
        serverFragment.setListener(this);
        serverLayout = (LinearLayout) getView().findViewById(R.id.coin_game_server_layout);
        serverOptionLayout = (RelativeLayout) getView().findViewById(R.id.coin_server_option_layout);
        serverOptionLayout.setOnClickListener(this);
        serverArrowView = (ImageView) getView().findViewById(R.id.coin_server_arrow_view);
        currentServerView = (TextView) getView().findViewById(R.id.coin_current_server_view);
        // 游戏价格筛选
        priceLayout = (LinearLayout) getView().findViewById(R.id.coin_game_price_layout);
        priceOptionLayout = (RelativeLayout) getView().findViewById(R.id.coin_price_option_layout);
        priceOptionLayout.setOnClickListener(this);
        priceArrowView = (ImageView) getView().findViewById(R.id.coin_price_arrow_view);
        priceContentView = (TextView) getView().findViewById(R.id.coin_price_content_view);
        // 游戏综合比率筛选
        ratioLayout = (LinearLayout) getView().findViewById(R.id.coin_game_filter_layout);
        ratioOptionLayout = (RelativeLayout) getView().findViewById(R.id.coin_ratio_option_layout);
        ratioOptionLayout.setOnClickListener(this);
        ratioArrowView = (ImageView) getView().findViewById(R.id.coin_ratio_arrow_view);
        ratioContentView = (TextView) getView().findViewById(R.id.coin_ratio_content_view);

        publishView = LayoutInflater.from(gameInfoActivity).inflate(R.layout.product_publish_view, null);
        descText = (TextView) publishView.findViewById(R.id.txt_desc);
        publishButton = (Button) publishView.findViewById(R.id.btn_publish_pro);
        descText.setText(gameInfoActivity.getString(R.string.muqianhaimeiyoushangpino, gameInfoActivity.getString(R.string.youxibi)));
        publishButton.setOnClickListener(this);
        publishView.setVisibility(View.GONE);
        // The publish view is later set as the list's empty view when the first page comes back
        // empty.
        topLayout = (LinearLayout) getView().findViewById(R.id.layout_top);
        // 排序字段赋初值
        sortOrders = new ArrayList<ProductListOrder>();
        // 默认按综合比率倒排
        ratioDescending = true;
        // Default order is ratio descending. ratioDescending is true to match, so the first tap on
        // the ratio header switches to ascending.
        ProductListOrder ratioOrder = new ProductListOrder("ratio", "DESC");
        sortOrders.add(ratioOrder);
        ratioArrowView.setImageResource(R.drawable.indicator_down_icon);
        // Only the header of the active sort shows an arrow; price has no arrow until it is
        // tapped.
        priceArrowView.setVisibility(View.INVISIBLE);
        // 筛选条件赋初值
        filterConditions = new ArrayList<ProductListCondition>();
        // 商品赋初值
        products = new ArrayList<ProductInfoModel>();
        // The adapter shares adapterItems, so onSuccess changes that list and then calls
        // notifyDataSetChanged instead of replacing the adapter.
        adapter = new CoinProductAdapter(gameInfoActivity, adapterItems);
        // 回顶部按钮
        upView = (ImageView) getView().findViewById(R.id.up_view);

        upView.setOnClickListener(this);
        pullRefreshList = (PullToRefreshListView) getView().findViewById(R.id.pull_refresh_list);
        pullRefreshList.setScrollingWhileRefreshingEnabled(true);
        // Only pulling up from the end is enabled, and that pull loads the next page through
        // LoadMoreListener.
        pullRefreshList.setMode(Mode.PULL_FROM_END);
        listView = pullRefreshList.getRefreshableView();
        noMoreView = LayoutInflater.from(gameInfoActivity).inflate(
                R.layout.no_more_data_layout, null);
        // The footer is wrapped so that it stays attached to the list while only noMoreView inside
        // it is shown or hidden.
        LinearLayout layout = new LinearLayout(gameInfoActivity);
        layout.addView(noMoreView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        listView.addFooterView(layout);
        noMoreView.setVisibility(View.GONE);

        pullRefreshList.setOnRefreshListener(new LoadMoreListener(this));
        pullRefreshList.setOnScrollListener(new ListScrollListener(this));
        listView.setAdapter(adapter);

        // scrollState holds the top margin of the filter bar: the head layout's height, or 118dp
        // when the activity's top banner is shown. The head layout is moved by the inherited
        // scrollOffset.
        scrollState = gameInfoActivity.headLayout.getHeight();
        if (gameInfoActivity.activityShown) {
            scrollState = AppUtil.dpToPx(118);
        }
        setTopMargin(gameInfoActivity.headLayout, scrollOffset);
        setTopMargin(topLayout, scrollState);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 回顶部
            case R.id.up_view:
                try {
                    listView.setSelection(0);
                    scrollOffset = 0;
                    scrollState = gameInfoActivity.headLayout.getHeight();

                    setTopMargin(gameInfoActivity.headLayout, 0);
                    setTopMargin(topLayout, gameInfoActivity.headLayout.getHeight());
                } catch (Exception e) {

                }
                break;
            // 大区筛选点击
            case R.id.coin_type_option_layout:
                // 根据当前大区面板的展开状态来决定要进行打开或关闭操作
                if (typeLayout.getVisibility() == View.VISIBLE) {
                    filterState = 0;
                    typeLayout.startAnimation(slideUpAnim);
                    typeArrowView.setImageResource(R.drawable.below_btn);
                } else {
                    filterState = 1;
                    // 如果其它无关面板打开，则关闭该面板
                    if (serverLayout.getVisibility() == View.VISIBLE) {
                        serverLayout.startAnimation(slideUpAnim);
                        serverArrowView
                                .setImageResource(R.drawable.below_btn);
                    }
                    if (priceLayout.getVisibility() == View.VISIBLE) {
                        priceLayout.startAnimation(slideUpAnim);
                        priceArrowView.setImageResource(R.drawable.below_btn);
                    }
                    if (ratioLayout.getVisibility() == View.VISIBLE) {
                        ratioLayout.startAnimation(slideUpAnim);
                        ratioArrowView.setImageResource(R.drawable.below_btn);
                    }
                    // 重置大区筛选面板
                    typeFragment.clearSelection();
                    // 开始打开大区面板，并展开孩子节点
                    typeLayout.setVisibility(View.VISIBLE);
                    typeLayout.startAnimation(slideDownAnim);
                    typeArrowView.setImageResource(R.drawable.red_arrow_up);
                }

                break;
            // 服务器筛选点击
            case R.id.coin_server_option_layout:
                // 根据当前区服面板的展开状态来决定要进行打开或关闭操作
                if (serverLayout.getVisibility() == View.VISIBLE) {
                    filterState = 0;
                    serverLayout.startAnimation(slideUpAnim);
                    serverArrowView.setImageResource(R.drawable.below_btn);
                } else {
                    filterState = 2;
                    if (typeLayout.getVisibility() == View.VISIBLE) {
                        typeLayout.startAnimation(slideUpAnim);
                        typeArrowView.setImageResource(R.drawable.below_btn);
                    }
                    if (priceLayout.getVisibility() == View.VISIBLE) {
                        priceLayout.startAnimation(slideUpAnim);
                        priceArrowView.setImageResource(R.drawable.below_btn);
                    }
                    if (ratioLayout.getVisibility() == View.VISIBLE) {
                        ratioLayout.startAnimation(slideUpAnim);
                        ratioArrowView.setImageResource(R.drawable.below_btn);
                    }
                    // 如果子服务器列表的标题没有被赋予初值，则赋予服务器初值
                    if (serverFirstLoad) {
                        serverFirstLoad = false;
                        if (StringUtil.isNotEmpty(subTypeId)) {
                            // 大区赋初值
                            currentTypeView.setText(subTypeName);
                            // 将一个新的大区赋予的筛选条件对象存入筛选条件列表中
                            subTypeCondition = new ProductListCondition("product_subtype_id", "EQ", subTypeId);
                            filterConditions.add(subTypeCondition);
                            // 重置服务器选择面板
                            serverFragment.updateSelection(gameId, subTypeId);
                        } else {
                            // 重置服务器选择面板
                            serverFragment.updateSelection(gameId, "-1");
                        }

                    }
                    // 开始打开服务器面板，并展开孩子节点
                    serverLayout.setVisibility(View.VISIBLE);
                    serverLayout.startAnimation(slideDownAnim);
                    serverArrowView.setImageResource(R.drawable.red_arrow_up);
                }

                break;
            // 综合比率筛选点击
            case R.id.coin_ratio_option_layout:
                // 先清空临时存放排序条件的列表
                sortOrders.clear();
                // 隐藏价格方向箭头
                priceArrowView.setVisibility(View.INVISIBLE);
                ratioArrowView.setVisibility(View.VISIBLE);
                // 如果按综合比率倒排
                if (this.ratioDescending) {
                    // 更改标识
                    this.ratioDescending = false;
                    // 将综合比率排序以正排形式存放入该列表中
                    ProductListOrder order = new ProductListOrder("ratio", "ASC");
                    sortOrders.add(order);
                    // 修改指示图标为向上箭头
                    ratioArrowView.setImageResource(R.drawable.indicator_up_icon);
                } else {
                    // 更改标识
                    this.ratioDescending = true;
                    // 将综合比率排序以倒排形式存放入该列表中
                    ProductListOrder order = new ProductListOrder("ratio", "DESC");
                    sortOrders.add(order);
                    // 修改指示图标为向下箭头
                    ratioArrowView.setImageResource(R.drawable.indicator_down_icon);
                }
                pullRefreshList.setMode(Mode.PULL_FROM_END);
                // 查询商品
                pageNo = 1;
                reloadPending = !canRequest;
                loadProducts();
                break;
            // 价格筛选点击
            case R.id.coin_price_option_layout:
                // 先清空临时存放排序条件的列表
                sortOrders.clear();
                ratioArrowView.setVisibility(View.INVISIBLE);
                priceArrowView.setVisibility(View.VISIBLE);
                // 如果按价格倒排
                if (priceDescending) {
                    // 更改标识
                    priceDescending = false;
                    // 将价格排序以正排形式存放入该列表中
                    ProductListOrder order = new ProductListOrder("price", "ASC");
                    sortOrders.add(order);
                    // 修改指示图标为向上箭头
                    priceArrowView.setImageResource(R.drawable.indicator_up_icon);
                } else {
                    // 更改标识
                    priceDescending = true;
                    // 将价格排序以倒排形式存放入该列表中
                    ProductListOrder order = new ProductListOrder("price", "DESC");
                    sortOrders.add(order);
                    // 修改指示图标为向下箭头
                    priceArrowView.setImageResource(R.drawable.indicator_down_icon);
                }
                pullRefreshList.setMode(Mode.PULL_FROM_END);
                // 查询商品
                pageNo = 1;
                reloadPending = !canRequest;
                loadProducts();
                break;
            // 快速发布
            case R.id.activity_operation_btn:
                // 跳转游戏币发布页面
                Intent intent_coin_sold = new Intent(gameInfoActivity, GameCoinSoldActivity.class);
                intent_coin_sold.putExtra("gameId", gameId);
                intent_coin_sold.putExtra("index", 0);
                startActivityForResult(intent_coin_sold, 5);
                break;
            //发布商品(游戏币无数据)
            case R.id.btn_publish_pro:
                if (AppUtil.checkLogin()) {
                    Intent publishIntent = new Intent(gameInfoActivity, GameCoinSoldActivity.class);
                    publishIntent.putExtra("gameId", gameId);
                    publishIntent.putExtra("gameName", gameName);
                    startActivity(publishIntent);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Ends the progress bar and the pull-to-refresh state; no request id has any further handling
     * here.
     */
    @Override
    public void onFinish(int id, Object... args) {
        progressBar.setVisibility(View.GONE);
        pullRefreshList.onRefreshComplete();
        switch (id) {
            default:
                break;
        }
    }

    // 异步线程返回数据
    @Override
    public void onSuccess(int id, Object result, Object... args) throws Exception {
        // Loading UI is cleared for every response before the result is examined.
        destroyLoading();
        progressBar.setVisibility(View.GONE);
        pullRefreshList.onRefreshComplete();
        switch (id) {
            //查询商品列表回调
            case 0:
                // The request slot is released first so that the queued reload below can be sent.
                // When a reload is pending, this response was for the old filters and is dropped
                // unread.
                canRequest = true;
                if (reloadPending) {
                    reloadPending = false;
                    loadProducts();
                    break;
                }
                ProductListModel productListResult = (ProductListModel) result;
                if (productListResult != null) {
                    goodsList = productListResult.getGoods_list();
                    // An empty first page clears the list, shows the publish prompt as the empty
                    // view and turns off load-more. An empty later page keeps the rows already
                    // loaded and shows the no-more footer.
                    if (goodsList == null || goodsList.size() <= 0) {

                        if (pageNo == 1) {
                            adapterItems.clear();
                            products.clear();
                            publishView.setVisibility(View.VISIBLE);
                            pullRefreshList.setEmptyView(publishView);
                            pullRefreshList.setMode(Mode.DISABLED);
                            noMoreView.setVisibility(View.GONE);
                        } else if (pageNo > 1) {
                            pullRefreshList.setMode(Mode.DISABLED);
                            noMoreView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    // A fresh first page starts with two rows of types 0 and 1 that carry no
                    // product data, followed by one type-2 row per product.
                    if (pageNo == 1) {
                        products.clear();
                        adapterItems.clear();
                        publishView.setVisibility(View.GONE);
                        pullRefreshList.setEmptyView((View) null);
                        ViewDataItem activityItem = new ViewDataItem();
                        activityItem.setType(0);
                        activityItem.setData(null);
                        adapterItems.add(activityItem);

                        ViewDataItem hotItem = new ViewDataItem();
                        hotItem.setType(1);
                        hotItem.setData(null);
                        adapterItems.add(hotItem);
                    }
                    for (ProductInfoModel model : productListResult.getGoods_list()) {
                        ViewDataItem item = new ViewDataItem();
                        item.setType(2);
                        item.setData(model);
                        adapterItems.add(item);
                    }
                    products.addAll(goodsList);

                    productSubtypeName = productListResult.getProduct_subtype_name();

                    // 将页码加1，以备下次查询使用
                    pageNo += 1;

                    // 如果该页商品数小于每页商品数上限，则将上拉加载更多设为无状态
                    if (goodsList.size() < pageSize) {
                        pullRefreshList.setMode(Mode.DISABLED);
                        noMoreView.setVisibility(View.VISIBLE);
                    } else {
                        pullRefreshList.setMode(Mode.PULL_FROM_END);
                        noMoreView.setVisibility(View.GONE);
                    }
                    // A subtype name in the response replaces the label unless the response's
                    // subtype id is "0".
                    if (!TextUtils.isEmpty(productSubtypeName)
                            && !"0".equals(productListResult.getProduct_subtype_id())) {
                        currentTypeView.setText(productSubtypeName);
                    }
                    // pageNo has already been incremented, so a value above 2 means a second or
                    // later page was just appended; the list scrolls 100px over 2000ms to reveal
                    // the new rows.
                    if (pageNo > 2) {
                        listView.smoothScrollBy(100, 2000);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    // 异步线程返回错误
    @Override
    public void onError(int id, Exception e, Object... args) {
        // Shows the error text, frees the request slot and sends a queued reload, leaving the rows
        // already loaded in place.
        destroyLoading();
        progressBar.setVisibility(View.GONE);
        pullRefreshList.onRefreshComplete();
        switch (id) {
            //查询商品列表回调
            case 0:
                AppUtil.showToast(e.getMessage());
                canRequest = true;
                if (reloadPending) {
                    reloadPending = false;
                    loadProducts();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 监听返回上层的大区选择
     */
    @Override
    public void onSubtypeSelected(String subTypeId, String subTypeName) {
        // Rebuilds filterConditions from scratch, with the new subtype first and any server and
        // price conditions kept. "-1" means all subtypes and removes the subtype condition.
        filterState = 0;
        filterConditions.clear();
        // 将一个新的大区赋予的筛选条件对象存入筛选条件列表中
        if (!"-1".equals(subTypeId)) {
            subTypeCondition = new ProductListCondition("product_subtype_id", "EQ", String.valueOf(subTypeId));
            filterConditions.add(subTypeCondition);
        } else {
            subTypeCondition = null;
        }
        if (serverCondition != null) {
            filterConditions.add(serverCondition);
        }
        if (priceCondition != null) {
            filterConditions.add(priceCondition);
        }
        currentTypeView.setText(subTypeName);
        productSubtypeName = subTypeName;
        this.subTypeId = subTypeId;
        this.subTypeName = subTypeName;
        // Clearing serverFirstLoad stops the first server-panel opening from overwriting this
        // choice with the argument subtype. The server list is then reloaded for the new subtype.
        serverFirstLoad = false;
        serverFragment.updateSelection(gameId, subTypeId);
        typeArrowView.setImageResource(R.drawable.below_btn);
        typeLayout.startAnimation(slideUpAnim);
        // 查询商品
        pullRefreshList.setMode(Mode.PULL_FROM_END);
        pageNo = 1;
        reloadPending = !canRequest;
        loadProducts();
    }

    /**
     * 监听返回上层的区服选择
     */
    @Override
    public void onServerSelected(String serverId, String serverName) {
        // Same rebuild as onSubtypeSelected, with the server condition placed first; "-1" means
        // all servers. The subtype filter and its label are left unchanged.
        filterState = 0;
        filterConditions.clear();
        // 将一个新的区服赋予的筛选条件对象存入筛选条件列表中
        if (!"-1".equals(serverId)) {
            serverCondition = new ProductListCondition("server_id", "EQ", String.valueOf(serverId));
            filterConditions.add(serverCondition);
        } else {
            serverCondition = null;
        }
        if (subTypeCondition != null) {
            filterConditions.add(subTypeCondition);
        }
        if (priceCondition != null) {
            filterConditions.add(priceCondition);
        }
        currentServerView.setText(serverName);
        serverArrowView.setImageResource(R.drawable.below_btn);
        serverLayout.startAnimation(slideUpAnim);
        // 查询商品
        pullRefreshList.setMode(Mode.PULL_FROM_END);
        pageNo = 1;
        reloadPending = !canRequest;
        loadProducts();
    }

    @Override
    public void onCollapse() {
        // Slides up every panel that is currently visible and resets its arrow, leaving all
        // filters and sorts as they are.
        filterState = 0;

        // 如果大区面板打开，则关闭
        if (typeLayout.getVisibility() == View.VISIBLE) {
            typeArrowView
                    .setImageResource(R.drawable.below_btn);
            typeLayout.startAnimation(slideUpAnim);
        }
        // 如果区服面板打开，则关闭
        if (serverLayout.getVisibility() == View.VISIBLE) {
            serverArrowView
                    .setImageResource(R.drawable.below_btn);
            serverLayout.startAnimation(slideUpAnim);
        }
        // 如果价格面板打开，则关闭
        if (priceLayout.getVisibility() == View.VISIBLE) {
            priceArrowView.setImageResource(R.drawable.below_btn);
            priceLayout.startAnimation(slideUpAnim);
        }
        if (ratioLayout.getVisibility() == View.VISIBLE) {
            ratioArrowView.setImageResource(R.drawable.below_btn);
            ratioLayout.startAnimation(slideUpAnim);
        }
    }

    /**
     * Single-flight guard: loadProducts sends nothing while this is false. After a filter or sort
     * change made during a pending request the call is queued (reloadPending) and sent once that
     * response arrives, which is discarded; other calls are dropped. Only onSuccess and onError for
     * id 0 set it back to true.
     */
    private boolean canRequest = true;
    /**
     * Set by the filter and sort handlers when canRequest is false, and cleared by onSuccess or
     * onError for request 0 just before they resend.
     */
    private boolean reloadPending = false;

    /**
     * 加载商品
     */
    void loadProducts() {
        // Only the first page shows the loading overlay; later pages rely on the pull-to-refresh
        // indicator.
        if (canRequest) {
            canRequest = false;
            if (pageNo == 1) {
                showLoading();
            }
            ProductListRequestParam param = new ProductListRequestParam();
            param.setPackage_code(packageName);
            param.setGame_id(gameId);
            // Product type "1" is fixed here; the game, package, optional seller, page, filters
            // and order come from this fragment's fields.
            param.setProduct_type_id("1");
            if (sellerUid > 0)
                param.setSeller_uid(sellerUid);
            param.setStart_no(pageNo);
            param.setPage_size(pageSize);
            param.setSel_where(filterConditions);
            param.setSel_order(sortOrders);
            // The response comes back to onSuccess or onError with id 0, which is the only id they
            // act on.
            productHttpClient.request(0, "product.get_product_list", param, ProductListModel.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from request code 5, the publish screen, reloads page 1. reloadPending is
        // not set here, so if a request is in flight this call sends nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 5:
                        // 查询商品列表
                        pullRefreshList.setMode(Mode.PULL_FROM_END);
                        pageNo = 1;
                        loadProducts();
                        break;
                }
                break;
        }
    }

    @Override
    public String getTitle() {
        // Uses the application context, so the title is available even before the fragment is
        // attached.
        return FendedexApplication.getContext().getString(R.string.youxibi);
    }

    @Override
    public void onBack() {
        // Back first closes any open panel and closes the activity only when none is open. The
        // null checks cover a tab whose views have not been built yet.
        if ((typeLayout != null && typeLayout.getVisibility() == View.VISIBLE)
                || (serverLayout != null && serverLayout.getVisibility() == View.VISIBLE)
                || (priceLayout != null && priceLayout.getVisibility() == View.VISIBLE)
                || (ratioLayout != null && ratioLayout.getVisibility() == View.VISIBLE)) {
            onCollapse();
        } else if (gameInfoActivity instanceof GameInfoActivity) {
            gameInfoActivity.closeActivity();
        }
    }

    /**
     * Pins the filter bar at 118dp below the top and records that as scrollState, then redraws the
     * list.
     */
    public void refreshTopHeight() {
        setTopMargin(topLayout, AppUtil.dpToPx(118));
        scrollState = AppUtil.dpToPx(118);
        adapter.notifyDataSetChanged();
    }
}
