/*
 * Shows the voucher list as a lazily built tab of GameInfoActivity, which loads only once the tab
 * is visible and its view exists. loadData inflates the stubbed content, wires views and popups in
 * initViews, reads gameId from the arguments and sends the first request. The two popup listeners
 * share sortOrders and priceCondition: choosing one filter clears the other, restyles both labels
 * and calls setRefreshing, whose refresh listener goes back to page 1. Reaching the last row asks
 * for the next page of 20 until the no-more footer shows. loadEnabled lets one request through and
 * blocks later ones until onRefresh sets it true again.
 */
package cn.fendedex.assistant.activity.product.coupon;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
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
import cn.fendedex.assistant.activity.product.coupon.adapter.CouponProductAdapter;
import cn.fendedex.assistant.entity.product.ProductListCondition;
import cn.fendedex.assistant.entity.product.ProductListOrder;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.http.vo.model.product.ProductListModel;
import cn.fendedex.assistant.http.vo.param.product.ProductListRequestParam;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy tab inside GameInfoActivity that lists vouchers. They can be sorted by expire time or
 * filtered by a face-value range on original_price.
 */
public class CouponFragment extends BaseProductFragment{

    /**
     * Set from the "gameId" argument in loadData and sent as game_id on every product request. It
     * is null until then.
     */
    public String gameId;

    /**
     * Built in initViews over adapterItems, so it is null until the first loadData.
     */
    CouponProductAdapter adapter;

    /**
     * Together with loaded, this makes loadData run at most once. It runs from setUserVisibleHint
     * or onActivityCreated, whichever first sees the tab visible and a view present.
     */
    private boolean visibleToUser=false;
    private boolean loaded =false;
    boolean popupsReady;

    PullToRefreshListView pullRefreshList;
    private ListView listView;
    View noMoreView;
    ImageView priceArrowView;
    TextView priceContentView;
    RelativeLayout priceOptionLayout;
    ImageView priceBetweenArrowView;
    TextView priceBetweenView;
    RelativeLayout priceBetweenOptionLayout;
    public LinearLayout topLayout;
    ProgressBar progressBar;
    private ViewStub viewStub;

