/*
 * Lists coupon products, with product type id "8", for one game, page by page. The list can be
 * filtered by price sort, price range and general coupons, and a banner carousel sits above it.
 * The filter state lives in sortOrders, priceCondition, generalCoupon and gameId. Every change to
 * it ends in mPullRefreshListView.setRefreshing(), whose refresh listener resets pageNo to 1 and
 * calls loadProducts, which turns that state into one request. Reaching the last row asks for the
 * next page through the same method. Replies go to a CouponPageCallback and a BannerCallback, each
 * built with this activity.
 */
package cn.fendedex.assistant.activity.product.coupon;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.game.Game8868Activity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.activity.product.coupon.adapter.CouponProductAdapter;
import cn.fendedex.assistant.entity.product.ProductListCondition;
import cn.fendedex.assistant.entity.product.ProductListOrder;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.request.ActivityConfigRequest;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.http.vo.model.product.ProductListModel;
import cn.fendedex.assistant.http.vo.param.product.ProductListRequestParam;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.widget.ViewFlow;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class CouponActivity extends BaseActivity {

    /**
     * Static, so once the banner is dismissed it stays hidden, and loadBanners is skipped, for
     * every later instance of this activity in the same process.
     */
    private static boolean bannerVisible = true;
    @Bind(R.id.game_option_layout)
    RelativeLayout gameOptionLayout;
    @Bind(R.id.current_game_view)
    TextView currentGameView;
    @Bind(R.id.viewflow)
    ViewFlow viewflow;
    @Bind(R.id.layout_banner)
    RelativeLayout layout_banner;
    @Bind(R.id.indicator)
    RadioGroup indicator;

    String gameId, gameName;

    ListView listView;
    CouponProductAdapter adapter;
    View noMoreView;

    /**
     * pageNo is sent as start_no and starts at 1. Each refresh resets it to 1, and each last-row
     * event adds 1, giving 1, 2, 3 while pageSize stays 20.
     */
    int pageNo = 1, pageSize = 20;
    List<ProductListOrder> sortOrders = new ArrayList<>();
    private List<ProductListCondition> conditions = new ArrayList<>();
    List<ProductInfoModel> products = new ArrayList<>();
    List<ViewDataItem> adapterItems = new ArrayList<>();
    List<BannerByTagModel> banners;

    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView mPullRefreshListView;

    boolean priceOrderShown, priceBetweenShown;
    ProductListCondition priceCondition;
    CouponPriceOrderPopup priceOrderPopup;
    /**
     * Picking a sort order clears any price range and resets the range label, so only one of the
     * two price filters is sent at a time. Index 0 leaves sortOrders empty; any other index adds
     * one original_price order in the given direction. A negative index shows the default label
     * instead of desc.
     */
    CouponPriceOrderPopup.OrderSelectListener priceOrderListener = new CouponPriceOrderPopup.OrderSelectListener() {
        @Override
        public void onOrderSelect(int index, String desc, String order) {
            priceOrderShown = false;
            priceArrowView.setImageResource(R.drawable.price_desc_highlight);
            priceBetweenContentView.setText("价格区间");
            priceBetweenContentView.setTextColor(Color.parseColor("#333333"));
            priceBetweenContentView.getPaint().setFakeBoldText(false);
            if (index < 0) {
                priceOrderContentView.setText("按价格");
                priceOrderContentView.setTextColor(Color.parseColor("#333333"));
                priceOrderContentView.getPaint().setFakeBoldText(false);
            } else {
                priceOrderContentView.setText(desc);
                priceOrderContentView.setTextColor(Color.parseColor("#e5544b"));
                priceOrderContentView.getPaint().setFakeBoldText(true);
            }
            priceCondition = null;
            sortOrders.clear();
            if (index != 0) {
                ProductListOrder productListOrder = new ProductListOrder("original_price", order);
                sortOrders.add(productListOrder);
            }
            mPullRefreshListView.setRefreshing();
        }
    };
    CouponPriceBetweenPopup priceBetweenPopup;
    /**
     * Mirror of the order listener: picking a range clears the sort orders and the order label, so
     * the two filters exclude each other. Any index but 0 sets a BETWEEN condition on
     * original_price from the between string; index 0 leaves no condition.
     */
    CouponPriceBetweenPopup.BetweenSelectListener priceBetweenListener = new CouponPriceBetweenPopup.BetweenSelectListener() {
        @Override
        public void onBetweenSelect(int index, String desc, String between) {
            priceBetweenShown = false;
            priceBetweenArrowView.setImageResource(R.drawable.price_desc_highlight);
            priceOrderContentView.setText("按价格");
            if (index < 0) {
                priceBetweenContentView.setText("价格区间");
                priceBetweenContentView.setTextColor(Color.parseColor("#333333"));
                priceBetweenContentView.getPaint().setFakeBoldText(false);
            } else {
                priceBetweenContentView.setText(desc);
                priceBetweenContentView.setTextColor(Color.parseColor("#e5544b"));
                priceBetweenContentView.getPaint().setFakeBoldText(true);
            }
            priceOrderContentView.setTextColor(Color.parseColor("#333333"));
            priceOrderContentView.getPaint().setFakeBoldText(false);
            priceCondition = null;
            sortOrders.clear();
            if (index != 0) {
                priceCondition = new ProductListCondition("original_price", "BETWEEN", between);
            }
            mPullRefreshListView.setRefreshing();
        }
    };
    @Bind(R.id.price_content_view)
    TextView priceOrderContentView;
    @Bind(R.id.price_arrow_view)
    ImageView priceArrowView;
    @Bind(R.id.price_option_layout)
    RelativeLayout priceOptionLayout;

    @Bind(R.id.price_between_view)
    TextView priceBetweenContentView;
    @Bind(R.id.price_between_arrow_view)
    ImageView priceBetweenArrowView;
    @Bind(R.id.price_between_option_layout)
    RelativeLayout priceBetweenOptionLayout;

    @Bind(R.id.general_view)
    TextView generalView;
    @Bind(R.id.general_layout)
    RelativeLayout generalLayout;
    private int generalCoupon = 0;

    boolean loadEnabled = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        setTitle("代金券商品");

        // The popups are built before ButterKnife.bind. Their listeners touch bound views only
        // when a choice is made, and by then binding is done.
        priceOrderPopup = new CouponPriceOrderPopup(this);
        priceOrderPopup.setListener(priceOrderListener);
        priceBetweenPopup = new CouponPriceBetweenPopup(this);
        priceBetweenPopup.setListener(priceBetweenListener);

        ButterKnife.bind(this);

        mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);
        // Only pull-down refresh is enabled. Further pages come from the last-item listener, not
        // from a pull-up.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = mPullRefreshListView.getRefreshableView();
        // The footer starts hidden; while it is visible it marks the end of the data and
        // onLastItemVisible stops paging.
        noMoreView = LayoutInflater.from(this).inflate(R.layout.no_more_data_layout, null);
        listView.addFooterView(noMoreView);
        noMoreView.setVisibility(View.GONE);

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                loadEnabled = true;
                pageNo = 1;
                loadProducts();
            }
        });

        mPullRefreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Checking loadEnabled here, and not only inside loadProducts, keeps pageNo from
                // rising on every scroll to the bottom while a request is still running.
                if(loadEnabled && noMoreView.getVisibility()!=View.VISIBLE){
                    pageNo += 1;
                    loadProducts();
                }
            }
        });

        mPullRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        mPullRefreshListView.setOnItemClickListener(new CouponListListener(this));

        adapter = new CouponProductAdapter(this, adapterItems);

        mPullRefreshListView.setAdapter(adapter);

        // Runs before the first load, so gameId, generalCoupon and any price range from the intent
        // are already in the first request.
        readIntentExtras();

