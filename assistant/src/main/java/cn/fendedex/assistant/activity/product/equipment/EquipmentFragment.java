/*
 * Shows a paged, filterable product list for one game inside GameInfoActivity, building its real
 * layout from a ViewStub the first time the page has both a view and user visibility. Three
 * drop-down panels, each hosted by a child fragment, report a subtype, server or price choice
 * through listener callbacks. Each callback rebuilds the shared conditions and orders lists,
 * resets pageNo to 1 and calls requestProducts. requestProducts sends at most one request at a
 * time under request type 0. onSuccess and onError release that lock, then either replay a queued
 * reload or turn the returned goods into typed ViewDataItem rows for the adapter. The list keeps
 * its pull-from-end mode until a page comes back shorter than pageSize.
 */
package cn.fendedex.assistant.activity.product.equipment;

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
import cn.fendedex.assistant.activity.product.equipment.adapter.EquipmentAdapter;
import cn.fendedex.assistant.activity.product.equipment.fragment.EquipTypeFragment;
import cn.fendedex.assistant.activity.product.equipment.fragment.EquipmentServerFragment;
import cn.fendedex.assistant.activity.product.recharge.fragment.RechargeGamePriceSectionFragment;
import cn.fendedex.assistant.activity.publish.coin.GameCoinSoldActivity;
import cn.fendedex.assistant.activity.publish.equip.EquipPublishActivity;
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
 * Acts as its own click handler, back handler, listener for all three filter panels and response
 * callback for requestSender, so every panel event and every network result arrives in this one
 * object.
 */