    /**
     * pageNo is sent as start_no. A refresh resets it to 1, and each last-row event that passes
     * the gate adds one. Example: after two such events the request carries start_no 3 with
     * page_size 20.
     */
    int pageNo = 1, pageSize = 20;
    /**
     * Both listeners clear this before adding, so it holds at most one expire_time order.
     */
    List<ProductListOrder> sortOrders = new ArrayList<>();
    /**
     * Rebuilt from priceCondition in every loadProducts call, so it holds zero or one BETWEEN
     * condition.
     */
    private List<ProductListCondition> conditions = new ArrayList<>();
    List<ProductInfoModel> products = new ArrayList<>();
    List<ViewDataItem> adapterItems = new ArrayList<>();
    /**
     * This and a sort order are never both set. Each listener nulls this and clears sortOrders
     * before applying its own choice, and they are the only places either one is filled.
     */
    ProductListCondition priceCondition;
    CouponPriceOrderPopup priceOrderPopup;
    /**
     * Sorting by remaining time. It resets the face-value label, colour, weight and arrow, then
     * relabels this option, with the default text when index < 0. Any non-zero index, a negative
     * one included, adds an expire_time order.
     */
    CouponPriceOrderPopup.OrderSelectListener priceOrderListener = new CouponPriceOrderPopup.OrderSelectListener() {
        @Override
        public void onOrderSelect(int index, String desc, String order) {
            priceArrowView.setImageResource(R.drawable.price_desc);
            priceBetweenView.setText("按面额");
            priceBetweenView.setTextColor(Color.parseColor("#333333"));
            priceBetweenView.getPaint().setFakeBoldText(false);
            priceBetweenArrowView.setImageResource(R.drawable.price_desc);
            if (index < 0) {
                priceContentView.setText("按剩余时间排序");
                priceContentView.setTextColor(Color.parseColor("#333333"));
                priceContentView.getPaint().setFakeBoldText(false);
            } else {
                priceContentView.setText(desc);
                priceContentView.setTextColor(Color.parseColor("#e5544b"));
                priceContentView.getPaint().setFakeBoldText(true);
            }
            priceCondition = null;
            sortOrders.clear();
            // An order of "ASC" stays ASC; anything else becomes DESC. Index 0 clears sorting
            // entirely.
            if(index!=0){
                // Example: "ASC" sends expire_time ASC, while "asc", "DESC" or null all send DESC,
                // since the comparison is exact and null-safe.
                if("ASC".equals(order)){
                    order = "ASC";
                }else{
                    order = "DESC";
                }
                ProductListOrder productListOrder = new ProductListOrder("expire_time", order);
                sortOrders.add(productListOrder);
            }
            // This runs the refresh listener set in initViews, which reopens loadEnabled and
            // requests page 1 with the new order.
            pullRefreshList.setRefreshing();
        }
    };
    CouponPriceBetweenPopup priceBetweenPopup;
    /**
     * Filtering by face value. The range string goes unchanged into a BETWEEN condition on
     * original_price for any non-zero index, a negative one included. The sort label returns to
     * its default text and style.
     */
    CouponPriceBetweenPopup.BetweenSelectListener priceBetweenListener = new CouponPriceBetweenPopup.BetweenSelectListener() {
        @Override
        public void onBetweenSelect(int index, String desc, String between) {
            priceArrowView.setImageResource(R.drawable.price_desc);
            priceContentView.setText("按剩余时间排序");
            priceBetweenArrowView.setImageResource(R.drawable.price_desc_highlight);
            if (index < 0) {
                priceBetweenView.setText("按面额");
                priceBetweenView.setTextColor(Color.parseColor("#333333"));
                priceBetweenView.getPaint().setFakeBoldText(false);
            } else {
                priceBetweenView.setText(desc);
                priceBetweenView.setTextColor(Color.parseColor("#e5544b"));
                priceBetweenView.getPaint().setFakeBoldText(true);
            }
            priceContentView.setTextColor(Color.parseColor("#333333"));
            priceContentView.getPaint().setFakeBoldText(false);
            priceCondition = null;
            sortOrders.clear();
            if(index!=0){
                priceCondition = new ProductListCondition("original_price", "BETWEEN", between);
            }
            pullRefreshList.setRefreshing();
        }
    };
    /**
     * Set false by each request that loadProducts sends. onRefresh is the only place in this class
     * that sets it true again.
     */
    boolean loadEnabled = true;
    /**
     * Cast once in onAttach. The popups, adapter, footer and item click listener use it as their
     * context.
     */
    GameInfoActivity gameActivity;

