/*
 * Shows the game catalogue for one product category, chosen by the "type" intent extra. onCreate
 * maps that type to a title, a tracking page source, a position and a product type id. It then
 * wires two lists, an alphabet index and the game list, and sends requests for the alphabet, the
 * banners and the category's banner config, plus the sdScGames request for type 8. Responses
 * arrive through callback objects that hold this activity, and refreshListItems rebuilds the rows
 * from games or sdScGames depending on alphabetFilter. Static flags remember a closed banner for
 * the rest of the process, and onResume and onPause start and stop the banner carousel.
 */
package cn.fendedex.assistant.activity.game;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.game.adapter.AlphabetAdapter;
import cn.fendedex.assistant.activity.game.adapter.GameListAdapter2;
import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.entity.game.Game;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.request.AccountGameRequest;
import cn.fendedex.assistant.http.request.ActivityConfigRequest;
import cn.fendedex.assistant.http.request.CancelOrderRequest;
import cn.fendedex.assistant.http.vo.model.game.AllGameModel;
import cn.fendedex.assistant.http.vo.model.game.GetAlphabetModel;
import cn.fendedex.assistant.http.vo.model.order.GetUserSdScGameInfoModel;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.param.game.GetAlphabetParam;
import cn.fendedex.assistant.http.vo.param.game.GetGameListParam;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.ViewFlow;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表页面
 */
public class GameListActivity extends BaseActivity {

    /**
     * Intent key read in onCreate; its value selects the category branch of the switch there.
     */
    public static final String EXTRA_TYPE = "type";

    /**
     * These flags are static, so they outlive the activity and every instance shares them. Once
     * onClick_delBanner clears one, later list pages of that type skip the banner config request
     * and start with bannerVisible false, until the process restarts. Types 2 and 8 share
     * sdcBannerEnabled.
     */
    public static boolean ygbEnabled = true;
    public static boolean scBannerEnabled = true;
    public static boolean dcBannerEnabled = true;
    public static boolean sdcBannerEnabled = true;
    public static boolean dlBannerEnabled = true;
    public static boolean defaultBannerEnabled = true;
    public static boolean libaoBannerEnabled = true;

    //游戏字母
    List<String> alphabetKeys = new ArrayList<>();
    //列表数据
    List<ViewDataItem> listItems = new ArrayList<>();

    /**
     * Source of type-1 rows in refreshListItems, used when alphabetFilter is not "*".
     */
    List<Game> games = new ArrayList<>();

    /**
     * Source of type-0 rows in refreshListItems, used only when alphabetFilter is "*". onCreate
     * requests it only for type 8.
     */
    List<GetUserSdScGameInfoModel> sdScGames = new ArrayList<>();
    //游戏字母适配器
    AlphabetAdapter alphabetAdapter;

    GameListAdapter2 gameListAdapter;

    /**
     * Overwritten in onCreate from the intent, where a missing extra gives 0 and therefore the
     * default branch, not 1.
     */
    int type = 1;//1首充号，2首充号代充，3代充，4帐号，5游戏币，7礼包，8充值，9代练
    @Bind(R.id.image_ask)
    ImageButton imageBtnAsk;
    @Bind(R.id.lv_alphabet)/**首字母排序*/
            ListView lvAlphabet;
    @Bind(R.id.lv_gamelist)/**游戏列表*/
            ListView lvGamelist;
    @Bind(R.id.layout_gamelist_banner)
    RelativeLayout layout_gamelist_banner;//游戏列表Banner
    @Bind(R.id.img_gamelist_banner_delete)
    ImageView img_gamelist_banner_delete;//Banner 删除按钮
    @Bind(R.id.viewflow)/**广告位轮播*/
            ViewFlow viewflow;
    @Bind(R.id.indicator)
    RadioGroup indicator;
    /**
     * Copies the category's banner flag at creation and stays false for type 4, which has no
     * banner config. onResume and onPause read it to decide whether to run the carousel.
     */
    boolean bannerVisible;

    /**
     * Tag sent with the banner request and with the banner_close event; every branch of the switch
     * in onCreate sets it.
     */
    private String pageSource = "";
    /**
     * Sent with the alphabet, game list and search requests; only type 7 changes it, to "gift".
     */
    private String position = "normal";
    /**
     * Stays "0" for type 7 and the default branch; types 3 and 8 both use "6".
     */
    private String productTypeId = "0";
    List<BannerByTagModel> banners;
    private ActivityConfigRequest gameListRequest;


