/*
 * Loads the account trading home page with one AccountHomeRequest from initData and rebuilds the
 * shared items list from each response. onSuccess clears items and calls bindHome, which appends
 * the banner, place, hot game and recommend rows. bindHome then sorts them with ItemComparator and
 * notifies AccountAdapter, which reads the same list. Pulling from the top triggers
 * RefreshListener, and every callback ends the refresh animation and restores the pull mode.
 * addSlideItems must run before addPlaceItems because it sets hasBanner, which sizes the one-time
 * guide overlay.
 */
package cn.fendedex.assistant.activity.product.account;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.activity.product.BaseProductActivity;
import cn.fendedex.assistant.activity.product.account.adapter.AccountAdapter;
import cn.fendedex.assistant.activity.publish.SelectPublishGameActivity;
import cn.fendedex.assistant.http.request.AccountHomeRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.account.AccountHomeModel;
import cn.fendedex.assistant.http.vo.model.account.PlaceModel;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;
import cn.fendedex.assistant.util.PrefUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Account trading home page. It builds one list of typed ViewDataItem rows from a single
 * AccountHomeModel response: 0 banner, 1 and 2 place title and places, 3 and 4 hot game title and
 * rows, 5 and 6 recommend title and products.
 */
public class AccountActivity extends BaseProductActivity implements
        View.OnClickListener, ResponseCallback {
    private TextView titleView;
    private ImageButton backButton;
    private ImageButton askButton;
    private ImageButton kefuButton;

    PullToRefreshMyListView pullListView;
    private MyListView listView;
    private AccountAdapter adapter;

    private AccountHomeModel accountHome;

    private LinearLayout sellLayout;
    private LinearLayout helpLayout;
    private LinearLayout guideLayout;
    private View guideSpace;

    private View noMoreView;

    /**
     * Passed to AccountAdapter, so it is cleared and refilled in place rather than replaced.
     */
    private List<ViewDataItem> items = new ArrayList<ViewDataItem>();
    /**
     * The banner row's data is this instance, which is refilled on each bind instead of swapped.
     */
    private List<BannerByTagModel> bannerList = new ArrayList<BannerByTagModel>();
    /**
     * Set by addSlideItems on every bind and read by addPlaceItems through showGuide.
     */
    private boolean hasBanner = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_home;
    }

    @Override
    protected void initData() {
        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText(R.string.zhanghaojiaoyi);
        backButton = (ImageButton) this.findViewById(R.id.activity_back_btn);
        backButton.setOnClickListener(this);
        askButton = (ImageButton) findViewById(R.id.image_ask);
        askButton.setVisibility(View.GONE);
        kefuButton = (ImageButton) findViewById(R.id.btn_title_bar_kefu);
        kefuButton.setVisibility(View.GONE);

        sellLayout = (LinearLayout) this.findViewById(R.id.layout_sell);
        sellLayout.setOnClickListener(this);
        sellLayout.setVisibility(View.VISIBLE);
        helpLayout = (LinearLayout) this.findViewById(R.id.layout_help);
        helpLayout.setOnClickListener(this);
        helpLayout.setVisibility(View.VISIBLE);

        guideLayout = (LinearLayout) this.findViewById(R.id.layout_guide);
        guideLayout.setOnClickListener(this);
        guideSpace = this.findViewById(R.id.view_guide_space);

        pullListView = (PullToRefreshMyListView) findViewById(R.id.mylistview_pull_refresh_list);

        // Scrolling is blocked while a refresh is in progress.
        pullListView.setScrollingWhileRefreshingEnabled(false);
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setOnRefreshListener(new RefreshListener(this));

        listView = pullListView.getRefreshableView();

        // This footer is shown only when recommend rows exist, and it is added before the adapter
        // is set.
        noMoreView = LayoutInflater.from(this).inflate(
                R.layout.no_more_data_layout, null);
        noMoreView.setVisibility(View.GONE);
        listView.addFooterView(noMoreView);

        adapter = new AccountAdapter(this, items, listView);
        listView.setAdapter(adapter);

        // Dismissed by onSuccess for the home code and by onError; onFinish only ends the refresh
        // state.
        showLoading();

        // 首页后端接口
        AccountHomeRequest homeClient = new AccountHomeRequest(this);
        homeClient.send();
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.layout_guide:
            // Only hides the guide; showGuide has already cleared the preference, so the guide
            // does not appear again.
            guideLayout.setVisibility(View.GONE);
            break;
        case R.id.activity_back_btn:
            closeActivity();
            break;
        case R.id.image_ask:
            WebPageLauncher.open(this, UserSession.getWebBaseUrl()
                    + "public/help_buy_process_zh.html",
                    getString(R.string.zhanghaogoumailiucheng));
            break;
        case R.id.layout_sell:
            Intent item = new Intent(this, SelectPublishGameActivity.class);
            startActivity(item);
            break;
        case R.id.layout_help:
            showPopup(helpLayout);
            break;
        }
    }

    @Override
    public void onSuccess(int statusCode, Object data, Object... params)
            throws Exception {
        // Runs before the code check, so a refresh always ends, even for codes not handled below.
        pullListView.onRefreshComplete();
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        switch (statusCode) {
        case 564656564:
            destroyLoading();
            // Null data keeps the old rows; otherwise items is cleared first, so a refresh
            // replaces the page instead of appending to it.
            if (data != null) {
                accountHome = (AccountHomeModel) data;
                items.clear();
                this.bindHome(accountHome);
            }
            break;
        }
    }

    /**
     * Order matters: addSlideItems sets hasBanner before addPlaceItems reads it. Sections are
     * appended in this order, then initPage sorts them before the adapter is notified.
     */
    private void bindHome(AccountHomeModel dto) {
        addSlideItems(dto);
        addPlaceItems(dto.getOfficial_ch_arr());
        addHotGameItems(dto);
        addRecommendItems(dto);
        initPage();
        adapter.notifyDataSetChanged();
    }

    /**
     * Adds a type 1 title row with empty data and one type 2 row holding the whole place list,
     * then runs the guide check. With no places, neither row is added and no guide is shown.
     */
    private void addPlaceItems(List<PlaceModel> placeList) {
        if (placeList != null && placeList.size() > 0) {
            showGuide(hasBanner);
            ViewDataItem title = new ViewDataItem();
            title.setType(1);
            title.setData("");
            items.add(title);

            ViewDataItem place = new ViewDataItem();
            place.setType(2);
            place.setData(placeList);
            items.add(place);
        }

    }

    private void addRecommendItems(AccountHomeModel dto) {
        // Hidden first, so a response without recommendations leaves the footer hidden even after
        // an earlier response showed it.
        noMoreView.setVisibility(View.GONE);
        if (dto.getRecommend_products() != null
                && dto.getRecommend_products().size() > 0) {
            ViewDataItem title = new ViewDataItem();
            title.setType(5);
            title.setData("");
            items.add(title);
            // Adds one type 6 row per product, after the type 5 title row.
            for (ProductInfoModel productInfo : dto.getRecommend_products()) {
                ViewDataItem item = new ViewDataItem();
                item.setType(6);
                item.setData(productInfo);
                items.add(item);
            }

            noMoreView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds a type 3 title and up to two type 4 rows of games, showing at most seven games. The
     * first row takes up to four games. Any row that runs out of games, and every second row, ends
     * with a null entry and stops the method. Examples: 3 games give [g0, g1, g2, null]; 6 give a
     * full first row and [g4, g5, null]; 9 give a full first row and [g4, g5, g6, null].
     */
    private void addHotGameItems(AccountHomeModel dto) {
        if (dto.getHot_game_list() != null
                && dto.getHot_game_list().size() > 0) {
            ViewDataItem item = new ViewDataItem();
            item.setType(3);
            item.setData("");
            items.add(item);

            List games = dto.getHot_game_list();
            // Rows are ceil(n / 4), capped at two; exactly four games is forced to two rows, so
            // after the full first row a second row [null] is added.
            int rowCount = games.size() / 4;
            rowCount += (games.size() % 4) == 0 ? 0 : 1;
            rowCount = rowCount > 2 ? 2 : rowCount;
            rowCount = (rowCount == 1 && games.size() == 4) ? 2 : rowCount;
            int rankCount = games.size();
            for (int p = 0; p < rowCount; p++) {
                int i = p * 4;
                int j = i + 1;
                int k = j + 1;
                int l = k + 1;

                List plists = new ArrayList();
                if (i < rankCount) {
                    plists.add(games.get(i));
                    if (j < rankCount) {
                        plists.add(games.get(j));
                        if (k < rankCount) {
                            plists.add(games.get(k));
                            // The p < 1 test lets only the first row hold a fourth game; the
                            // second row takes a null there even when more games exist.
                            if (l < rankCount && p < 1) {
                                plists.add(games.get(l));
                            } else {
                                plists.add(null);
                                ViewDataItem item2 = new ViewDataItem();
                                item2.setType(4);
                                item2.setData(plists);
                                items.add(item2);
                                return;
                            }
                        } else {
                            plists.add(null);
                            ViewDataItem item2 = new ViewDataItem();
                            item2.setType(4);
                            item2.setData(plists);
                            items.add(item2);
                            return;
                        }
                    } else {
                        plists.add(null);
                        ViewDataItem item2 = new ViewDataItem();
                        item2.setType(4);
                        item2.setData(plists);
                        items.add(item2);
                        return;
                    }
                } else {
                    // Reached when a row has no games left, as with four games on the second pass.
                    plists.add(null);
                    ViewDataItem item2 = new ViewDataItem();
                    item2.setType(4);
                    item2.setData(plists);
                    items.add(item2);
                    return;
                }

                ViewDataItem item2 = new ViewDataItem();
                item2.setType(4);
                item2.setData(plists);
                items.add(item2);
            }
        }

    }

    private void addSlideItems(AccountHomeModel dto) {
        // A type 0 banner row is added only for a non-empty slide list; otherwise hasBanner is
        // reset, so a later guide uses the smaller spacing.
        if (dto.getSlide_list() != null && dto.getSlide_list().size() > 0) {
            hasBanner = true;
            bannerList.clear();
            bannerList.addAll(dto.getSlide_list());
            ViewDataItem item = new ViewDataItem();
            item.setType(0);
            item.setData(bannerList);
            items.add(item);
        } else {
            hasBanner = false;
        }
    }

    @Override
    public void onError(int statusCode, Exception error, Object... params) {
        pullListView.onRefreshComplete();
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.destroyLoading();
        AppUtil.showToast(error.getMessage());
    }

    @Override
    public void onFinish(int statusCode, Object... params) {
        pullListView.onRefreshComplete();
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    /**
     * The final row order comes from ItemComparator; Collections.sort is stable, so rows it ranks
     * equal keep the order in which bindHome added them.
     */
    private void initPage() {
        Collections.sort(items, new ItemComparator(this));
    }

    /**
     * 首次进入时显示引导
     *
     * @param b 是否有轮播图
     */
    public void showGuide(boolean b) {
        // The "firstShowPlaceNotice" preference defaults to true and is set to false the first
        // time, so the guide appears at most once while the preference is kept. The spacer is 195
        // dp tall with a banner and 55 dp without.
        PrefUtil prefs = PrefUtil.getInstance(this);
        boolean isFirstShow = prefs.getBoolean("firstShowPlaceNotice", true);
        if (isFirstShow) {
            prefs.putBoolean("firstShowPlaceNotice", false);
            guideLayout.setVisibility(View.VISIBLE);
            if (b) {
                ViewGroup.LayoutParams params = guideSpace.getLayoutParams();
                params.height = AppUtil.dpToPx(195);
                guideSpace.setLayoutParams(params);
            } else {
                ViewGroup.LayoutParams params = guideSpace.getLayoutParams();
                params.height = AppUtil.dpToPx(55);
                guideSpace.setLayoutParams(params);
            }
        }
    }
}