    @Override
    public String getTitle() {
        return "淘券券";
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser=isVisibleToUser;
        // load lazily the first time the tab becomes visible
        if(isVisibleToUser && getView()!=null && !loaded){
            loaded=true;
            loadData();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a GameInfoActivity or this cast throws. initViews later reads its
        // headLayout and activityShown.
        gameActivity =(GameInfoActivity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the shell with the stub and a progress bar is inflated here. The list, filter bar
        // and footer come from the ViewStub in loadData.
        View layout = inflater.inflate(R.layout.fragment_coupon_lazy, null);
        viewStub = (ViewStub) layout.findViewById(R.id.viewStub);
        progressBar = (ProgressBar) layout.findViewById(R.id.preProgressBar);
        return layout;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a tab that became visible before its view existed. setUserVisibleHint skipped the
        // load then because getView() was null.
        if(visibleToUser  && getView()!=null && !loaded){
            loaded=true;
            loadData();
        }
    }

    @Override
    public void loadData() {
        // A ViewStub can be inflated only once. A second loadData call would throw here, and the
        // loaded flag prevents that.
        viewStub.inflate();
        // initViews finds every view through getView(), which works only because the stub was
        // inflated on the line before.
        initViews();
        pageNo = 1;

        // The arguments must carry "gameId". Without arguments this line throws.
        gameId = getArguments().getString("gameId");
        // gameId is read before this call, so the first request already carries it.
        loadProducts();
        AppUtil.trackEvent("game_info_tabs", gameId, "coupon");
    }

    private void initViews() {
        // Built here rather than as field initialisers because they need gameActivity, which
        // exists only after onAttach.
        priceOrderPopup = new CouponPriceOrderPopup(gameActivity);
        priceOrderPopup.setListener(priceOrderListener);
        priceBetweenPopup = new CouponPriceBetweenPopup(gameActivity);
        priceBetweenPopup.setListener(priceBetweenListener);

        priceContentView = (TextView) getView().findViewById(R.id.price_content_view);
        priceArrowView = (ImageView) getView().findViewById(R.id.price_arrow_view);
        priceOptionLayout = (RelativeLayout) getView().findViewById(R.id.price_option_layout);
        priceOptionLayout.setOnClickListener(new PriceOrderOptionClickListener(this));

        priceBetweenView = (TextView) getView().findViewById(R.id.price_between_view);
        priceBetweenArrowView = (ImageView) getView().findViewById(R.id.price_between_arrow_view);
        priceBetweenOptionLayout = (RelativeLayout) getView().findViewById(R.id.price_between_option_layout);
        priceBetweenOptionLayout.setOnClickListener(new PriceBetweenOptionClickListener(this));

        pullRefreshList = (PullToRefreshListView) getView().findViewById(R.id.pull_refresh_list);
        pullRefreshList.setScrollingWhileRefreshingEnabled(true);
        // Here the list pulls from the end, unlike the activity's PULL_FROM_START.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView = pullRefreshList.getRefreshableView();
        // The footer is added before setAdapter further down, since before API 19 the reverse
        // order throws. Its visibility is what stops paging in onLastItemVisible.
        noMoreView = LayoutInflater.from(gameActivity).inflate(R.layout.no_more_data_layout, null);
        listView.addFooterView(noMoreView);
        noMoreView.setVisibility(View.GONE);
        topLayout = (LinearLayout) getView().findViewById(R.id.layout_top);

        // A refresh (the filters' setRefreshing) reloads page 1.
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadEnabled = true;
                pageNo = 1;
                loadProducts();
            }
        });

        pullRefreshList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Both checks come before pageNo is raised, so a blocked call does not skip a
                // page.
                if (loadEnabled && noMoreView.getVisibility() != View.VISIBLE) {
                    pageNo += 1;
                    loadProducts();
                }
            }
        });


        pullRefreshList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        // Created in the single loadData run, so the list never gets a second adapter.
        adapter = new CouponProductAdapter(gameActivity, adapterItems);
        listView.setAdapter(adapter);
        pullRefreshList.setOnItemClickListener(new CouponListListener(gameActivity));

        // The top offset starts at the head layout's current height. It is forced to 118 dp when
        // activityShown is set.
        scrollState = gameActivity.headLayout.getHeight();
        if(gameActivity.activityShown) scrollState = AppUtil.dpToPx(118);
        setTopMargin(gameActivity.headLayout, scrollOffset);
        setTopMargin(topLayout, scrollState);
    }

    void loadProducts() {
        // A call made while the gate is closed returns here without sending a request, and pageNo
        // stays as the caller left it.
        if (!loadEnabled) return;
        loadEnabled = false;

        // The loading indicator appears only for the first page, not for appended pages.
        if (pageNo == 1) {
            showLoading();
        }
        ProductListRequestParam requestParam = new ProductListRequestParam();
        requestParam.setGame_id(gameId);
        requestParam.setProduct_type_id("8");
        requestParam.setStart_no(pageNo);
        requestParam.setPage_size(pageSize);
        requestParam.setSel_order(sortOrders);

        conditions.clear();
        if(priceCondition!=null) conditions.add(priceCondition);
        // With no range chosen, an empty conditions list is sent.
        requestParam.setSel_where(conditions);


        // The reply goes to a new CouponTabPageCallback built on this fragment, one per request.
        ApiRequest request = new ApiRequest(new CouponTabPageCallback(this));
        request.request("product.get_product_list", requestParam, ProductListModel.class);
    }

    /**
     * Pins the top margin to 118 dp and stores it as scrollState. It needs initViews to have run,
     * or adapter and topLayout are null.
     */
    public void refreshTopHeight(){
        setTopMargin(topLayout, AppUtil.dpToPx(118));
        scrollState = AppUtil.dpToPx(118);
        adapter.notifyDataSetChanged();
    }
}