    /**
     * Letter filter read by refreshListItems: the value "*" switches the list to sdScGames rows,
     * and any other value switches it to games rows.
     */
    String alphabetFilter = "#";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game_list);

        // Binding must come before the switch, since case 1 touches imageBtnAsk.
        ButterKnife.bind(this);

        // Must run before the switch, which calls config methods on gameListRequest; a null
        // request at that point would throw.
        initRequest();

        type = getIntent().getIntExtra(EXTRA_TYPE, 0);
        // Each case fixes the title and request parameters, and banner types send their config
        // request only while their static flag is true. Type 4 sets no banner state, and 6 or any
        // unlisted value lands in default.
        switch (type) {
            case 1:
                setTitle(R.string.shouchonghao);
                imageBtnAsk.setVisibility(View.VISIBLE);
                pageSource = "gamelist_sc";
                productTypeId = "4";
                bannerVisible = scBannerEnabled;
                if (scBannerEnabled) gameListRequest.requestScConfig();
                break;
            case 2:
                setTitle(R.string.shouchonghaodaichong);
                pageSource = "gamelist_sdc";
                productTypeId = "5";
                bannerVisible = sdcBannerEnabled;
                if (sdcBannerEnabled) gameListRequest.requestSdcConfig();
                break;
            case 3:
                setTitle(R.string.daichong);
                pageSource = "gamelist_dc";
                productTypeId = "6";
                bannerVisible = dcBannerEnabled;
                if (dcBannerEnabled) gameListRequest.requestDcConfig();
                break;
            case 4:
                setTitle(R.string.account);
                pageSource = "gamelist_zh";
                productTypeId = "3";
                break;
            case 5:
                setTitle(R.string.youxibi);
                pageSource = "gamelist_yxb";
                productTypeId = "1";
                bannerVisible = ygbEnabled;
                if (ygbEnabled) gameListRequest.requestYxbConfig();
                break;
            case 7:
                setTitle(R.string.libao);
                position = "gift";
                pageSource = "gamelist_libao";
                bannerVisible = libaoBannerEnabled;
                if (libaoBannerEnabled) gameListRequest.requestLibaoConfig();
                break;
            // Type 8 reuses type 2's flag and config request but has the product id "6", which
            // type 3 also uses.
            case 8:
                setTitle(R.string.chongzhi);
                pageSource = "gamelist_cz";
                productTypeId = "6";
                bannerVisible = sdcBannerEnabled;
                if (sdcBannerEnabled) gameListRequest.requestSdcConfig();
                break;
            case 9:
                setTitle(R.string.dailian);
                pageSource = "gamelist_dl";
                productTypeId = "7";
                bannerVisible = dlBannerEnabled;
                if (dlBannerEnabled) gameListRequest.requestDlConfig();
                break;
            default:
                bannerVisible=false;
                setTitle(R.string.game_list);
                pageSource = "homepage_hot_more";
                bannerVisible = defaultBannerEnabled;
                if (defaultBannerEnabled) gameListRequest.requestDefaultConfig();
                break;
        }
        alphabetAdapter = new AlphabetAdapter(this, alphabetKeys);
        lvAlphabet.setAdapter(alphabetAdapter);
        lvAlphabet.setOnItemClickListener(new AlphabetItemClickListener(this));

        gameListAdapter = new GameListAdapter2(this, listItems, type);
        lvGamelist.setAdapter(gameListAdapter);
        lvGamelist.setOnItemClickListener(new GameItemClickListener(this));
        // These loads come after the switch because they read position, productTypeId and
        // pageSource, which the switch sets.
        loadAlphabet();

        loadBanners();

        // sdScGames is fetched only for type 8, so for other types the "*" filter yields an empty
        // list.
        if (type == 8) {
            loadSdScGames();
        }

    }

    private void initRequest() {
        gameListRequest = new ActivityConfigRequest(new ActivityConfigCallback(this));
    }

    /**
     * Hides the banner on this screen and clears the static flag of the current type, so later
     * openings of that category skip the banner config. Type 4 and other unlisted types fall into
     * default. It also logs the close with pageSource and stops the carousel.
     */
    @OnClick(R.id.img_gamelist_banner_delete)
    public void onClick_delBanner(View view) {
        layout_gamelist_banner.setVisibility(View.GONE);
        switch (type) {
            case 1:
                scBannerEnabled = false;
                break;
            case 2:
                sdcBannerEnabled = false;
                break;
            case 3:
                dcBannerEnabled = false;
                break;
            case 5:
                ygbEnabled = false;
                break;
            case 7:
                libaoBannerEnabled = false;
                break;
            case 8:
                sdcBannerEnabled = false;
                break;
            case 9:
                dlBannerEnabled = false;
                break;
            default:
                defaultBannerEnabled = false;
                break;
        }
        AppUtil.trackEvent("banner_close", pageSource);
        viewflow.stopAutoFlow();
    }

    @OnClick(R.id.image_ask)
    public void onClick_ask(View view) {
        showSortPopup();
    }

    @OnClick(R.id.search_keyword_edit)
    public void onClick_search(View view) {
        // Passes the three values that GameSearchActivity reads back, so searches keep this
        // screen's category, position and product type.
        Intent intent = new Intent(GameListActivity.this, GameSearchActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        intent.putExtra("productTypeId", productTypeId);
        startActivity(intent);
    }

    /**
     * 加载游戏字母排序列表
     */
    void loadAlphabet() {
        GetAlphabetParam param = new GetAlphabetParam();
        param.position = position;
        param.product_type_id = productTypeId;
        new ApiRequest(new AlphabetCallback(this)).request("game.get_game_alphabet", param, GetAlphabetModel.class, 1800);
    }

    /**
     * 按首字母查询游戏列表
     */
    final void loadGameList(String alphabet) {
        // The loading indicator is shown before the request, and GameListCallback receives the
        // result.
        showLoading();
        GetGameListParam param = new GetGameListParam();
        param.position = position;
        param.product_type_id = productTypeId;
        param.alphabet = alphabet;
        new ApiRequest(new GameListCallback(this)).request("game.get_game_list", param, AllGameModel.class, 1800);
    }

    private void loadBanners() {
        new AccountGameRequest(new BannerCallback(this)).requestBanner(pageSource);

    }

    private void loadSdScGames() {
        // The request is skipped when no user id is stored, which leaves sdScGames empty.
        if (StringUtil.isNotEmpty(UserSession.getUserId())) {
            new CancelOrderRequest(new SdScGameCallback(this)).request("", "");
        }
    }

    final void refreshListItems() {
        // Clearing first makes each call a full rebuild, so repeated calls never duplicate rows.
        listItems.clear();
        // The two conditions on alphabetFilter are opposite, so the rows are never mixed. With
        // filter "*", 3 sdScGames and 20 games, the list holds 3 type-0 rows; with "A", it holds
        // the 20 type-1 rows.
        if (sdScGames.size() > 0 && "*".equals(alphabetFilter)) {
            for (GetUserSdScGameInfoModel modelItem : sdScGames) {
                ViewDataItem viewDataItem = new ViewDataItem();
                viewDataItem.setType(0);
                viewDataItem.setData(modelItem);
                listItems.add(viewDataItem);
            }
        }
        if (games.size() > 0 && "*".equals(alphabetFilter) == false) {
            for (Game model : games) {
                ViewDataItem viewDataItem = new ViewDataItem();
                viewDataItem.setType(1);
                viewDataItem.setData(model);
                listItems.add(viewDataItem);
            }
        }
        gameListAdapter.notifyDataSetChanged();

    }


    private void showSortPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_gamelist_sc, null);
        // The popup is focusable, and a background drawable is set on it so that touches outside
        // it dismiss it.
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击其他地方可以消失
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_animation);
        // Dims the activity window to 0.7 alpha while the popup is open; the dismiss listener
        // restores full alpha through the same params object.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        // Anchored below the help button and shifted 10dp upward.
        popupWindow.showAsDropDown(imageBtnAsk, 0, AppUtil.dpToPx(-10));
    }

    @Override
    protected void onResume() {
        // The carousel runs only when banner pages exist and this category shows banners, and
        // onPause stops it again so it does not advance while the screen is paused.
        if (viewflow != null && viewflow.getChildCount() > 0 && bannerVisible) {
            viewflow.startAutoFlow();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (viewflow != null && viewflow.getChildCount() > 0 && bannerVisible) {
            viewflow.stopAutoFlow();
        }
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The tip popup is shown here rather than in onCreate because showAsDropDown needs the
        // anchor attached to a window, which holds once the window has focus. Clearing the flag
        // limits the popup to a single display on type 1.
        if (hasFocus) {
            if (UserSession.isShowScTip() && type == 1) {
                showSortPopup();
                UserSession.setShowScTip(false);
            }
        }
        super.onWindowFocusChanged(hasFocus);
    }

}