//      加载products
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The first page loads through the refresh listener 200 ms after creation, taking
                // the same path as a user pull, which resets pageNo and loadEnabled.
                mPullRefreshListView.setRefreshing();
            }
        }, 200);

        loadBanners();
    }


    private void readIntentExtras() {
        try {
            gameId = getIntent().getStringExtra("gameId");
            gameName = getIntent().getStringExtra("gameName");
            // Only the presence of the general extra matters: any value, even an empty one, turns
            // the filter on.
            generalCoupon = getIntent().getStringExtra("general") == null ? 0 : 1;
            if (StringUtil.isNotEmpty(gameName))
                currentGameView.setText(gameName);
            updateGeneralColor();

            String price = getIntent().getStringExtra("price");
            // A price such as "100,200", with a comma after the first character, becomes a BETWEEN
            // condition. A null value, one with no comma, or one starting with a comma is ignored.
            // An exception anywhere in this block skips the rest of it.
            if(price!=null && price.indexOf(",")>0){
                priceCondition = new ProductListCondition("original_price","BETWEEN",price);
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Auto flow starts only when the carousel has children and the banner has not been
        // dismissed; onPause uses the same test to stop it.
        if(viewflow!=null&&viewflow.getChildCount()>0&&bannerVisible) viewflow.startAutoFlow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(viewflow!=null&&viewflow.getChildCount()>0&&bannerVisible) viewflow.stopAutoFlow();
    }

    @OnClick(R.id.img_banner_delete)
    public void onClick_delBanner(){
        layout_banner.setVisibility(View.GONE);
        bannerVisible = false;
        viewflow.stopAutoFlow();
    }

    @OnClick(R.id.game_option_layout)
    public void onClick_game(){
        Intent intent=new Intent(this, Game8868Activity.class);
        intent.putExtra("checkMode", true);
        // Request code 1 is the one onActivityResult checks for to take the chosen game.
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.price_option_layout)
    public void onClick_priceOrder() {
        priceBetweenPopup.dismiss();
        priceOrderPopup.showAsDropDown(priceOptionLayout);
    }

    @OnClick(R.id.price_between_option_layout)
    public void onClick_priceBetween() {
        priceOrderPopup.dismiss();
        // Both popups drop down from priceOptionLayout. The other popup is dismissed first, so at
        // most one is open.
        priceBetweenPopup.showAsDropDown(priceOptionLayout);
    }

    @OnClick(R.id.general_layout)
    public void onClick_general() {
        priceBetweenPopup.dismiss();
        priceOrderPopup.dismiss();

        // Toggles between 0 and 1, and the value is sent as is_general_coupon.
        generalCoupon = generalCoupon == 0 ? 1 : 0;
        updateGeneralColor();
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullRefreshListView.setRefreshing();
    }

    private void updateGeneralColor() {
        if (generalCoupon > 0) {
            // ARGB colours: red while the general filter is on, dark grey while it is off.
            generalView.setTextColor(0xffff3333);
        } else {
            generalView.setTextColor(0xff333333);
        }
    }


    void onPageSelected(int position) {
        // A position beyond the indicator's buttons is ignored instead of throwing.
        if (position < indicator.getChildCount()) {
            ((RadioButton) indicator.getChildAt(position)).setChecked(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 1 is handled. data is then read without a null check,
        // so the picker must return an intent.
        if(resultCode==RESULT_OK && requestCode==1){
            gameId = data.getStringExtra("gameId");
            gameName = data.getStringExtra("gameName");
            currentGameView.setText(gameName);
            mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            mPullRefreshListView.setRefreshing();
        }
    }

    private void loadBanners() {
        // Once the banner has been dismissed, no banner request is sent.
        if (!bannerVisible) return;
        new ActivityConfigRequest(new BannerCallback(this)).send();
    }


    /**
     * Only one request runs until loadEnabled is set true again: by its reply, or by onRefresh,
     * so other calls return without sending.
     */
    void loadProducts() {
        if (!loadEnabled) return;
        loadEnabled = false;


        ProductListRequestParam requestParam = new ProductListRequestParam();
        requestParam.setGame_id(gameId);
        requestParam.setProduct_type_id("8");
        requestParam.setStart_no(pageNo);
        requestParam.setPage_size(pageSize);
        requestParam.setSel_order(sortOrders);
        requestParam.setIs_general_coupon(generalCoupon);

        // conditions is rebuilt on each call from priceCondition, so at most one where clause is
        // sent.
        conditions.clear();
        if(priceCondition!=null) conditions.add(priceCondition);
        requestParam.setSel_where(conditions);
        // Each call builds a new ApiRequest with its own CouponPageCallback for this page's reply.
        ApiRequest request = new ApiRequest(new CouponPageCallback(this));
        request.request("product.get_product_list", requestParam, ProductListModel.class);
    }

}
