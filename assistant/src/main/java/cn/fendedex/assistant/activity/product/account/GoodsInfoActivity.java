/*
 * Shows one account listing for sale. initData wires the views, puts a details fragment and a
 * comment fragment in the fragment pager, and starts a scale-in animation on the image pager from
 * the x/y passed in the intent. initListener then sends one detail request with request code 0.
 * The activity passes itself to ApiRequest and implements ResponseCallback; onSuccess case 0
 * stores the model in productInfo, fills price, title, channel badge, images, dot indicators and
 * tag rows, and hands the model to both fragments. The screener, share, buy and sell clicks do
 * nothing until productInfo is set, so they depend on that response having arrived.
 */
package cn.fendedex.assistant.activity.product.account;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.buy.ProductBuyActivity;
import cn.fendedex.assistant.activity.product.BaseProductActivity;
import cn.fendedex.assistant.activity.product.GameInfoPagerAdapter;
import cn.fendedex.assistant.activity.product.ScreenerActivity;
import cn.fendedex.assistant.activity.product.account.adapter.ImageViewPagerAdapter;
import cn.fendedex.assistant.activity.product.account.fragment.GoodsDetailsFragment;
import cn.fendedex.assistant.activity.product.account.fragment.ProductCommentFragment;
import cn.fendedex.assistant.activity.publish.account.SelectProductSubTypeActivity;
import cn.fendedex.assistant.common.AppContext;
import cn.fendedex.assistant.entity.homepage.KefuEnter;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.http.vo.model.product.ProductTag;
import cn.fendedex.assistant.http.vo.param.other.GetShareCodeParam;
import cn.fendedex.assistant.http.vo.param.product.ProductInfoRequestParam;
import cn.fendedex.assistant.util.ShareUtil;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.util.ViewInflater;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.CenteredImageSpan;
import cn.fendedex.assistant.widget.FragmentViewPagerFixed;
import cn.fendedex.assistant.widget.ViewPagerFixed;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshScrollView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullTorefreshHorizontalScrollView;
import cn.fendedex.base.BaseActionConst;

