/*
 * Builds the home screen as one pull-to-refresh list of typed ViewDataItem rows, fed by a cached
 * homepage model and then by a fresh network request. renderHomepage rebuilds every section into
 * pendingItems, swaps them into displayItems (the list given to HomepageAdapter), sorts them with
 * SortByLocalComparator and notifies the adapter. The adapter calls back into the fragment to
 * expand or collapse the local-game rows, to switch between the new and hot rankings, and to swap
 * the header search field for an icon. onResume also looks for a code wrapped in "$#" and "#$" on
 * the clipboard and sends it to a separate callback for parsing.
 */
package cn.fendedex.assistant.activity.homepage;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.game.GameSearchActivity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.activity.homepage.adapter.HomepageAdapter;
import cn.fendedex.assistant.activity.login.LoginActivity;
import cn.fendedex.assistant.activity.message.MessageCenterActivity;
import cn.fendedex.assistant.entity.game.GameInfo;
import cn.fendedex.assistant.entity.game.GameSearchTextAndUrl;
import cn.fendedex.assistant.entity.homepage.KefuEnter;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.request.ActivityConfigRequest;
import cn.fendedex.assistant.http.request.XianguoAdvRequest;
import cn.fendedex.assistant.http.vo.model.account.PlaceModel;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.other.HomeHotPro;
import cn.fendedex.assistant.http.vo.model.other.HomepageModel;
import cn.fendedex.assistant.http.vo.model.other.XianguoAdvModel;
import cn.fendedex.assistant.http.vo.param.other.HomepageParam;
import cn.fendedex.assistant.http.vo.param.other.ParseCodeParam;
import cn.fendedex.assistant.service.ServiceConfig;
import cn.fendedex.assistant.util.ActivityUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.util.HomepageCache;
import cn.fendedex.assistant.util.LocalGameUtil;
import cn.fendedex.assistant.util.MessageCountManager;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class NewMyGameFragment extends BaseFragment implements View.OnClickListener,
        HomepageAdapter.GameItemsListener, HomepageAdapter.SearchBarListener, HomepageAdapter.RankToggleListener, ResponseCallback {

    /**
     * The list's refreshing state is reset in onCreateView, onFinish, onError and the homepage
     * success branch, and its mode is set back to PULL_FROM_START each time.
     */
    private PullToRefreshMyListView pullRefreshList;
    private MyListView listView;
    private HomepageAdapter adapter;

    private RelativeLayout headLayout;

    private TextView searchTipText;

    private ImageView searchImage;

    private ImageView messageImage;

    private TextView msgNumText;

    private SimpleDraweeView contactServiceImage;

    /**
     * Set from the session in onCreateView; when it is null the contact-service image is hidden
     * and gets no click listener.
     */
    KefuEnter kefuEnter;

    /**
     * Holds the last model received from the network; setShowNewRank re-renders from
     * HomepageCache, not from this field.
     */
    private HomepageModel homepageModel;

    /**
     * Local games on the device, refilled by loadHomepageData, then enriched, reordered and
     * trimmed by addLocalGames against the server's local game list.
     */
    private List<GameInfo> gameInfos = new ArrayList<GameInfo>();

    /**
     * displayItems is the list handed to the adapter and is only ever changed in place;
     * pendingItems is the scratch list each render fills from scratch before it is copied over.
     */
    private List<ViewDataItem> displayItems = new ArrayList<ViewDataItem>();
    private List<ViewDataItem> pendingItems = new ArrayList<ViewDataItem>();

    /**
     * headBanners is reused across renders, so the ad banner appended in onSuccess lands in the
     * same list the type-0 row holds.
     */
    private List<BannerByTagModel> headBanners = new ArrayList<>();
    private List<BannerByTagModel> tagBanners = new ArrayList<>();
    private List<BannerByTagModel> middleSliders = new ArrayList<>();

    /**
     * Checked in onResume; when true the list is put into its refreshing state and the flag is
     * cleared, so one request gives one refresh.
     */
    public static boolean shouldRefresh = false; // 是否需要重新加载数据

    boolean pending = false;

    /**
     * These are the exact ViewDataItem objects added for local games, so updateGameItems can remove
     * them from displayItems before adding new ones.
     */
    private List<ViewDataItem> gameItems = new ArrayList<ViewDataItem>();

    /**
     * Separate callback used only for the clipboard code request, so its response does not reach
     * this fragment's onSuccess switch.
     */
    ResponseCallback callback = new HomeResponseCallback(this);

    /**
     * Chooses which ranking list addRankSection renders; addRankSection flips it itself when the
     * chosen list is empty.
     */
    private boolean showNewRank = true;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Views are wired first because renderHomepage, called below when a cache exists, touches
        // headLayout and the adapter.
        View contentView = inflater.inflate(R.layout.fragment_new_mygame, container, false);

        headLayout = (RelativeLayout) contentView.findViewById(R.id.layout_head);

        ImageView imgLogo = (ImageView) contentView.findViewById(R.id.img_logo);
        if (!AppUtil.isShowLogo()) {
            imgLogo.setVisibility(View.GONE);
        }

        messageImage = (ImageView) contentView.findViewById(R.id.img_message);
        searchImage = (ImageView) contentView.findViewById(R.id.img_search);

        searchTipText = (TextView) contentView.findViewById(R.id.txt_search_tip);
        GameSearchTextAndUrl gameSearchTextAndUrl = UserSession.getSearchTextAndUrl();
        // An empty or missing session search text falls back to the default hint string.
        if (gameSearchTextAndUrl != null && gameSearchTextAndUrl.text != null && !gameSearchTextAndUrl.text.equals("")) {
            searchTipText.setText(gameSearchTextAndUrl.text);
        } else {
            searchTipText.setText(R.string.please_input_game_name);
        }
        searchTipText.setOnClickListener(this);

        msgNumText = (TextView) contentView.findViewById(R.id.txt_msg_num);
        updateMsgCount(UserSession.getUnreadCount());

        messageImage.setOnClickListener(this);
        searchImage.setOnClickListener(this);

        contactServiceImage = (SimpleDraweeView) contentView.findViewById(R.id.img_contact_service);
        kefuEnter = UserSession.getKefuEnter();

        if (kefuEnter != null) {
            contactServiceImage.setVisibility(View.VISIBLE);
            // The image URI is set only for a non-empty URL; otherwise the view stays visible with
            // whatever image it had.
            if (kefuEnter.getImg_url() != null && !kefuEnter.getImg_url().equals("")) {
                Uri uri = Uri.parse(kefuEnter.getImg_url());
                contactServiceImage.setImageURI(uri);
            }

            contactServiceImage.setOnClickListener(new ContactServiceClickListener(NewMyGameFragment.this));
        } else {
            contactServiceImage.setVisibility(View.GONE);
        }

        pullRefreshList = (PullToRefreshMyListView) contentView.findViewById(R.id.mylistview_pull_refresh_list);

        pullRefreshList.setScrollingWhileRefreshingEnabled(true);

        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        pullRefreshList.setOnRefreshListener(new PullRefreshListener(this));

        listView = pullRefreshList.getRefreshableView();
        // A ColorDrawable of 0 is fully transparent, so rows show no selection highlight.
        listView.setSelector(new ColorDrawable(0));

        // The adapter gets the fragment three times, once for each listener interface it calls
        // back on.
        adapter = new HomepageAdapter(getActivity(), displayItems, listView, headLayout, this, this, this);
        listView.setAdapter(adapter);

        // Filled here so a cached render can build local-game rows; loadHomepageData clears and
        // refills the list right after.
        gameInfos.addAll(LocalGameUtil.getLocalGames(getActivity()));

        // With a cache the page renders at once with no loading view; the network load below runs
        // in both cases and replaces it.
        HomepageModel homepageModel = HomepageCache.getHomepage();
        if (homepageModel != null) {
            renderHomepage(homepageModel);
        } else {
            showLoading(); //无缓存时
        }
        loadHomepageData();

        return contentView;
    }

    /**
     * 查询首页数据
     */
    final void loadHomepageData() {
        // The two lists are filled in the same loop, so their entries line up by index, one game
        // id and one package name for each local game.
        List<String> gameIds = new ArrayList<String>();
        List<String> packageNames = new ArrayList<>();

        gameInfos.clear();
        gameInfos.addAll(LocalGameUtil.getLocalGames(getActivity()));
        if (gameInfos != null && gameInfos.size() > 0) {
            for (GameInfo gameInfo : gameInfos) {
                gameIds.add(gameInfo.getGameId());
                packageNames.add(gameInfo.getPackageName());
            }
        }
        HomepageParam param = new HomepageParam();
        param.setUid(UserSession.getUid());
        param.setGame_ids(gameIds);
        param.setHead_slider_tag("app_index");
        param.setMiddle_slider_tag("app_homepage_middle");
        param.setPkg_code(packageNames);
        param.setSeller_uid(AppUtil.getSellerUid());
        param.setText_link_tag("homepage");
        // The fragment itself is the callback, so the reply arrives in onSuccess, onError and
        // onFinish.
        new ActivityConfigRequest(this).getHomepage(param);
    }

    @Override
    public void onResume() {
        if (shouldRefresh == true) { // 数据需重新加载
            pullRefreshList.setRefreshing();
            shouldRefresh = false;
        }

        ClipboardManager cbm = (ClipboardManager) getActivity().getSystemService(
                Context.CLIPBOARD_SERVICE);
        // Only plain-text clips are read, and only the first item of the clip.
        if (cbm.hasPrimaryClip()
                && cbm.getPrimaryClipDescription().hasMimeType(
                ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData.Item item = cbm.getPrimaryClip().getItemAt(0);
            if (item.getText() != null) {
                String clipString = item.getText().toString();
                // indexOf returns -1 when "$#" is absent, which makes code_begin 1; the check
                // below needs code_begin > 1 for that reason. Example: "ab$#XYZ#$" gives
                // code_begin 4 and code_end 7, so the code is "XYZ". A missing "#$" gives -1,
                // which also fails the check.
                int code_begin = clipString.indexOf("$#") + 2;
                int code_end = clipString.indexOf("#$");
                if (code_begin > 1 && code_begin < code_end) {
                    // The clipboard is emptied before the request, otherwise the same code would
                    // be found and sent again on every later resume.
                    cbm.setPrimaryClip(ClipData.newPlainText("", ""));
                    String code = clipString.substring(code_begin, code_end);
                    ParseCodeParam param = new ParseCodeParam();
                    param.setCode(code);
                    new ActivityConfigRequest(callback).parseCode(param);
                }
            }
        }
        super.onResume();
    }

    /**
     * 更新消息中心的未读消息
     */
    public void updateMsgCount(final int num) {
        if (msgNumText != null) {
            if (num > 0) {
                // Example: 150 shows "99+", 7 shows "7"; zero or a negative count hides the badge.
                msgNumText.setText(num > 99 ? "99+" : (num + ""));
                msgNumText.setVisibility(View.VISIBLE);
            } else {
                msgNumText.setVisibility(View.GONE);
            }
        }
    }

    public void refreshMsgBadge() {
        // Without a session token the badge is left as it is.
        if (!TextUtils.isEmpty(UserSession.getSessionToken())) {
            MessageCountManager.getInstance().showUnreadCount(msgNumText);
        }
    }

    @Override
    public void onFinish(int taskId, Object... params) {
        // Called after each request ends; it hides the loading view and restores the pull mode
        // whatever the outcome.
        destroyLoading();
        pullRefreshList.onRefreshComplete();
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onError(int taskId, Exception e, Object... params) {
        destroyLoading();
        pullRefreshList.onRefreshComplete();
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The exception's message is shown directly as a toast.
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onSuccess(int taskId, Object uiTaskNo, Object... param) throws Exception {
        switch (taskId) {
            // This branch's payload is cast to an ad info object and appended to the head slider
            // list. Because headBanners is the same list the type-0 row holds, the ad shows only
            // when a head slider row exists. Clearing the slider-initialized flag makes the
            // adapter rebuild the slider with the extra banner.
            case 8020703: {
                // 广告图追加到顶部轮播图
                XianguoAdvModel.AdInfo adInfo = (XianguoAdvModel.AdInfo) uiTaskNo;
                if (adInfo != null) {
                    BannerByTagModel banner = new BannerByTagModel();
                    banner.setImage_url(adInfo.image_url);
                    banner.setLink(adInfo.click_url);
                    banner.setName("xianguo");
                    headBanners.add(banner);
                    adapter.setSliderInitialized(false);
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            // The branch whose payload is a HomepageModel; a null payload stops the loading state
            // but keeps the current page.
            case 65464156:
                this.destroyLoading();
                pullRefreshList.onRefreshComplete();
                pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

                if (uiTaskNo != null) {
                    homepageModel = (HomepageModel) uiTaskNo;
                    renderHomepage(homepageModel);
                }

                // The banner ad request comes after the render because the render clears
                // headBanners, which would otherwise drop the ad.
                if (UserSession.getAppConfig().adv_switch_banner > 0) {
                    new XianguoAdvRequest(this).requestBannerAdv();
                }
                break;
            default:
                break;
        }
    }

    //############################
    // 渲染页面
    //############################

    private void renderHomepage(HomepageModel homepageModel) {
        // Any exception here is printed and swallowed; if it happens before displayItems is
        // replaced, the previous page stays on screen.
        try {
            headLayout.setVisibility(View.VISIBLE);
            UserSession.setShowDownload(homepageModel.is_show_download());

            // Each section helper only appends to pendingItems, so the call order below sets the
            // row order before sorting; sections whose data is missing add nothing.
            this.pendingItems.clear(); // 每次都重新刷新整个页面

            // 1. 顶部轮播图
            addHeadSlider(homepageModel);

            // 2. 头部广告
            addSingleBanner(homepageModel.getApp_index_head_ad());

            // 3. 首页导航
            addNavGrid(homepageModel.getApp_index_nav());

            if (homepageModel.is_show_download()) { // 显示下载
                addDownloadToggle(homepageModel);
            }

            // 4. 文本链接
            addTextLinks(homepageModel);

            // 5. 成交订单数
            addTradeCount(homepageModel);

            // 6. 官方渠道
            addOfficialChannels(homepageModel.getOfficial_ch_arr());

            // 7. 热门商品
            addHotProducts(homepageModel.getHot_product());

            // 8. 本地游戏
            addLocalGames(homepageModel);

            // 9. 专题广告
            addTopicBanners(homepageModel.getApp_index_topic());

            // 10. 文本导航图
            addTextNavBanners(homepageModel.getApp_index_text_nav());

            // 11. 游戏排行
            addRankSection(homepageModel);

            // 12. 订阅游戏
            addBannerSection(homepageModel.getSubscribe_games());

            // 13. 新人专享
            addNewcomerBanners(homepageModel.getNewcomer_arr());

            // 14. 限时免费
            addTimeLimitedBanners(homepageModel.getTime_limited_free());

            // 15. 轮询中置图
            addMiddleSlider(homepageModel);

            // 页脚
            addFooter();

            // Replaced in place, not reassigned, because the adapter was built with this list
            // object.
            displayItems.clear();
            displayItems.addAll(pendingItems);

            // Sorting happens after the copy, so the comparator sees the complete set of rows.
            sortDisplayItems(); // 排序

            // The adapter gets only the server's local games that have a non-empty download URL.
            adapter.setDownloadGames(filterDownloadableGames(homepageModel.getLocal_game_info()));
            adapter.setSliderInitialized(false);
            adapter.setShowDownload(homepageModel.is_show_download());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Banner 区块（订阅游戏） */
    private void addBannerSection(List<BannerByTagModel> list) {
        // Type 17 holds the whole subscribed-games list as one row; null or empty adds nothing.
        if (list != null && list.size() > 0) {
            ViewDataItem item = new ViewDataItem();
            item.setType(17);
            item.setData(list);
            pendingItems.add(item);
        }
    }

    private void addHotProducts(List<HomeHotPro> list) {
        // Type 8 row holding the hot product list; skipped when null or empty.
        if (list != null && list.size() > 0) {
            ViewDataItem item = new ViewDataItem();
            item.setType(8);
            item.setData(list);
            pendingItems.add(item);
        }
    }

    private void addTradeCount(HomepageModel homepageModel) {
        // The trade count row (type 4) is added only when there are no text links, so the two
        // never appear together, and only for a count above zero.
        if ((homepageModel.getText_link_list() == null || homepageModel.getText_link_list().size() <= 0)) {
            if (homepageModel.getTrade_count() > 0) {
                ViewDataItem item = new ViewDataItem();
                item.setType(4);
                item.setData(Integer.valueOf(homepageModel.getTrade_count()));
                pendingItems.add(item);
            }
        }
    }

    private void addRankSection(HomepageModel homepageModel) {
        // When both rankings are empty the section is skipped and showNewRank keeps its value.
        if (homepageModel.getNew_game_rank_list() == null
                || homepageModel.getNew_game_rank_list().size() <= 0) {
            if (homepageModel.getHot_game_rank_list() == null
                    || homepageModel.getHot_game_rank_list().size() <= 0) {
                return;
            }
        }
        // If the chosen ranking is empty, the other one is shown and both the field and the
        // adapter are switched. Example: showNewRank true, new list empty, hot list with 5 games,
        // so the hot list renders and showNewRank becomes false.
        if (showNewRank) {
            //当前显示最新排行
            if (homepageModel.getNew_game_rank_list() != null
                    && homepageModel.getNew_game_rank_list().size() > 0) {
                addGameRankItems(homepageModel.getNew_game_rank_list());
            } else {
                showNewRank = false;
                adapter.setShowNewRank(false);
                addGameRankItems(homepageModel.getHot_game_rank_list());
            }
        } else {
            if (homepageModel.getHot_game_rank_list() != null
                    && homepageModel.getHot_game_rank_list().size() > 0) {
                addGameRankItems(homepageModel.getHot_game_rank_list());
            } else {
                showNewRank = true;
                adapter.setShowNewRank(true);
                addGameRankItems(homepageModel.getNew_game_rank_list());
            }
        }
    }

    private void addGameRankItems(List<HomepageModel.NewAndHotGame> list) {
        // topThrees is attached to the header row before the loop fills it; being the same list
        // object, the header ends up holding the first three games.
        List<Object> topThrees = new ArrayList<>();
        ViewDataItem header = new ViewDataItem();
        header.setType(14);
        header.setData(topThrees);
        pendingItems.add(header);

        int i = 0;
        for (HomepageModel.NewAndHotGame game : list) {
            // Games at index 0 to 2 go into the header; from index 3 on, each gets its own type-15
            // row with a 1-based position, so the fourth game has pos 4. A list of three or fewer
            // games yields only the header and the footer.
            if (i == 0 || i == 1 || i == 2) {
                topThrees.add(game);
            } else {
                ViewDataItem item = new ViewDataItem();
                item.setType(15);
                game.setPos(i + 1);
                item.setData(game);
                pendingItems.add(item);
            }
            i++;
        }
        // The type-16 footer closes every ranking block, even one with no type-15 rows.
        ViewDataItem footer = new ViewDataItem();
        footer.setType(16);
        footer.setData("");
        pendingItems.add(footer);
    }

    private void addTimeLimitedBanners(List<BannerByTagModel> list) {
        // Type 12 row for the time-limited free list; skipped when null or empty.
        if (list != null && list.size() > 0) {
            ViewDataItem item = new ViewDataItem();
            item.setType(12);
            item.setData(list);
            pendingItems.add(item);
        }
    }

    private void addNewcomerBanners(List<BannerByTagModel> list) {
        // Type 5 row for the newcomer list; skipped when null or empty.
        if (list != null && list.size() > 0) {
            ViewDataItem item = new ViewDataItem();
            item.setType(5);
            item.setData(list);
            pendingItems.add(item);
        }
    }

    private void addOfficialChannels(List<PlaceModel> list) {
        // Official channels take two rows: a type-6 header with no data and a type-7 body with the
        // list.
        if (list != null && list.size() > 0) {
            ViewDataItem header = new ViewDataItem();
            header.setType(6);
            header.setData("");
            pendingItems.add(header);

            ViewDataItem body = new ViewDataItem();
            body.setType(7);
            body.setData(list);
            pendingItems.add(body);
        }
    }

    private void addTextNavBanners(List<BannerByTagModel> list) {
        // Type 19 row for the text navigation banners; skipped when null or empty.
        if (list != null && list.size() > 0) {
            ViewDataItem item = new ViewDataItem();
            item.setType(19);
            item.setData(list);
            pendingItems.add(item);
        }
    }

    private void addTopicBanners(List<BannerByTagModel> list) {
        // Needs at least two topic banners; a single one adds no row.
        if (list != null && list.size() > 1) { // 多于1个才显示
            ViewDataItem item = new ViewDataItem();
            item.setType(18);
            item.setData(list);
            pendingItems.add(item);
        }
    }

    private void addSingleBanner(BannerByTagModel bannerByTagModel) {
        // Type 1 row for one banner; a null banner adds nothing.
        if (bannerByTagModel != null) {
            ViewDataItem item = new ViewDataItem();
            item.setType(1);
            item.setData(bannerByTagModel);
            pendingItems.add(item);
        }
    }

    private List<HomepageModel.LocalGame> filterDownloadableGames(List<HomepageModel.LocalGame> games) {
        List<HomepageModel.LocalGame> list = new ArrayList<>();
        // Null input returns an empty list, never null, so the adapter always gets a list.
        if (games == null) return list;
        for (HomepageModel.LocalGame localGame : games) {
            if (localGame.getDownload_url() != null && !localGame.getDownload_url().equals("")) {
                list.add(localGame);
            }
        }
        return list;
    }

    private void addFooter() {
        // The type-21 footer is added last in every render, whatever other sections exist.
        ViewDataItem item = new ViewDataItem();
        item.setType(21);
        item.setData("");
        pendingItems.add(item);
    }

    private void addMiddleSlider(HomepageModel homepageModel) {
        if (homepageModel.getMiddle_slider_list() != null && homepageModel.getMiddle_slider_list().size() > 0) {
            // A new list is made on each render, so a row from an earlier render keeps its own
            // list.
            middleSliders = new ArrayList<>();
            middleSliders.clear();
            middleSliders.addAll(homepageModel.getMiddle_slider_list());

            ViewDataItem item = new ViewDataItem();
            item.setType(20);
            item.setData(middleSliders);
            pendingItems.add(item);
        }
    }

    private void addLocalGames(HomepageModel homepageModel) {
        // No local games means no header, switch or game rows, even if the server sent local game
        // data.
        if (gameInfos == null || gameInfos.size() <= 0) return;

        if (homepageModel.getLocal_game_info() != null && homepageModel.getLocal_game_info().size() > 0) {
            // Server fields are copied onto the first local game with the same id; a server entry
            // with no local match changes nothing.
            for (HomepageModel.LocalGame localGame : homepageModel.getLocal_game_info()) {
                for (GameInfo gameInfo : gameInfos) {
                    if (localGame.getGame_id().equals(gameInfo.getGameId())) {
                        gameInfo.setAccount_total_count(localGame.getAccount_total_count());
                        gameInfo.setActivitie_icon(localGame.getActivitie_icon());
                        gameInfo.setActivitie_type_name(localGame.getActivitie_type_name());
                        gameInfo.setRech_highest_discount(localGame.getRech_highest_discount());
                        gameInfo.setSd_highest_discount(localGame.getSd_highest_discount());
                        gameInfo.setSd_total_count(localGame.getSd_total_count());
                        gameInfo.setGift_total_count(localGame.getGift_total_count());
                        gameInfo.setCoupon_num(localGame.getCoupon_num());
                        break;
                    }
                }
            }

            // 将收到的游戏排序
            sortGameInfoByLocal(homepageModel.getLocal_game_info());
        }

        // 循环读取游戏图标
        for (int i = 0; i < gameInfos.size(); i++) {
            String iconUrl = LocalGameUtil.getIconPath(gameInfos.get(i).getPackageName());
            gameInfos.get(i).setImg(iconUrl);
        }

        ViewDataItem header = new ViewDataItem();
        header.setType(9);
        // The header row carries the show-download flag; the link text goes to the adapter, not
        // into the row.
        header.setData(Boolean.valueOf(homepageModel.is_show_download()));
        adapter.setLocalGameLinkText(homepageModel.getLocal_game_link_txt());
        pendingItems.add(header);

        // The type-11 switch row appears only with two or more games and holds the count of hidden
        // games, for example 4 games give 3.
        if (gameInfos.size() > 1)
        {
            ViewDataItem showSwitch = new ViewDataItem();
            showSwitch.setType(11);
            showSwitch.setData(Integer.valueOf(gameInfos.size() - 1));
            pendingItems.add(showSwitch);
        }

        // gameItems is rebuilt to match exactly the type-10 rows added here, so updateGameItems
        // can remove them later.
        this.gameItems.clear();
        int tmpCount = 0;
        for (GameInfo gameInfo : gameInfos) {
            ViewDataItem item = new ViewDataItem();
            item.setType(10);
            item.setData(gameInfo);
            pendingItems.add(item);

            this.gameItems.add(item);

            tmpCount++;
            // 未展开时只显示第一个游戏
            if (!adapter.isShowAllGames() && tmpCount == 1) {
                break;
            }
        }
    }

    private void sortGameInfoByLocal(List<HomepageModel.LocalGame> localGames) {
        // The result follows the server's order. Local games missing from the server list are
        // dropped, and a game id listed twice by the server adds the same GameInfo twice.
        List<GameInfo> sortedList = new ArrayList<>();
        for (HomepageModel.LocalGame localGame : localGames) {
            for (GameInfo gameInfo : gameInfos) {
                if (localGame.getGame_id().equals(gameInfo.getGameId())) {
                    sortedList.add(gameInfo);
                    break;
                }
            }
        }
        gameInfos.clear();
        gameInfos.addAll(sortedList);
    }

    private void addTextLinks(HomepageModel homepageModel) {
        // Type 3 row holding the whole text link list; skipped when null or empty.
        if (homepageModel.getText_link_list() != null && homepageModel.getText_link_list().size() > 0) {
            ViewDataItem item = new ViewDataItem();
            item.setType(3);
            item.setData(homepageModel.getText_link_list());
            pendingItems.add(item);
        }
    }

    private void addDownloadToggle(HomepageModel homepageModel) {
        // Called only when the model allows downloads, so the stored flag is always true when this
        // row exists.
        ViewDataItem item = new ViewDataItem();
        item.setType(13);
        item.setData(Boolean.valueOf(homepageModel.is_show_download()));
        pendingItems.add(item);
    }

    private void addNavGrid(List<BannerByTagModel> navList) {
        if (navList != null && navList.size() > 0) {
            // Rows of up to five entries, at most two rows. Example: 7 entries give rowCount 2,
            // rows [0..4] and [5,6]; 12 entries give rowCount 3, but the loop stops at i == 2, so
            // entries 10 and 11 are not shown.
            int numberOfColumn = 5;
            int multiplesOfNumberOfColumn = navList.size() / numberOfColumn;
            int remainder = navList.size() % numberOfColumn;

            int rowCount = remainder > 0 ? (multiplesOfNumberOfColumn + 1) : multiplesOfNumberOfColumn;

            int listSize = navList.size();
            // 最多显示两行
            for (int i = 0; i < rowCount && i != 2; i++) {
                int base = i * numberOfColumn;

                int standby_1 = base + 1;
                int standby_2 = standby_1 + 1;
                int standby_3 = standby_2 + 1;
                int standby_4 = standby_3 + 1;
                List<BannerByTagModel> subList = new ArrayList<>();
                // base is always in range because rowCount was rounded up from the list size; the
                // four following indexes are checked one by one for the last, partly filled row.
                subList.add(navList.get(base));
                if (standby_1 < listSize) {
                    subList.add(navList.get(standby_1));
                }
                if (standby_2 < listSize) {
                    subList.add(navList.get(standby_2));
                }
                if (standby_3 < listSize) {
                    subList.add(navList.get(standby_3));
                }
                if (standby_4 < listSize) {
                    subList.add(navList.get(standby_4));
                }

                ViewDataItem navItem = new ViewDataItem();
                navItem.setType(2);
                navItem.setData(subList);
                pendingItems.add(navItem);
            }
        }
    }

    private void addHeadSlider(HomepageModel homepageModel) {
        if (homepageModel.getHead_slider_list() != null && homepageModel.getHead_slider_list().size() > 0) {
            // Cleared and refilled in place, which also drops any ad banner added after the
            // previous render.
            headBanners.clear();
            headBanners.addAll(homepageModel.getHead_slider_list());

            ViewDataItem item = new ViewDataItem();
            item.setType(0);
            item.setData(headBanners);
            pendingItems.add(item);
        }
    }

    //##############################
    //## UI
    //##############################

    private void sortDisplayItems() {
        // Used after every full render and after each expand or collapse, since both append rows
        // at the end of displayItems.
        Collections.sort(displayItems, new SortByLocalComparator(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_message: {
                // Without a session token the login screen opens instead of the message center;
                // opening the message center clears the global new-message flag.
                if (TextUtils.isEmpty(UserSession.getSessionToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    ServiceConfig.hasNewMessage = false;
                    ActivityUtil.startActivity(getActivity(), MessageCenterActivity.class);
                }
                break;
            }
            case R.id.txt_search_tip: {
                // 搜索
                if (searchTipText.getVisibility() == View.VISIBLE) {
                    startActivity(new Intent(getActivity(), GameSearchActivity.class));
                    getActivity().overridePendingTransition(
                            R.anim.a_to_b_of_in_1_for_search,
                            R.anim.a_to_b_of_out_1_for_search);
                }
                break;
            }
            case R.id.img_search: {
                // 搜索
                startActivity(new Intent(getActivity(), GameSearchActivity.class));
                getActivity().overridePendingTransition(
                        R.anim.a_to_b_of_in_1_for_search,
                        R.anim.a_to_b_of_out_1_for_search);

                break;
            }
        }
    }

    @Override
    public void updateGameItems(boolean fullGames) {
        // Drops the local-game rows added last time, listed in gameItems, before new ones are
        // appended.
        displayItems.removeAll(gameItems);
        gameItems.clear();

        // Expanded adds one row per game; collapsed adds only the first game, and nothing when the
        // list is empty. Neither changes pendingItems, so the next render rebuilds these rows from
        // adapter.isShowAllGames.
        if (fullGames) {
            for (GameInfo gameInfo : gameInfos) {
                ViewDataItem item = new ViewDataItem();
                item.setType(10);
                item.setData(gameInfo);
                displayItems.add(item);

                gameItems.add(item);
            }
        } else {
            Iterator<GameInfo> iterator = gameInfos.iterator();
            if (iterator.hasNext()) {
                GameInfo gameInfo = iterator.next();
                ViewDataItem item = new ViewDataItem();
                item.setType(10);
                item.setData(gameInfo);
                displayItems.add(item);

                gameItems.add(item);
            }
        }

        // The new rows sit at the end of the list until sorted, so without this they would not
        // appear beside the rest of the local-game section.
        sortDisplayItems();

        adapter.notifyDataSetChanged();
    }

    @Override
    public void setSearchVisible(boolean flag) {
        // Each branch acts only on an actual change, so repeated calls with the same flag start no
        // animation.
        if (flag) {
            if (searchTipText.getVisibility() != View.VISIBLE) {
                searchTipText.setVisibility(View.VISIBLE);
                searchImage.setVisibility(View.GONE);
                // Scales only the width, from 0 to full over 300 ms, with the pivot at the right
                // edge, so the field grows out from the right.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0f, 1f, 1f, 1f,
                        Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 1f);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setDuration(300);
                searchTipText.setAnimation(scaleAnimation);
                scaleAnimation.startNow();
            }
        } else {
            if (searchTipText.getVisibility() != View.GONE) {
                searchTipText.setVisibility(View.GONE);
                searchImage.setVisibility(View.VISIBLE);
                // The reverse animation shrinks the width toward the right edge; the field is set
                // to GONE and the icon shown before it starts.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0f, 1f, 1f,
                        Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 1f);
                scaleAnimation.setFillAfter(true);
                searchTipText.setAnimation(scaleAnimation);

                scaleAnimation.setDuration(300);
                scaleAnimation.startNow();
            }
        }
    }

    @Override
    public void setShowNewRank(boolean show) {
        // Reading from HomepageCache means nothing re-renders when no cached model exists; the new
        // choice is then used at the next render.
        showNewRank = show;

        HomepageModel homepageModel = HomepageCache.getHomepage();
        if (homepageModel != null) { // 重置排行数据
            renderHomepage(homepageModel);
        }
    }
}