public class EquipmentFragment extends BaseProductFragment implements View.OnClickListener,
        GameInfoActivity.OnBackListener, EquipTypeFragment.EquipTypeListener, EquipmentServerFragment.ServerSelectListener,
        RechargeGamePriceSectionFragment.PriceSectionListener, ResponseCallback {

    /**
     * Child fragment for the subtype panel; it is added to the child fragment manager only while
     * this field is null, so setup never adds a second copy.
     */
    private EquipTypeFragment typeFragment;
    LinearLayout typeLayout;
    private RelativeLayout typeOptionLayout;
    private ImageView typeArrowView;
    /**
     * Label for the current subtype; set by onSubtypeSelected, by the first opening of the server
     * panel, and by successful responses that carry a subtype name.
     */
    public TextView currentTypeView;
    private EquipmentServerFragment serverFragment;
    LinearLayout serverLayout;
    private RelativeLayout serverOptionLayout;
    private ImageView serverArrowView;
    private TextView serverNameView;
    private RechargeGamePriceSectionFragment priceFragment;
    LinearLayout priceLayout;
    private RelativeLayout priceOptionLayout;
    private ImageView priceArrowView;
    private TextView priceContentView;
    /**
     * Remembered filters: conditions is cleared and rebuilt from these on every panel choice, so
     * one panel's filter survives a change made in another panel, except priceCondition, which
     * subtype and server choices drop.
     */
    private ProductListCondition subtypeCondition;
    private String subtypeName;
    private ProductListCondition serverCondition;
    private ProductListCondition priceCondition;

    /**
     * Built in initViews with this fragment as its callback, so responses come back to onSuccess,
     * onError and onFinish.
     */
    private ApiRequest requestSender;
    PullToRefreshListView pullRefreshList;
    private ListView listView;
    EquipmentAdapter adapter;
    /**
     * Footer content toggled between GONE and VISIBLE to mark that the last page has been loaded.
     */
    private View noMoreView;

    /**
     * Filter bar whose top margin is kept just below the activity's head layout.
     */
    public LinearLayout topLayout;

    private FragmentManager childFragmentManager;

    /**
     * Shared by all three panels; only the slide-out animation has animationListener attached.
     */
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;
    /**
     * Tab codes for openedTab, which records the panel opened last and returns to TAB_NONE after
     * any close or selection.
     */
    private final int DEFAULT_TAB = 0;
    private final int TAB_NONE = 0;
    private final int TAB_TYPE = 1;
    private final int TAB_SERVER = 2;
    private final int TAB_PRICE = 3;
    int openedTab = TAB_NONE;

    private View publishView;
    private TextView descView;
    private Button publishButton;

    /**
     * One-based number of the next page to request; every filter change resets it to 1, and only a
     * non-empty page increments it. pageSize is sent with each request and also serves as the
     * last-page test.
     */
    int pageNo = 1;
    int pageSize = 20;
    /**
     * goodsList holds only the latest response page, while productList accumulates every product
     * shown since the last first-page load.
     */
    private List<ProductInfoModel> goodsList;
    private List<ProductListOrder> orders;
    private List<ProductListCondition> conditions;
    private List<ProductInfoModel> productList;

    private String gameName;
    public String gameId;
    public String packageName;

    /**
     * Guards loadData so it runs once, even though both setUserVisibleHint and onActivityCreated
     * can trigger it.
     */
    private boolean dataLoaded = false;

    ImageView upView;

    Animation.AnimationListener animationListener = new PanelHideAnimationListener(this);
    private boolean canRequest = true;//请求是否被解锁
    /**
     * Set when a filter changes while a request is still in flight; the response that arrives then
     * is discarded and a fresh request is sent.
     */
    private boolean reloadPending = false;

    /**
     * Values copied from the fragment arguments; the subtype, server and seller fields are read
     * only when type is 6.
     */
    int type;
    String subTypeId;
    String subTypeName;
    String serverId;
    String serverName;
    /**
     * Stays 0 unless type is 6, becomes -1 when the argument is missing, and is sent as a seller
     * filter only when positive.
     */
    int sellerUid;
    ProgressBar progressBar;
    GameInfoActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast makes attaching to any host other than GameInfoActivity throw a
        // ClassCastException.
        this.activity = (GameInfoActivity) activity;
    }

    private LayoutInflater inflater;
    ViewStub viewStub;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates only a light shell holding the ViewStub and a progress bar; the real content is
        // inflated later in loadData.
        View view = inflater.inflate(R.layout.fragment_equipment_lazy, null);
        viewStub = (ViewStub) view.findViewById(R.id.viewStub);
        progressBar = (ProgressBar) view.findViewById(R.id.preProgressBar);
        return view;
    }

    private boolean userVisible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (userVisible) {
            // getView is null before onCreateView; in that case onActivityCreated picks up the
            // load later.
            if (getView() != null && !dataLoaded) {
                dataLoaded = true;
                loadData();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (userVisible) {
            if (getView() != null && !dataLoaded) {
                dataLoaded = true;
                loadData();
            }
        }
    }

    @Override
    public void loadData() {
        // A ViewStub can be inflated only once, because a second inflate throws; the dataLoaded
        // guard in the callers keeps this to a single call.
        viewStub.inflate();

        // Must follow the stub inflation, because initViews looks up views that exist only after
        // it.
        initViews();

        // initViews has just put a ratio DESC order into orders; clearing it here means the first
        // request sorts by price ascending.
        pageNo = 1;
        orders.clear();
        ProductListOrder order = new ProductListOrder("price", "ASC");
        orders.add(order);
        requestProducts();

        AppUtil.trackEvent("game_info_tabs", gameId, "yxb");
    }

    /**
     * The rows the adapter was built with: on a first page, a type 0 row and a type 1 row with
     * null data, followed by one type 2 row per product.
     */
    private List<ViewDataItem> rows = new ArrayList<>();

    private void initViews() {
        // getArguments must be non-null here, because its values are read without a check.
        Bundle bundle = getArguments();
        packageName = bundle.getString("packageName");
        gameId = bundle.getString("gameId");
        gameName = bundle.getString("gameName");
        type = bundle.getInt("type", 0);
        // Only type 6 carries a preset subtype, server and seller; for other types those fields
        // stay null or 0.
        if (6 == type) {
            subTypeId = bundle.getString("subTypeId");
            subTypeName = bundle.getString("subTypeName");
            serverId = bundle.getString("serverId");
            serverName = bundle.getString("serverName");
            sellerUid = bundle.getInt("sellerUid", -1);
        }

        inflater = LayoutInflater.from(activity);

        requestSender = new ApiRequest(this);

        // Slides a panel down from one full height above its own position into place over 200 ms;
        // slideOutAnimation does the reverse.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        slideInAnimation.setDuration(200);

        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        slideOutAnimation.setDuration(200);
        slideOutAnimation.setAnimationListener(animationListener);

        childFragmentManager = getChildFragmentManager();
        // The panel fragments are created and committed only when their fields are still null.
        if (typeFragment == null) {
            typeFragment = new EquipTypeFragment();
            childFragmentManager.beginTransaction().add(R.id.equipment_game_type_layout, typeFragment).commit();
        }
        typeFragment.setOnTypeSelectedListener(this);
        typeLayout = (LinearLayout) getView().findViewById(R.id.equipment_game_type_layout);
        typeOptionLayout = (RelativeLayout) getView().findViewById(R.id.coin_type_option_layout);
        typeOptionLayout.setOnClickListener(this);
        typeArrowView = (ImageView) getView().findViewById(R.id.coin_type_arrow_view);
        currentTypeView = (TextView) getView().findViewById(R.id.coin_current_type_view);

        if (serverFragment == null) {
            serverFragment = new EquipmentServerFragment();
            childFragmentManager.beginTransaction().add(R.id.equipment_game_server_layout, serverFragment).commit();
        }
        serverFragment.setOnServerSelectedListener(this);
        serverLayout = (LinearLayout) getView().findViewById(R.id.equipment_game_server_layout);
        serverOptionLayout = (RelativeLayout) getView().findViewById(R.id.coin_server_option_layout);
        serverOptionLayout.setOnClickListener(this);
        serverArrowView = (ImageView) getView().findViewById(R.id.coin_server_arrow_view);
        serverNameView = (TextView) getView().findViewById(R.id.coin_current_server_view);

        if (priceFragment == null) {
            priceFragment = new RechargeGamePriceSectionFragment();
            childFragmentManager.beginTransaction().add(R.id.equipment_game_price_layout, priceFragment).commit();
        }
        priceFragment.setListener(this);
        priceLayout = (LinearLayout) getView().findViewById(R.id.equipment_game_price_layout);
        priceOptionLayout = (RelativeLayout) getView().findViewById(R.id.equipment_price_option_layout);
        priceOptionLayout.setOnClickListener(this);
        priceArrowView = (ImageView) getView().findViewById(R.id.equipment_price_arrow_view);
        priceContentView = (TextView) getView().findViewById(R.id.equipment_price_content_view);

        topLayout = (LinearLayout) getView().findViewById(R.id.layout_top);
        // Inflated outside the list; it becomes the list's empty view when a first page returns no
        // goods.
        publishView = LayoutInflater.from(activity).inflate(R.layout.product_publish_view, null);
        descView = (TextView) publishView.findViewById(R.id.txt_desc);
        publishButton = (Button) publishView.findViewById(R.id.btn_publish_pro);
        descView.setText(activity.getString(R.string.muqianhaimeiyoushangpino, activity.getString(R.string.zhuangbei)));
        publishButton.setOnClickListener(this);
        publishView.setVisibility(View.GONE);

        // Initial sort order, which loadData replaces straight after this method returns.
        orders = new ArrayList<>();
        ProductListOrder order = new ProductListOrder("ratio", "DESC");
        orders.add(order);
        conditions = new ArrayList<ProductListCondition>();
        productList = new ArrayList<>();
        adapter = new EquipmentAdapter(activity, rows);

        upView = (ImageView) getView().findViewById(R.id.up_view);
        upView.setOnClickListener(this);

        pullRefreshList = (PullToRefreshListView) getView().findViewById(R.id.pull_refresh_list);
        pullRefreshList.setScrollingWhileRefreshingEnabled(true);
        // Only pulling from the list end is allowed, so a pull asks for more rows rather than
        // refreshing the top.
        pullRefreshList.setMode(Mode.PULL_FROM_END);
        listView = pullRefreshList.getRefreshableView();
        noMoreView = LayoutInflater.from(activity).inflate(R.layout.no_more_data_layout, null);
        // noMoreView is wrapped in a LinearLayout footer, so the footer stays attached while its
        // inner view is shown or hidden.
        LinearLayout loadMoreLayout = new LinearLayout(activity);
        loadMoreLayout.addView(noMoreView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.addFooterView(loadMoreLayout);
        noMoreView.setVisibility(View.GONE);
        pullRefreshList.setOnRefreshListener(new LoadMoreListener(this));
        pullRefreshList.setOnScrollListener(new ListScrollListener(this));
        listView.setAdapter(adapter);

        // The filter bar starts below the head layout's current height, or at 118 dp when
        // activity.activityShown is true; the head layout itself is placed at the inherited
        // scrollOffset.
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
            // Jumps to the first row and resets the inherited scroll values, so the head layout
            // sits at the top and the filter bar just below it.
            case R.id.up_view:
                try {
                    listView.setSelection(0);
                    scrollOffset = 0;
                    scrollState = activity.headLayout.getHeight();
                    setTopMargin(activity.headLayout, 0);
                    setTopMargin(topLayout, activity.headLayout.getHeight());
                } catch (Exception ex) {

                }
                break;
            case R.id.coin_type_option_layout:
                if (typeLayout.getVisibility() == View.VISIBLE) {
                    openedTab = TAB_NONE;
                    typeLayout.startAnimation(slideOutAnimation);
                    typeArrowView.setImageResource(R.drawable.below_btn);
                } else {
                    openedTab = TAB_TYPE;
                    if (serverLayout.getVisibility() == View.VISIBLE) {
                        serverLayout.startAnimation(slideOutAnimation);
                        serverArrowView.setImageResource(R.drawable.below_btn);
                    }
                    if (priceLayout.getVisibility() == View.VISIBLE) {
                        priceLayout.startAnimation(slideOutAnimation);
                    }
                    // The subtype panel is refreshed on every opening, unlike the server list,
                    // which loads only on the first opening.
                    typeFragment.refresh();
                    typeLayout.setVisibility(View.VISIBLE);
                    typeLayout.startAnimation(slideInAnimation);
                    typeArrowView.setImageResource(R.drawable.red_arrow_up);
                }
                break;
            case R.id.coin_server_option_layout:
                if (serverLayout.getVisibility() == View.VISIBLE) {
                    openedTab = TAB_NONE;
                    serverLayout.startAnimation(slideOutAnimation);
                    serverArrowView.setImageResource(R.drawable.below_btn);
                } else {
                    openedTab = TAB_SERVER;
                    if (typeLayout.getVisibility() == View.VISIBLE) {
                        typeLayout.startAnimation(slideOutAnimation);
                        typeArrowView.setImageResource(R.drawable.below_btn);
                    }
                    if (priceLayout.getVisibility() == View.VISIBLE) {
                        priceLayout.startAnimation(slideOutAnimation);
                    }
                    // On the first opening only, loads the server list. With a preset subTypeId,
                    // for example "12", it also labels the type, adds a subtype condition without
                    // sending a request, and calls loadServers(gameId, "12"); otherwise it calls
                    // loadServers(gameId, "-1").
                    if (serverFirstLoad) {
                        serverFirstLoad = false;
                        if (StringUtil.isNotEmpty(subTypeId)) {
                            currentTypeView.setText(subTypeName);
                            subtypeCondition = new ProductListCondition("product_subtype_id", "EQ", subTypeId);
                            conditions.add(subtypeCondition);
                            serverFragment.loadServers(gameId, subTypeId);
                        } else {
                            serverFragment.loadServers(gameId, "-1");
                        }
                    }
                    serverLayout.setVisibility(View.VISIBLE);
                    serverLayout.startAnimation(slideInAnimation);
                    serverArrowView.setImageResource(R.drawable.red_arrow_up);
                }
                break;
            // Opens GameCoinSoldActivity with request code 5; a RESULT_OK for that code reloads
            // the first page in onActivityResult.
            case R.id.activity_operation_btn:
                Intent intent = new Intent(activity, GameCoinSoldActivity.class);
                intent.putExtra("gameId", gameId);
                intent.putExtra("index", 0);
                startActivityForResult(intent, 5);
                break;
            case R.id.equipment_price_option_layout:
                if (priceLayout.getVisibility() == View.VISIBLE) {
                    openedTab = TAB_NONE;
                    priceLayout.startAnimation(slideOutAnimation);
                } else {
                    openedTab = TAB_PRICE;
                    if (typeLayout.getVisibility() == View.VISIBLE) {
                        typeLayout.startAnimation(slideOutAnimation);
                        typeArrowView.setImageResource(R.drawable.below_btn);
                    }
                    if (serverLayout.getVisibility() == View.VISIBLE) {
                        serverLayout.startAnimation(slideOutAnimation);
                        serverArrowView.setImageResource(R.drawable.below_btn);
                    }
                    priceLayout.setVisibility(View.VISIBLE);
                    priceLayout.startAnimation(slideInAnimation);
                }
                break;
            case R.id.btn_publish_pro:
                // The publish screen opens only when AppUtil.checkLogin returns true.
                if (AppUtil.checkLogin()) {
                    intent = new Intent(activity, EquipPublishActivity.class);
                    intent.putExtra("game_id", gameId);
                    intent.putExtra("game_name", gameName);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onFinish(int requestType, Object... args) {
        destroyLoading();
        progressBar.setVisibility(View.GONE);
        pullRefreshList.onRefreshComplete();
        switch (requestType) {
            default:
                break;
        }
    }

    @Override
    public void onSuccess(int requestType, Object responseObj, Object... args) throws Exception {
        destroyLoading();
        progressBar.setVisibility(View.GONE);
        pullRefreshList.onRefreshComplete();
        switch (requestType) {
            case 0:
                // Releases the request lock. When a reload is pending, this response belongs to
                // the old filters, so it is dropped and a new request is sent with the current
                // pageNo, which the filter change set to 1.
                canRequest = true;
                if (reloadPending) {
                    reloadPending = false;
                    requestProducts();
                    break;
                }
                ProductListModel model = (ProductListModel) responseObj;
                if (model != null) {
                    goodsList = model.getGoods_list();
                    if (goodsList != null && goodsList.size() > 0) {
                        // A first page replaces everything shown before, and clearing the empty
                        // view lets the rows show again.
                        if (pageNo == 1) {
                            productList.clear();
                            rows.clear();
                            publishView.setVisibility(View.GONE);
                            pullRefreshList.setEmptyView((View) null);
                            // first page starts with two rows that carry no product
                            ViewDataItem homeItem = new ViewDataItem();
                            homeItem.setType(0);
                            homeItem.setData(null);
                            rows.add(homeItem);
                            ViewDataItem homeItem2 = new ViewDataItem();
                            homeItem2.setType(1);
                            homeItem2.setData(null);
                            rows.add(homeItem2);
                        }
                        productList.addAll(goodsList);
                        subtypeName = model.getProduct_subtype_name();
                        for (ProductInfoModel item : goodsList) {
                            ViewDataItem homeItem = new ViewDataItem();
                            homeItem.setType(2);
                            homeItem.setData(item);
                            rows.add(homeItem);
                        }
                        // Example: a first page of 20 goods gives 22 rows and sets pageNo to 2
                        // with pulling still on; a second page of 7 gives 29 rows and pageNo 3,
                        // and because 7 is below 20 it disables pulling and shows noMoreView.
                        pageNo++;
                        if (goodsList.size() < pageSize) {
                            pullRefreshList.setMode(Mode.DISABLED);
                            noMoreView.setVisibility(View.VISIBLE);
                        } else {
                            pullRefreshList.setMode(Mode.PULL_FROM_END);
                            noMoreView.setVisibility(View.GONE);
                        }
                        // The server's subtype name replaces the label unless it is empty or the
                        // returned subtype id is "0".
                        if (!TextUtils.isEmpty(subtypeName) && (!"0".equals(model.getProduct_subtype_id()))) {
                            currentTypeView.setText(subtypeName);
                        }
                        // After the increment, a pageNo above 2 means an appended page; the list
                        // then scrolls 100 pixels over 2000 ms.
                        if (pageNo > 2) {
                            listView.smoothScrollBy(100, 2000);
                        }
                    } else {
                        // An empty first page clears all rows and shows publishView in their place
                        // with pulling off; an empty later page only marks the end of the list.
                        if (pageNo == 1) {
                            rows.clear();
                            productList.clear();
                            publishView.setVisibility(View.VISIBLE);
                            pullRefreshList.setEmptyView(publishView);
                            noMoreView.setVisibility(View.GONE);
                            pullRefreshList.setMode(Mode.DISABLED);
                        } else if (pageNo > 1) {
                            pullRefreshList.setMode(Mode.DISABLED);
                            noMoreView.setVisibility(View.VISIBLE);
                        }
                    }
                    // The adapter is notified only when a model arrived; a null model leaves rows
                    // and pageNo unchanged.
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int requestType, Exception error, Object... args) {
        destroyLoading();
        progressBar.setVisibility(View.GONE);
        pullRefreshList.onRefreshComplete();
        switch (requestType) {
            case 0:
                AppUtil.showToast(error.getMessage());
                canRequest = true;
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
    public void onSubtypeSelected(String id, String name) {
        openedTab = TAB_NONE;
        conditions.clear();
        orders.clear();
        if (!"-1".equals(id)) {
            subtypeCondition = new ProductListCondition("product_subtype_id", "EQ", String.valueOf(id));
            conditions.add(subtypeCondition);
        } else {
            subtypeCondition = null;
        }
        if (serverCondition != null) {
            conditions.add(serverCondition);
        }
        if (priceCondition != null) {
            priceCondition = null;
        }

        priceContentView.setText(R.string.jiage_congdidaogao);
        ProductListOrder order = new ProductListOrder("price", "ASC");
        orders.add(order);
        priceArrowView.setImageResource(R.drawable.indicator_up_icon);
        priceFragment.reset();

        currentTypeView.setText(name);
        subtypeName = name;
        typeArrowView.setImageResource(R.drawable.below_btn);
        typeLayout.startAnimation(slideOutAnimation);
        pullRefreshList.setMode(Mode.PULL_FROM_END);
        pageNo = 1;
        // If a request is in flight, requestProducts below sends nothing and the reload happens
        // when that response arrives; otherwise it sends at once and the flag stays false.
        reloadPending = !canRequest;
        requestProducts();
    }

    @Override
    public void onServerSelected(String serverId, String serverName) {
        openedTab = TAB_NONE;
        conditions.clear();
        if (!"-1".equals(serverId)) {
            serverCondition = new ProductListCondition("server_id", "EQ", String.valueOf(serverId));
            conditions.add(serverCondition);
        } else {
            serverCondition = null;
        }
        if (subtypeCondition != null) {
            conditions.add(subtypeCondition);
        }
        if (priceCondition != null) {
            priceCondition = null;
        }

        serverNameView.setText(serverName);
        serverArrowView.setImageResource(R.drawable.below_btn);
        serverLayout.startAnimation(slideOutAnimation);
        pullRefreshList.setMode(Mode.PULL_FROM_END);
        pageNo = 1;
        reloadPending = !canRequest;
        requestProducts();
    }

    @Override
    public void onPriceSelected(String price, String value) {
        openedTab = TAB_NONE;
        conditions.clear();
        if (subtypeCondition != null) {
            conditions.add(subtypeCondition);
        }
        if (serverCondition != null) {
            conditions.add(serverCondition);
        }
        // "0" empties orders, so the next request carries no sort.
        if ("0".equals(value)) {
            orders.clear();
            priceArrowView.setImageResource(R.drawable.indicator_down_icon);
        } else if ("1".equals(value)) {
            orders.clear();
            ProductListOrder order = new ProductListOrder("price", "ASC");
            orders.add(order);
            priceArrowView.setImageResource(R.drawable.indicator_up_icon);
            priceArrowView.setVisibility(View.VISIBLE);
        } else if ("2".equals(value)) {
            orders.clear();
            ProductListOrder order = new ProductListOrder("price", "DESC");
            orders.add(order);
            priceArrowView.setImageResource(R.drawable.indicator_down_icon);
            priceArrowView.setVisibility(View.VISIBLE);
        } else if ("3".equals(value)) {
            orders.clear();
            ProductListOrder order = new ProductListOrder("transactionrate", "ASC");
            orders.add(order);
            priceArrowView.setImageResource(R.drawable.indicator_up_icon);
            priceArrowView.setVisibility(View.VISIBLE);
        } else if ("4".equals(value)) {
            orders.clear();
            ProductListOrder order = new ProductListOrder("transactionrate", "DESC");
            orders.add(order);
            priceArrowView.setImageResource(R.drawable.indicator_down_icon);
            priceArrowView.setVisibility(View.VISIBLE);
        } else {
            // For example, "30" becomes price LT 30, "500" becomes price GT 500, and "100" becomes
            // price BETWEEN 100, while "-1" removes the range; the arrow stays visible only if a
            // sort remains in orders.
            if (!"-1".equals(value)) {
                priceCondition = new ProductListCondition("price", priceRangeOperator(value), value);
                conditions.add(priceCondition);
            } else {
                priceCondition = null;
            }
            if (orders.size() > 0) {
                priceArrowView.setVisibility(View.VISIBLE);
            } else {
                priceArrowView.setVisibility(View.GONE);
            }
        }

        priceContentView.setText(price);
        priceLayout.startAnimation(slideOutAnimation);
        pullRefreshList.setMode(Mode.PULL_FROM_END);
        pageNo = 1;
        reloadPending = !canRequest;
        requestProducts();
    }

    /**
     * Chooses the comparison for a price range: "30" maps to LT, "500" to GT and any other value
     * to BETWEEN.
     */
    private String priceRangeOperator(String priceLimit) {
        String priceRangeOperator;
        if ("30".equals(priceLimit)) {
            priceRangeOperator = "LT";
        } else if ("500".equals(priceLimit)) {
            priceRangeOperator = "GT";
        } else {
            priceRangeOperator = "BETWEEN";
        }
        return priceRangeOperator;
    }

    @Override
    public void hideAllPanels() {
        openedTab = TAB_NONE;
        if (typeLayout.getVisibility() == View.VISIBLE) {
            typeArrowView.setImageResource(R.drawable.below_btn);
            typeLayout.startAnimation(slideOutAnimation);
        }
        if (serverLayout.getVisibility() == View.VISIBLE) {
            serverArrowView.setImageResource(R.drawable.below_btn);
            serverLayout.startAnimation(slideOutAnimation);
        }
        if (priceLayout.getVisibility() == View.VISIBLE) {
            priceArrowView.setImageResource(R.drawable.below_btn);
            priceLayout.startAnimation(slideOutAnimation);
        }
    }

    /**
     * A call while a request is pending sends nothing; after a filter change it is sent once the
     * pending response arrives, which is discarded.
     */
    void requestProducts() {
        if (canRequest) {
            canRequest = false;
            // Only a first-page load shows the loading overlay; appended pages rely on the pull
            // indicator.
            if (pageNo == 1) {
                showLoading();
            }
            ProductListRequestParam param = new ProductListRequestParam();
            param.setPackage_code(packageName);
            param.setGame_id(gameId);
            // Always asks for product type "2" for this game and package, adding a seller filter
            // only for a positive sellerUid.
            param.setProduct_type_id("2");
            if (sellerUid > 0) {
                param.setSeller_uid(sellerUid);
            }
            param.setStart_no(pageNo);
            param.setPage_size(pageSize);
            param.setSel_where(conditions);
            param.setSel_order(orders);
            // Request type 0 is the case that onSuccess and onError handle; the live conditions
            // and orders lists are passed as they stand at this moment.
            requestSender.request(0, "product.get_product_list", param, ProductListModel.class);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                break;
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 5:
                        pullRefreshList.setMode(Mode.PULL_FROM_END);
                        pageNo = 1;
                        requestProducts();
                        break;
                    default:
                }
                break;
            default:
                break;

        }
    }

    @Override
    public String getTitle() {
        return FendedexApplication.getInstance().getString(R.string.zhuangbeidaoju);
    }

    @Override
    public void onBack() {
        // The null checks let back work before initViews has run; any visible panel is closed
        // first, and only a back with no panel open closes the activity.
        if ((typeLayout != null) && (typeLayout.getVisibility()) == View.VISIBLE
                || (serverLayout != null) && (serverLayout.getVisibility() == View.VISIBLE)
                || (priceLayout != null) && (priceLayout.getVisibility() == View.VISIBLE)) {
            hideAllPanels();
        } else {
            // The field is typed GameInfoActivity, so this check is false only when activity is
            // null.
            if (activity instanceof GameInfoActivity) {
                activity.closeActivity();
            }
        }
    }

    /**
     * Puts the filter bar at a fixed 118 dp and records that offset in scrollState before
     * redrawing the list.
     */
    public void refreshTopHeight() {
        setTopMargin(topLayout, AppUtil.dpToPx(118));
        scrollState = AppUtil.dpToPx(118);
        adapter.notifyDataSetChanged();
    }

    /**
     * True until the server panel is opened for the first time; that first opening loads the
     * server list and applies any preset subtype.
     */
    private boolean serverFirstLoad = true;

}
