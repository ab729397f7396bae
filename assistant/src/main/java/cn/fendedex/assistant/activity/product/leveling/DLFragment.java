/*
 * Lazily builds a paged list of leveling products for one game tab, sortable by price and filtered
 * by an optional subtype chosen in a child DLTypeFragment. Loading starts once, the first time the
 * tab is both visible and has a view; loadData then inflates the stub, wires the views and asks
 * for page 1. Every list request goes through requestProducts with request id 0, and the answer
 * arrives in onSuccess or onError, which rebuild or extend itemList for the adapter. canRequest,
 * reloadPending and pageNo are shared by the click handlers, the subtype callback and these
 * responses, so only one list request is out at a time and a sort or filter change made meanwhile
 * is sent after it.
 */
package cn.fendedex.assistant.activity.product.leveling;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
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
import cn.fendedex.assistant.activity.product.leveling.adapter.LevelingProductAdapter;
import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.entity.product.ProductListCondition;
import cn.fendedex.assistant.entity.product.ProductListOrder;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.http.vo.model.product.ProductListModel;
import cn.fendedex.assistant.http.vo.param.product.ProductListRequestParam;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class DLFragment extends BaseProductFragment implements View.OnClickListener, GameInfoActivity.OnBackListener, DLTypeFragment.TypeSelectListener, ResponseCallback {

    LinearLayout gameTypeLayout;
    LinearLayout priceLayout;
    /**
     * Slide-in and slide-out move a panel vertically by its own full height over 200 ms; the
     * single slide-out instance is shared by the type panel and the price panel.
     */
    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;
    /**
     * The subtype filter last chosen, also held in conditionList; null after the "-1" entry is
     * picked.
     */
    private ProductListCondition selectedCondition;
    /**
     * Every product received since the last non-empty page-1 response, in arrival order; cleared
     * whenever page 1 comes back.
     */
    private List<ProductInfoModel> allGoods;
    /**
     * This fragment's subtype label; DLTypeFragment, its child, writes into it too.
     */
    public TextView currentTypeView;

    /**
     * Set to 1 when a click opens the type panel, and back to 0 when it is closed, a subtype is
     * picked or onReset runs.
     */
    int optionState = 0;
    private RelativeLayout typeOptionLayout;
    private ImageView typeArrowView;
    private TextView typeLabelView;

    private RelativeLayout priceOptionLayout;
    private ImageView priceArrowView;

    public String gameId;
    private ApiRequest httpClient;
    private List<ProductInfoModel> goodsList;
    /**
     * True means the list is currently sorted by price DESC: initViews sets it false together with
     * an ASC order, and each price click flips both, e.g. false/ASC, then true/DESC, then
     * false/ASC.
     */
    boolean priceAscending = true;
    /**
     * Sent as sel_order and sel_where on every request, so changing these lists and resetting
     * pageNo to 1 is how a sort or filter takes effect.
     */
    private List<ProductListOrder> orderList;
    private List<ProductListCondition> conditionList;

    private ViewStub viewStub;
    private ProgressBar preProgressBar;
    /**
     * Argument "type", default 0; 9 is the only value that makes initViews read sellerUid.
     */
    int productType2;

    LevelingProductAdapter productAdapter;
    /**
     * Next page to ask for: 1 means a fresh list, and each non-empty response adds 1, so after the
     * first page it holds 2.
     */
    int pageNo = 1;
    /**
     * Also the threshold for the last page: a response shorter than this disables further loading.
     */
    int pageSize = 20;
    /**
     * 指定卖家的uid，仅当 type 为 9 时读取。
     */
    int sellerUid;

    private String gameName;
    public String packageName;
    /**
     * With dataLoaded, makes loadData run once, from whichever of setUserVisibleHint or
     * onActivityCreated finds both a view and visibility.
     */
    private boolean userVisible = false;
    private boolean dataLoaded = false;
    private String subtypeName;
    ImageView upView;
    /**
     * Rows given to the adapter: after a non-empty page 1, two spacer rows of types 0 and 1, then
     * one TYPE_PRODUCT row per product; each change is followed by notifyDataSetChanged.
     */
    private List<ViewDataItem> itemList = new ArrayList<ViewDataItem>();

    /**
     * TYPE_SEARCH_HEADER and TYPE_TOP_SPACER share the value 0.
     */
    private final int TYPE_SEARCH_HEADER = 0;
    private final int TYPE_TOP_SPACER = 0;
    private final int TYPE_BOTTOM_SPACER = 1;
    private final int TYPE_PRODUCT = 2;
    private boolean firstPage = true;
    private FragmentManager fragmentManager;
    /**
     * Child panel placed in leveling_game_type_layout; created once and reused if initViews runs
     * again.
     */
    private DLTypeFragment typeFragment;
    private View emptyView;

    public LinearLayout layoutTop;
    GameInfoActivity gameInfoActivity;

    PullToRefreshListView refreshListView;
    /**
     * 列表底端的没有更多数据了。
     */
    private View footerView;
    private ListView listView;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // getView() is null before onCreateView; in that case onActivityCreated starts the load
        // once the view exists.
        if (isVisibleToUser && getView() != null && !dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException unless the host activity is a GameInfoActivity.
        gameInfoActivity = (GameInfoActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the light lazy layout is inflated here; the real content waits behind viewStub
        // until loadData.
        View view = inflater.inflate(R.layout.fragment_leveling_lazy, null);
        viewStub = (ViewStub) view.findViewById(R.id.viewStub);
        preProgressBar = (ProgressBar)view.findViewById(R.id.preProgressBar);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handles the tab having been marked visible before its view existed.
        if (userVisible && getView() != null && !dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void loadData() {
        // A ViewStub can be inflated only once, which the dataLoaded guard ensures.
        viewStub.inflate();
        initViews();
        pageNo = 1;
        requestProducts();
        AppUtil.trackEvent("game_info_tabs",gameId,"dailian");

    }

    private void initViews() {
        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so the arguments must be set before
        // loading.
        packageName = bundle.getString("packageName");
        gameId = bundle.getString("gameId");
        productType2 = bundle.getInt("type", 0);

        // For other types sellerUid stays 0; with type 9 and no key it becomes -1; requestProducts
        // sends it only when above 0.
        if(9 == productType2){
            sellerUid = bundle.getInt("sellerUid", -1);
        }

        httpClient = new ApiRequest(this);

        // Slide-in starts one own height above (-1.0) and ends in place; slide-out does the
        // reverse.
        slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f);

        slideInAnimation.setDuration(200);

        slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        slideOutAnimation.setDuration(200);
        // animationListener is a field initializer, so it already exists when this runs.
        slideOutAnimation.setAnimationListener(animationListener);

        fragmentManager =getChildFragmentManager();
        if(typeFragment == null){
            typeFragment = new DLTypeFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("gameId", gameId);
            typeFragment.setArguments(bundle1);
            fragmentManager.beginTransaction().add(R.id.leveling_game_type_layout, typeFragment).commit();
        }
        // The listener is set again on every call, also when the existing child fragment is
        // reused.
        typeFragment.setSelectListener(this);

        gameTypeLayout = (LinearLayout) getView().findViewById(R.id.leveling_game_type_layout);
        typeOptionLayout = (RelativeLayout) getView().findViewById(R.id.leveling_type_option_layout);
        typeOptionLayout.setOnClickListener(this);
        typeArrowView = (ImageView) getView().findViewById(R.id.leveling_type_arrow_view);
        currentTypeView = (TextView) getView().findViewById(R.id.leveling_current_type_view);
        // The same TextView as currentTypeView, so labels written here and by DLTypeFragment land
        // in one view.
        typeLabelView = currentTypeView;

        priceLayout = (LinearLayout) getView().findViewById(R.id.leveling_game_price_layout);
        priceOptionLayout = (RelativeLayout) getView().findViewById(R.id.leveling_price_option_layout);
        priceOptionLayout.setOnClickListener(this);
        priceArrowView = (ImageView) getView().findViewById(R.id.leveling_price_arrow_view);
        priceArrowView.setVisibility(View.VISIBLE);

        emptyView = getView().findViewById(R.id.empty_view);
        layoutTop = (LinearLayout) getView().findViewById(R.id.layout_top);

        orderList = new ArrayList<ProductListOrder>();
        conditionList = new ArrayList<ProductListCondition>();
        allGoods = new ArrayList<ProductInfoModel>();
        // Starts sorted by price ASC with the up icon; priceAscending false makes the first price
        // click switch to DESC.
        priceAscending = false;
        ProductListOrder order = new ProductListOrder("price", "ASC");
        orderList.add(order);
        priceArrowView.setImageResource(R.drawable.indicator_up_icon);

        productAdapter = new LevelingProductAdapter(gameInfoActivity, itemList);
        upView = (ImageView)getView().findViewById(R.id.up_view);
        upView.setOnClickListener(this);

        refreshListView = (PullToRefreshListView)getView().findViewById(R.id.pull_refresh_list);
        refreshListView.setScrollingWhileRefreshingEnabled(true);
        // Only a pull at the end of the list triggers the refresh listener; responses switch this
        // to DISABLED when no further page is expected.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = refreshListView.getRefreshableView();
        footerView = LayoutInflater.from(gameInfoActivity).inflate(R.layout.no_more_data_layout, null);
        // The footer sits inside a wrapper that stays registered with the list, so showing or
        // hiding it is just a visibility change on footerView.
        LinearLayout layout = new LinearLayout(gameInfoActivity);
        layout.addView(footerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.addFooterView(layout);
        footerView.setVisibility(View.GONE);
        refreshListView.setOnRefreshListener(new LoadMoreListener(this));
        refreshListView.setOnScrollListener(new ListScrollListener(this));
        listView.setAdapter(productAdapter);
        // scrollState starts at the header's height and layoutTop is offset by that amount, while
        // the header itself is placed at scrollOffset.
        scrollState = gameInfoActivity.headLayout.getHeight();
        setTopMargin(gameInfoActivity.headLayout, scrollOffset);
        setTopMargin(layoutTop, scrollState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.up_view:
                try {
                    // Jumps to the first row and restores the unscrolled layout: header margin 0
                    // and layoutTop offset by the header's height.
                    listView.setSelection(0);
                    scrollOffset = 0 ;
                    scrollState = gameInfoActivity.headLayout.getHeight();
                    setTopMargin(gameInfoActivity.headLayout, 0);
                    setTopMargin(layoutTop, gameInfoActivity.headLayout.getHeight());
                } catch (Exception e) {
                    // 忽略异常
                }
                break;
            case R.id.leveling_type_option_layout:
                // Closing only starts the slide-out and leaves visibility unchanged here; opening
                // also closes the price panel and asks for subtypes again on each open.
                if (gameTypeLayout.getVisibility() == View.VISIBLE) {
                    optionState = 0;
                    gameTypeLayout.startAnimation(slideOutAnimation);
                    typeArrowView.setImageResource(R.drawable.below_btn);
                } else {
                    //已有选项展开时，收起现有选项，通过设置标志位保存。
                    optionState = 1;
                    if (priceLayout.getVisibility() == View.VISIBLE) {
                        priceLayout.startAnimation(slideOutAnimation);
                        priceArrowView.setImageResource(R.drawable.below_btn);
                    }
                    typeFragment.loadSubtypes();
                    gameTypeLayout.setVisibility(View.VISIBLE);
                    gameTypeLayout.startAnimation(slideInAnimation);
                    typeArrowView.setImageResource(R.drawable.red_arrow_up);
                }
                break;
            case R.id.leveling_price_option_layout:
                // Replaces the single order entry and restarts from page 1.
                orderList.clear();
                priceArrowView.setVisibility(View.VISIBLE);
                if (priceAscending) {
                    //点时从小到大。
                    priceAscending = false;
                    ProductListOrder order = new ProductListOrder("price", "ASC");
                    orderList.add(order);
                    priceArrowView.setImageResource(R.drawable.indicator_up_icon);
                } else {
                    priceAscending = true;
                    ProductListOrder order = new ProductListOrder("price", "DESC");
                    orderList.add(order);
                    priceArrowView.setImageResource(R.drawable.indicator_down_icon);
                }
                refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                pageNo = 1;
                // If a request is still out, requestProducts below does nothing, and this flag
                // makes the response handler send the new query instead.
                reloadPending = !canRequest;
                requestProducts();
                break;
        }
    }

    @Override
    public void onFinish(int requestId, Object... args) {
        // Clears the progress bar and the pull-to-refresh state.
        preProgressBar.setVisibility(View.GONE);
        refreshListView.onRefreshComplete();
        switch (requestId) {
            case 0:
                break;
        }
    }
    private boolean canRequest = true;
    /**
     * Set when the filter or sort changes while another request is outstanding.
     */
    private boolean reloadPending = false;

    @Override
    public void onSuccess(int requestId, Object response, Object... args) throws Exception {
        preProgressBar.setVisibility(View.GONE);
        refreshListView.onRefreshComplete();
        destroyLoading();
        switch (requestId) {
            case 0:
                // Cleared first so that a pending reload can be sent right here.
                canRequest = true;
                if (reloadPending) {
                    reloadPending = false;
                    // The response is dropped because it answers the query from before the sort or
                    // filter change; pageNo was already reset to 1 there.
                    requestProducts();
                    break;
                }
                ProductListModel goodsModel = (ProductListModel) response;
                // A null model changes nothing, not even the adapter.
                if (goodsModel != null) {
                    goodsList = goodsModel.getGoods_list();
                    if (goodsList != null && goodsList.size() > 0) {
                        // Page 1 replaces the list: old rows go, and the two spacer rows are put
                        // back first.
                        if (pageNo == 1) {
                            allGoods.clear();
                            itemList.clear();
                            footerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.GONE);
                            refreshListView.setEmptyView((View) null);
                            ViewDataItem homeItem = new ViewDataItem();
                            homeItem.setType(TYPE_TOP_SPACER);
                            homeItem.setData(null);
                            itemList.add(homeItem);
                            ViewDataItem homeItem2 = new ViewDataItem();
                            homeItem2.setType(TYPE_BOTTOM_SPACER);
                            homeItem2.setData(null);
                            itemList.add(homeItem2);
                        }

                        allGoods.addAll(goodsList);
                        subtypeName = goodsModel.getProduct_subtype_name();
                        for (ProductInfoModel info : goodsList) {
                            ViewDataItem homeItem = new ViewDataItem();
                            homeItem.setType(TYPE_PRODUCT);
                            homeItem.setData(info);
                            itemList.add(homeItem);
                        }
                        // pageNo now names the next page, e.g. 1 becomes 2 after the first page.
                        pageNo += 1;
                        // A short page, e.g. 13 of 20, ends paging; a full page of exactly 20
                        // keeps the pull enabled, and if the next page is then empty the footer
                        // appears.
                        if (goodsList.size() < pageSize) {
                            refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                        }else{
                            refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        }



                        // The label follows the server only for a non-empty name whose subtype id
                        // is not "0".
                        if (!TextUtils.isEmpty(subtypeName) && !"0".equals(goodsModel.getProduct_subtype_id())) {
                            typeLabelView.setText(subtypeName);
                        }

                        // pageNo was already incremented, so this holds from page 2 on: the list
                        // moves down 100 px over 2000 ms to reveal the new rows.
                        if (pageNo > 2) {
                            listView.smoothScrollBy(100, 2000);
                        }
                    } else {
                        // An empty first page clears the rows and shows the empty view; an empty
                        // later page keeps the rows and shows the no-more-data footer.
                        if (pageNo == 1) {
                            allGoods.clear();
                            itemList.clear();
                            emptyView.setVisibility(View.VISIBLE);
                            refreshListView.setEmptyView(emptyView);
                            refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                            footerView.setVisibility(View.GONE);
                        } else if (pageNo > 1) {
                            refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                            footerView.setVisibility(View.VISIBLE);
                        }
                    }

                    productAdapter.notifyDataSetChanged();
                }
                break;
        }

    }

    @Override
    public void onError(int requestId, Exception e, Object... args) {
        preProgressBar.setVisibility(View.GONE);
        destroyLoading();
        refreshListView.onRefreshComplete();
        switch (requestId) {
            case 0:
                // pageNo is not changed on error, so the next pull asks for the same page again.
                AppUtil.showToast(e.getMessage());
                canRequest = true;
                if (reloadPending) {
                    reloadPending = false;
                    requestProducts();
                }
                break;
        }
    }

    @Override
    public void onTypeSelected(String subtypeId, String subtypeName) {
        optionState = 0;
        conditionList.clear();
        // "-1" is the "all" entry from DLTypeFragment and leaves conditionList empty, so no
        // subtype filter is sent.
        if (!"-1".equals(subtypeId)) {
            selectedCondition = new ProductListCondition("product_subtype_id", "EQ", String.valueOf(subtypeId));
            conditionList.add(selectedCondition);
        } else {
            selectedCondition = null;
        }
        typeLabelView.setText(subtypeName);
        this.subtypeName = subtypeName;
        typeArrowView.setImageResource(R.drawable.below_btn);
        gameTypeLayout.startAnimation(slideOutAnimation);

        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pageNo = 1;
        // Same pending rule as the price click: an outstanding request is answered by sending this
        // new query.
        reloadPending = !canRequest;
        requestProducts();
    }

    @Override
    public void onReset() {
        optionState = 0;
        // Only the panels that are currently visible are animated out.
        if (gameTypeLayout.getVisibility() == View.VISIBLE) {
            typeArrowView.setImageResource(R.drawable.below_btn);
            gameTypeLayout.startAnimation(slideOutAnimation);
        }

        if (priceLayout.getVisibility() == View.VISIBLE) {
            priceArrowView.setImageResource(R.drawable.below_btn);
            priceLayout.startAnimation(slideOutAnimation);
        }

    }

    /**
     * Does nothing while another request is outstanding. After a filter or sort change the call is
     * then sent once the outstanding response arrives, which is discarded; other calls are dropped.
     */
    void requestProducts() {
        if (canRequest) {
            canRequest = false;
            if (pageNo == 1) {
                // The loading overlay is shown only for page 1, but destroyLoading runs on every
                // response.
                showLoading();
            }
            ProductListRequestParam param = new ProductListRequestParam();
            param.setPackage_code(packageName);
            param.setGame_id(gameId);
            // The same product type value that DLTypeFragment sends for its subtype list.
            param.setProduct_type_id("7");
            if(sellerUid > 0){
                param.setSeller_uid(sellerUid);
            }

            // start_no carries pageNo (1, 2, ...), paired with a page size of 20.
            param.setStart_no(pageNo);
            param.setPage_size(pageSize);
            param.setSel_where(conditionList);
            param.setSel_order(orderList);
            // Request id 0 is the one the callbacks switch on.
            httpClient.request(0, "product.get_product_list", param, ProductListModel.class);
        }
    }

    @Override
    public String getTitle() {
        return FendedexApplication.getInstance().getString(R.string.dailian);
    }

    @Override
    public void onBack() {
        //有下拉框展开时优先关闭下拉框，否则交由 GameInfoActivity 处理。
        if ((gameTypeLayout != null && gameTypeLayout.getVisibility() == View.VISIBLE) || (priceLayout != null && priceLayout.getVisibility() == View.VISIBLE)) {
            onReset();
        } else if (gameInfoActivity instanceof GameInfoActivity) {
            gameInfoActivity.closeActivity();
        }
    }

    Animation.AnimationListener animationListener = new PanelHideAnimationListener(this);


    public void refreshHeaderPrice(){
        // The margin and scrollState get the same pixel value so they stay in step.
        setTopMargin(layoutTop, AppUtil.dpToPx(118));
        scrollState = AppUtil.dpToPx(118);
        productAdapter.notifyDataSetChanged();
    }


}