import com.facebook.drawee.view.SimpleDraweeView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoodsInfoActivity extends BaseProductActivity implements View.OnClickListener, ResponseCallback {

    /**
     * Read from the "product_id" extra in initData and used for the detail request, sharing and
     * the report link; stays null when the intent has no extras.
     */
    private String productId;
    /**
     * Null until onSuccess stores the detail response; most click branches check it before acting.
     */
    ProductInfoModel productInfo;
    private ImageView defaultImage;
    private RadioButton commentRadioButton;
    private TextView tipView;
    private SimpleDraweeView contactServiceImage;
    private ViewGroup pointGroup;// 商品图片引导页
    /**
     * One dot per image, sized by getImg_number() in initPage; PointPageListener indexes it by
     * page position.
     */
    private ImageView[] pointViews;//轮播图指示点
    KefuEnter kefuEnter;
    private LinearLayout tagsLayout;
    private TextView tagLinkView;
    public FragmentViewPagerFixed fragmentPager;
    LinearLayout sellLayout;
    private ApiRequest requester;
    private ImageViewPagerAdapter imageAdapter;
    private ViewPagerFixed imagePager;
    PullToRefreshScrollView scrollView;
    PullTorefreshHorizontalScrollView horizontalScrollView;
    GoodsDetailsFragment detailsFragment;
    private ProductCommentFragment commentFragment;
    RadioGroup tabGroup;
    private GameInfoPagerAdapter pagerAdapter;
    private TextView titleView;
    private TextView priceView;
    private RelativeLayout channelLayout;
    private SimpleDraweeView channelIcon;
    private TextView channelName;
    private Button buyButton;
    private TextView commentButton;
    //动画
    private float posX;
    /**
     * posX and posY are the pivot of the entry scale animation, read from the "x" and "y" extras;
     * both stay 0 when the intent has no extras.
     */
    private float posY;

    private final int  initialIndex = 0;
    /**
     * Passed to the image adapter in initData; onSuccess refills it from the big images and then
     * calls notifyDataSetChanged.
     */
    private List<String> imageUrls = null;
    /**
     * Index 0 is the details fragment and index 1 the comment fragment, in the order initData adds
     * them.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPagerChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_goods_info;
    }

    @Override
    protected void initData() {

        // Removes the window's own background drawable, so only the layout's backgrounds are
        // drawn.
        getWindow().setBackgroundDrawable(null);
        requester = new ApiRequest(this);

        // 找到页面中所有需要用的组件
        findViewById(R.id.btn_title_bar_kefu).setVisibility(View.GONE);
        sellLayout = (LinearLayout) findViewById(R.id.layout_sell);
        sellLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.product_title_view);
        priceView = (TextView) findViewById(R.id.price_view);
        channelLayout = (RelativeLayout) findViewById(R.id.layout_of_ch);
        channelIcon = (SimpleDraweeView) findViewById(R.id.sdv_of_ch_icon);
        channelName = (TextView) findViewById(R.id.tv_of_ch_name);
        commentRadioButton = (RadioButton) findViewById(R.id.comment_rb);
        buyButton = (Button) findViewById(R.id.buy_button);
        buyButton.setOnClickListener(this);
        defaultImage = (ImageView) findViewById(R.id.default_imageview);
        // Stays hidden until onSuccess finds no big images.
        defaultImage.setVisibility(View.GONE);
        imagePager = (ViewPagerFixed) findViewById(R.id.view_pager);
        detailsFragment = new GoodsDetailsFragment();
        // Both fragments get the same intent extras, so they see the same product_id as this
        // activity.
        detailsFragment.setArguments(this.getIntent().getExtras());
        commentFragment = new ProductCommentFragment();
        commentFragment.setArguments(this.getIntent().getExtras());
        fragments.add(detailsFragment);
        fragments.add(commentFragment);
        fragmentPager = (FragmentViewPagerFixed) findViewById(R.id.viewpager);
        // The limit is size - 1 = 1, so with two pages both fragments stay attached; the comment
        // button can therefore call scrollToComment on the comment fragment while the details page
        // is showing.
        fragmentPager.setOffscreenPageLimit(fragments.size() - 1);
        pagerAdapter = new GameInfoPagerAdapter(getSupportFragmentManager(), fragments);
        fragmentPager.setAdapter(pagerAdapter);
        fragmentPager.setOnPageChangeListener(pageChangeListener);
        fragmentPager.setPagingEnabled(false);
        tipView = (TextView) findViewById(R.id.tv_tip);
        tipView.setOnClickListener(this);
        // 联系客服
        contactServiceImage = (SimpleDraweeView) findViewById(R.id.img_contact_service);
        kefuEnter = UserSession.getKefuEnter();
        // The contact image is shown only when the session holds a KefuEnter; its URI is set only
        // for a non-null, non-empty URL, and the click listener is attached either way.
        if (kefuEnter != null) {
            contactServiceImage.setVisibility(View.VISIBLE);
            if (kefuEnter.getImg_url() != null && !kefuEnter.getImg_url().equals("")) {
                Uri uri = Uri.parse(kefuEnter.getImg_url());
                contactServiceImage.setImageURI(uri);
            }
            contactServiceImage.setOnClickListener(new ContactServiceClickListener(this));
        } else {
            contactServiceImage.setVisibility(View.GONE);
        }

        tabGroup = (RadioGroup) findViewById(R.id.rg_tab);
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
        scrollView = (PullToRefreshScrollView)findViewById(R.id.scroll);
        // Only the end of the vertical scroll view can be pulled; ScrollRefreshListener receives
        // that pull.
        scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        scrollView.setOnRefreshListener(new ScrollRefreshListener(this));
        scrollView.getRefreshableView().setScrollViewListener(new ScrollViewListener(this));
        horizontalScrollView = (PullTorefreshHorizontalScrollView)findViewById(R.id.viewpager_scroll);
        // Horizontal scrolling starts disabled; PointPageListener turns it on only on the last
        // image page, and only when the product has system images.
        horizontalScrollView.setScrollEnabled(false);
        horizontalScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        horizontalScrollView.setOnRefreshListener(new HorizontalRefreshListener(this));
        findViewById(R.id.layout_report).setOnClickListener(this);
        findViewById(R.id.layout_report).setVisibility(View.VISIBLE);
        findViewById(R.id.share_btn).setOnClickListener(this);
        commentButton = (TextView) findViewById(R.id.btn_comment);
        commentButton.setOnClickListener(this);
        // bundle and getIntent().getExtras() are the same extras; with none, posX and posY stay 0
        // and productId stays null, so the detail request later goes out without a product id.
        Bundle bundle = getIntent().getExtras();
        if (getIntent().getExtras() != null) {
            posX = getIntent().getExtras().getFloat("x");
            posY = getIntent().getExtras().getFloat("y");
            productId = bundle.getString("product_id");
        }

        // Starts empty; onSuccess fills it once the detail response arrives.
        imageUrls = new ArrayList<String>();
        imageAdapter = new ImageViewPagerAdapter(this, imageUrls);
        imagePager.setAdapter(imageAdapter);
        AnimationSet set = new AnimationSet(true);
        // Scales from 0 to 1 on both axes over 500 ms, pivoting at the absolute point (posX, posY)
        // in the pager's own coordinates; with x = 100 and y = 300 the images grow out of point
        // (100, 300). AnimationSet(true) makes its children share its interpolator.
        ScaleAnimation sa = new ScaleAnimation(0, 1, 0, 1,
                Animation.ABSOLUTE, posX, Animation.ABSOLUTE, posY);
        sa.setDuration(500);
        set.addAnimation(sa);
        imagePager.startAnimation(set);
        findViewById(R.id.activity_back_btn).setOnClickListener(this);
        // onSuccess appends one inflated row per product tag to this layout.
        tagsLayout = (LinearLayout)findViewById(R.id.ll_product_tags);
    }


    @Override
    protected void initView() {

    }

    @Override
    public void initListener() {
        // get product info
        this.showLoading();
        // The loading indicator shown above is removed by destroyLoading in onSuccess, onError or
        // onFinish.
        ProductInfoRequestParam param = new ProductInfoRequestParam();
        param.setUid(UserSession.getMemberInfo().getUid());
        param.setProduct_id(productId);
        param.setProduct_type_id("3");
        // Request code 0 is the one handled by case 0 in onSuccess, which casts the result to
        // ProductInfoModel.
        requester.request(0, "product.get_product_detail", param, ProductInfoModel.class);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.activity_back_btn:
                closeActivity();
                break;
            case R.id.tv_tip:  // go to screener
                if(productInfo != null) {
                    Intent intent = new Intent(GoodsInfoActivity.this, ScreenerActivity.class);
                    // putStringArrayListExtra needs an ArrayList, so the system_img array is
                    // copied into one.
                    ArrayList<String> urls = new ArrayList<String>();
                    urls.addAll(Arrays.asList(productInfo.system_img));
                    intent.putStringArrayListExtra("urls", urls);
                    startActivity(intent);
                }
                break;
            case R.id.share_btn: {
                // The share code is built before the null check, but the share itself only happens
                // once productInfo is loaded.
                String content = ShareUtil.buildShareCode(5, productId);
                if (productInfo != null) {
                    GetShareCodeParam param = new GetShareCodeParam();
                    param.setType(1);
                    param.setProduct_id(productId);
                    // With game_name "A" and product_title "B" the share title is "【A】B".
                    String title = "【" + productInfo.game_name + "】" + productInfo.product_title;
                    String desc =  getString(R.string.i_see_8868_have) + productInfo.product_title+ getString(R.string.zhanghao_share_text);
                    // The first small image is used as the share picture when there is one;
                    // otherwise game_pic is used.
                    if (productInfo.getImgs_small().length > 0) {
                        ShareUtil.share(this, null, content, desc, title, productInfo.getImgs_small()[0], param);
                    } else {
                        ShareUtil.share(this, null, content, desc, title, productInfo.game_pic, param);
                    }

                }
                break;
            }
            case R.id.btn_comment: {
                // Checking the comment radio button switches tabs through TabCheckedListener, then
                // the comment fragment scrolls to its comments.
                tabGroup.check(R.id.comment_rb);
                commentFragment.scrollToComment();
                break;
            }
            case R.id.buy_button:
                if(productInfo != null){
                    AppUtil.trackEvent("click_zhanghaodetail_goumai_button");
                    // Without a session token, it broadcasts ACTION_TOKEN_EXPIRE through
                    // AppContext.context (only if that is set) and returns without opening the buy
                    // screen.
                    if (StringUtil.isEmpty(UserSession.getSessionToken())) {
                        Intent broadIntent = new Intent(BaseActionConst.ACTION_TOKEN_EXPIRE);
                        if (AppContext.context != null) AppContext.context.sendBroadcast(broadIntent);
                        return ;
                    }

                    // start to buy
                    Intent buyIntent = new Intent(this, ProductBuyActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("product_id", productInfo.product_id);
                    buyIntent.putExtras(bundle);
                    startActivity(buyIntent);
                    // This screen finishes after starting the buy screen, so going back from the
                    // buy screen does not return here.
                    finish();
                }
                break;

            case R.id.layout_sell: {  // 卖家，点击我要卖
                if(productInfo != null){
                    // Opens sub-type selection for the same game, passing its game_id and
                    // game_name.
                    Intent intent  = new Intent(this, SelectProductSubTypeActivity.class);
                    intent.putExtra("game_id", productInfo.game_id);
                    intent.putExtra("game_name", productInfo.game_name);
                    startActivity(intent);
                }
                break;

            }
            case R.id.layout_report: {// 举报商品
                // Works before the detail response because it only needs productId; the page opens
                // only when logged in, at the web base URL plus the report path with the product
                // id as a query parameter.
                if (AppUtil.isLoggedIn()) {
                    WebPageLauncher.open(this, UserSession.getWebBaseUrl() + "report/account.html?product_id=" + productId,
                            getString(R.string.jubao));
                }
                break;
            }

        }

    }

    public void setCommentText(String text) {
        // Replaces the label of the comment tab radio button.
        commentRadioButton.setText(text);
    }
    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * Rebuilds the dot indicator: clears pointGroup, creates getImg_number() dots of 10dp with
     * only the first focused, and makes PointPageListener the image pager's page listener. With 3
     * images the dots start as focused, unfocused, unfocused; a second call replaces the dots
     * instead of adding more.
     */
    private void initPage() {
        pointGroup = (ViewGroup) findViewById(R.id.pointgroup);
        pointGroup.removeAllViews();

        //页面更改监听
        PointPageListener pageListener = new PointPageListener();
        imagePager.setOnPageChangeListener(pageListener);
        //初始化加入引导页
        pointViews = new ImageView[productInfo.getImg_number()];
        for (int i = 0; i < productInfo.getImg_number(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new FrameLayout.LayoutParams(AppUtil.dpToPx(10), AppUtil.dpToPx(10)));
            pointViews[i] = imageView;
            if (i == 0) {
                pointViews[i].setBackgroundResource(R.drawable.viewpage_point_focused);
            } else {
                pointViews[i].setBackgroundResource(R.drawable.viewpage_point_unfocused);
            }
            pointGroup.addView(pointViews[i]);
        }
    }

    /**
     * Keeps the dots and the horizontal pull in step with the image pager's current page.
     */
    private class PointPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // With system images present, pulling is allowed only on the page of the last dot;
            // with 4 dots, position 3 enables it and positions 0 to 2 disable it.
            if (productInfo.system_img != null && productInfo.system_img.length > 0) {
                if (position == pointViews.length - 1) {
                    horizontalScrollView.setScrollEnabled(true);
                } else {
                    horizontalScrollView.setScrollEnabled(false);
                }
            }
            //showPointImage
            for (int i = 0; i < pointViews.length; i++) {
                pointViews[position].setBackgroundResource(R.drawable.viewpage_point_focused);
                if (position != i) {
                    pointViews[i].setBackgroundResource(R.drawable.viewpage_point_unfocused);
                }
            }
        }
    }

    @Override
    public void onFinish(int code, Object... args) {
        // Hides the loading indicator started in initListener; no request code has further
        // handling here.
        this.destroyLoading();
        switch (code){

        }
    }

    @Override
    public void onSuccess(int code, Object model, Object... args) {
        this.destroyLoading();
        switch (code){

            case 0: {
                // A null model leaves every view as initData set it.
                productInfo = (ProductInfoModel) model;
                if (productInfo != null) {
                    String strPrice = "￥" + StringUtil.getDoubleWithoutPointZero(productInfo.product_price);
                    SpannableStringBuilder style = new SpannableStringBuilder(strPrice);
                    // The span covers index 0 to 1, so only the leading currency sign is drawn at
                    // 10dp; the rest of the price keeps priceView's own size.
                    style.setSpan(new TextAppearanceSpan(null, 0, AppUtil.dpToPx(10), null, null), 0, 1,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceView.setText(style);
                    // The channel row is shown and made clickable only for official channel
                    // products; otherwise it keeps its layout visibility.
                    if (productInfo.isOfficial_ch_product()) {
                        channelName.setText(getString(R.string._s_guanfangpindao, productInfo.official_ch_name));
                        channelIcon.setImageURI(Uri.parse(productInfo.getOfficial_ch_icon()));
                        channelLayout.setVisibility(View.VISIBLE);
                        ChannelClickListener channelClickListener = new ChannelClickListener(this);
                        channelLayout.setOnClickListener(channelClickListener);
                    }
                    if (productInfo.isOfficial_ch_product()||productInfo.is_8868_official_ch()) {
                        // The leading "*" is a placeholder that the span below replaces with the
                        // blue tag icon at its intrinsic size; the space keeps the icon apart from
                        // the title, so "* Title" is drawn as icon then "Title".
                        String text = "* " + productInfo.product_title;
                        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                        Drawable d = getResources().getDrawable(R.drawable.place_tag_blue);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());// 设置边界
                        ssb.setSpan(new CenteredImageSpan(d), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 首字符替换为图片
                        titleView.setText(ssb);
                    } else {
                        titleView.setText(productInfo.product_title);
                    }
                    // Both fragments receive the model here, after the fragments were created in
                    // initData.
                    detailsFragment.setProductInfo(productInfo);
                    commentFragment.setProductInfo(productInfo);
                    setTitle(productInfo.game_name);
                    String[] images = productInfo.getImgs_big();
                    // Big images replace imageUrls; with none, the default image is shown and
                    // imageUrls keeps its earlier contents, which is empty on the first response.
                    if (images != null && images.length > 0) {
                        defaultImage.setVisibility(View.GONE);
                        imageUrls.clear();

                        for (int i = 0; i < images.length; i++) {
                            imageUrls.add(images[i]);
                        }
                    } else {
                        defaultImage.setVisibility(View.VISIBLE);
                    }
                    imageAdapter.notifyDataSetChanged();
                    // When the current user's uid equals seller_uid, the buy and comment buttons
                    // are hidden.
                    if (UserSession.getMemberInfo().getUid() == productInfo.seller_uid) {
                        buyButton.setVisibility(View.GONE);
                        commentButton.setVisibility(View.GONE);
                    } else {
                        buyButton.setVisibility(View.VISIBLE);
                        commentButton.setVisibility(View.VISIBLE);
                    }

                    // With system images, the end pull is enabled, the adapter is given the
                    // system_img list and the tip shows their count; without them, the pull is
                    // disabled, the adapter gets null and the tip is hidden.
                    if (productInfo.system_img != null && productInfo.system_img.length > 0) {
                        horizontalScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                        imageAdapter.setImages(Arrays.asList(productInfo.system_img));
                        tipView.setText(getString(R.string.show_screener_tip_top, productInfo.system_img.length));
                        tipView.setVisibility(View.VISIBLE);
                    } else {
                        horizontalScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                        imageAdapter.setImages(null);
                        tipView.setVisibility(View.GONE);
                    }

                    // The dots are built after the images are set, so their count comes from this
                    // response's getImg_number().
                    initPage();
                    sellLayout.setVisibility(View.VISIBLE);
                    //展示数据标签
                    if(productInfo.product_tags != null){
                        for(ProductTag tag : productInfo.product_tags){
                            View v = ViewInflater.inflate(this, R.layout.item_product_info_tags);
                            TextView tagName = (TextView)v.findViewById(R.id.tv_tag);
                            TextView tagdesc = (TextView)v.findViewById(R.id.tv_desc);
                            tagLinkView = (TextView)v.findViewById(R.id.tv_descLink);
                            // The link text is set only when both url and url_desc are present,
                            // but every row's link gets a click listener holding its tag;
                            // tagLinkView ends up holding the last row's link view.
                            if(null != tag.url && null != tag.url_desc) {
                                tagLinkView.setText(tag.url_desc);
                            }
                            tagLinkView.setOnClickListener(new TagLinkClickListener(this, tag));
                            tagName.setText(tag.tag);
                            tagdesc.setText(tag.desc);
                            tagsLayout.addView(v);
                        }
                    }

                }
                break;
            }
        }
    }

    @Override
    public void onError(int code, Exception error, Object... args) {
        this.destroyLoading();
        // Hides the loading indicator and shows the exception's message as a toast.
        AppUtil.showToast(error.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result returned to this activity on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Scrolls the given ScrollView over the animation's run; each frame scrolls to startY minus
     * |startY - endY| times interpolatedTime. With startY 600 and endY 200, time 0.5 scrolls to
     * 600 - 200 = 400 and time 1.0 to 200.
     */
    class ScrollAnimation extends Animation {
        private int startY;
        private int endY;
        private ScrollView scrollView;

        ScrollAnimation(int startY, int endY, ScrollView scrollView) {
            this.startY = startY;
            this.endY = endY;
            this.scrollView = scrollView;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            int value = (int) (Math.abs(startY - endY) * interpolatedTime);
            scrollView.scrollTo(0, startY - value);
        }
    }

}
