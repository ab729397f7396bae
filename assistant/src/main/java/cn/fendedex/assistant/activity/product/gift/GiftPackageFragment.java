/*
 * Shows one game's gifts in a pull-up paged list. Loading starts once, the first time the tab is
 * visible and its view exists. loadData reads packageName and gameId from the arguments, inflates
 * the stubbed layout through initViews and requests page 1. Replies come back through onSuccess
 * and onError, keyed by request code: 102 or 104 for a gift page, 108 for the header count. Rows
 * are ViewDataItem objects of type 0 (a data-less lead row), 1 (header count) or 2 (gift), and
 * sortItems keeps them in that order after each change. pageIndex is the next page to ask for and
 * moves forward only after a non-empty page arrives.
 */
package cn.fendedex.assistant.activity.product.gift;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.activity.product.BaseProductFragment;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.gift.adapter.GiftPackageAdapter;
import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.entity.gift.Gift;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.client.GiftHttpClient;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase.Mode;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GiftPackageFragment extends BaseProductFragment implements ResponseCallback {
    private final static int PAGE_SIZE = 18;
    /**
     * Next page to request. At 1 the next list reply rebuilds items from scratch; at any higher
     * value the reply is appended.
     */
    int pageIndex = 1;

    private ListView listView;
    private View footerView;
    PullToRefreshListView refreshListView;
    private View emptyView;
    private ViewStub viewStub;
    private ProgressBar progressBar;
    private String packageName = "";
    private String gameId;
    /**
     * Set by every non-null list reply; the next onResume clears it and schedules a refresh from
     * page 1.
     */
    private boolean needRefresh = false;
    private GiftHttpClient dataRequest;
    GiftPackageAdapter adapter;
    private boolean hasLoaded = false;
    private boolean userVisible = false;
    /**
     * Guards the one-time loadData per view; onCreateView resets it so a recreated view loads
     * again.
     */
    private boolean dataInitialized = false;
    /**
     * Gift header 显示的数值
     */
    int headerValue = -1;
    GameInfoActivity gameInfoActivity;
    private LayoutInflater inflater;
    /**
     * Page size actually sent with every list request and used to detect the last page; PAGE_SIZE
     * is not read here.
     */
    private static int pageSize = 10;

    /**
     * Rows handed to the adapter at construction; every change here is followed by
     * notifyDataSetChanged.
     */
    private List<ViewDataItem> items = new ArrayList<ViewDataItem>();

    /**
     * Each pull from the end asks for pageIndex, which is 2 after a full first page.
     */
    private OnRefreshListener<ListView> refreshListener = new OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            requestGifts(pageIndex);
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The client gets this fragment as its callback, so its replies reach onSuccess, onError
        // and onFinish.
        dataRequest = new GiftHttpClient(this);
        // Casting means the host must be a GameInfoActivity, or attaching throws
        // ClassCastException.
        gameInfoActivity = (GameInfoActivity) activity;
    }

    @Override
    public String getTitle() {
        return FendedexApplication.getInstance().getString(R.string.libao);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_gift_package_lazy, container, false);
        dataInitialized = false;
        viewStub = (ViewStub) view.findViewById(R.id.viewStub);
        progressBar = (ProgressBar) view.findViewById(R.id.preProgressBar);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        Logger.debug("GiftPacketFragment", "setUserVisibleHint", "" + isVisibleToUser);
        // 界面可见，并且视图已经创建，数据未初始化时初始化数据
        if (isVisibleToUser && getView() != null && !dataInitialized) {
            Logger.info("GiftPacketFragment", "setUserVisibleHint", "onInitData()");
            // The flag is set before loading, so whichever of setUserVisibleHint or
            // onActivityCreated sees a visible tab with a view first loads, and the other skips.
            dataInitialized = true;
            loadData();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug("GiftPacketFragment", "onActivityCreated", "" + this.getUserVisibleHint());
        // 界面可见，视图创建，数据未初始化时初始化数据
        if (getUserVisibleHint() && getView() != null && !dataInitialized) {
            Logger.info("GiftPacketFragment", "onActivityCreated", "onInitData()");
            dataInitialized = true;
            loadData();
        }
    }

    @Override
    public void loadData() {
        // getArguments() must be non-null here. requestGifts uses packageName when it is non-empty
        // and otherwise falls back to gameId.
        packageName = getArguments().getString("packageName");
        gameId = getArguments().getString("gameId");
        pageIndex = 1;
        // Views must exist before the request, since onSuccess and onError touch refreshListView,
        // emptyView and adapter.
        initViews(getView());

        requestGifts(pageIndex);
        //礼包tab跟踪事件
        AppUtil.trackEvent("game_info_tabs", gameId, "lb");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            needRefresh = false;
            Logger.info("GiftPacketFragment", "onResume", "setRefreshing()");
            // After 500 ms pageIndex is reset to 1 and the list is put into refreshing state, so
            // the following list reply replaces the rows.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageIndex = 1;
                    refreshListView.setRefreshing();
                }
            }, 500);
        }
    }

    private void initViews(View view) {
        // A ViewStub can be inflated only once; the dataInitialized guard keeps this call to once
        // per created view.
        viewStub.inflate();
        inflater = LayoutInflater.from(getActivity());
        adapter = new GiftPackageAdapter(gameInfoActivity, items, this);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.giftxlist);
        listView = refreshListView.getRefreshableView();
        refreshListView.setScrollingWhileRefreshingEnabled(true);
        // Only pull-up is offered, which loads the next page.
        refreshListView.setMode(Mode.PULL_FROM_END);
        refreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        // The no-more-data footer is added hidden and shown only once the last page is known.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.no_more_data_layout, null);
        footerView.setVisibility(View.GONE);
        listView.addFooterView(footerView);

        refreshListView.setOnRefreshListener(refreshListener);

        // Built but not attached; it becomes the list's empty view only when page 1 has no gifts.
        emptyView = inflater.inflate(R.layout.include_no_data, null);
        TextView tvHint = (TextView) emptyView.findViewById(R.id.text_view);
        tvHint.setText("没有相关礼包信息");

        listView.setAdapter(adapter);
    }

    private void onGiftsLoaded(List<Gift> gifts) {
    }

    /**
     * The header count (result 108) is requested only for a signed-in user, with the first page
     * (each count reply replaces the header row). Otherwise headerValue stays -1.
     */
    public void requestGifts(int page) {
        if (page == 1 && !StringUtil.isEmpty(UserSession.getUserId())) {
            dataRequest.requestGiftCount();
        }
        // Gifts are looked up by package name when one was given, otherwise by game id.
        if (!StringUtil.isEmpty(packageName)) {
            dataRequest.requestGiftsByPackageName(packageName, page, pageSize);
        } else {
            dataRequest.requestGiftsByGameId(gameId, page, pageSize);
        }
    }

    @Override
    public void onSuccess(int what, Object result, Object... params) throws Exception {
        // Runs for every reply code, including 108, so progress and refresh state end on any
        // success.
        progressBar.setVisibility(View.GONE);

        refreshListView.onRefreshComplete();
        switch (what) {
            // 礼包列表
            case 102:
            case 104:
                // Example with pageSize 10: page 1 brings 10 gifts, giving [type 0, type 1 if
                // headerValue > -1, ten type 2], with pageIndex 2 and pull-up kept. Page 2 then
                // brings 4 gifts, which are appended, pageIndex becomes 3, pull-up is disabled and
                // the footer shows.
                if (result != null) {
                    needRefresh = true;
                    List<Gift> gifts = (List<Gift>) result;

                    if (gifts != null && gifts.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        refreshListView.setEmptyView(null);

                        // 第一页数据返回时才清空原数据
                        if (pageIndex == 1) {
                            // Only a first-page reply drops old rows, so a refresh does not
                            // duplicate gifts.
                            items.clear();
                            ViewDataItem emptyItem = new ViewDataItem();
                            emptyItem.setType(0);
                            emptyItem.setData(null);
                            items.add(emptyItem);

                            // Header Value
                            if (headerValue > -1) {
                                // A count that arrived before this page survives the clear because
                                // it is rebuilt from headerValue.
                                ViewDataItem unTakenItem = new ViewDataItem();
                                unTakenItem.setType(1);
                                unTakenItem.setData(Integer.valueOf(headerValue));
                                items.add(unTakenItem);
                            }
                        }
                        for (Gift gift : gifts) {
                            ViewDataItem item = new ViewDataItem();
                            item.setType(2);
                            item.setData(gift);
                            items.add(item);
                        }
                        pageIndex++;

                        // 判断下一页的数据是否还存在
                        if (gifts.size() < pageSize) {
                            // A short page (size below pageSize) is the last, so pull-up is turned
                            // off and the footer shown.
                            refreshListView.setMode(Mode.DISABLED);
                            footerView.setVisibility(View.VISIBLE);
                        } else {
                            refreshListView.setMode(Mode.PULL_FROM_END);
                            footerView.setVisibility(View.GONE);
                        }
                    } else {
                        // An empty first page shows the no-gifts view. An empty later page means
                        // the previous full page was the last.
                        if (pageIndex == 1) {
                            items.clear();
                            // 根本没有相关礼包出现“没有礼包信息”
                            emptyView.setVisibility(View.VISIBLE);
                            refreshListView.setEmptyView(emptyView);
                            refreshListView.setMode(Mode.DISABLED);
                            footerView.setVisibility(View.GONE);
                        } else if (pageIndex > 1) {
                            // 后面已经没有礼包了，出现“没有更多数据了”
                            refreshListView.setMode(Mode.DISABLED);
                            footerView.setVisibility(View.VISIBLE);
                        }
                    }
                    // New rows are appended, so sorting restores type 0, then 1, then 2 before the
                    // adapter redraws.
                    sortItems();
                    adapter.notifyDataSetChanged();
                }
                break;
            // 头部数值
            case 108:
                // A 108 reply can arrive before or after page 1. Here any existing header row is
                // replaced, and the page-1 branch re-adds it from headerValue.
                if (result != null) {
                    this.headerValue = (Integer) result;
                    // Removing from the end keeps the remaining indices valid, so no type-1 row is
                    // skipped.
                    for (int i = items.size() - 1; i >= 0; i--) {
                        if (items.get(i).getType() == 1) {
                            items.remove(i);
                        }
                    }

                    ViewDataItem headerItem = new ViewDataItem();
                    headerItem.setType(1);
                    headerItem.setData(Integer.valueOf(headerValue));
                    // Added at the end; sortItems then moves it ahead of the gift rows.
                    items.add(headerItem);

                    sortItems();
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    public int getHeaderValue() {
        return headerValue;
    }

    private void sortItems() {
        Collections.sort(items, new Comparator<ViewDataItem>() {
            @Override
            public int compare(ViewDataItem a, ViewDataItem b) {
                // Orders by type ascending. Collections.sort is stable, so gifts keep the order
                // they arrived in.
                return a.getType() < b.getType() ? -1 : (a.getType() == b.getType() ? 0 : 1);
            }
        });
    }

    @Override
    public void onError(int what, Exception exception, Object... params) {
        progressBar.setVisibility(View.GONE);
        switch (what) {
            case 102:
            case 104:
                // Only list failures end the refresh and show the message; a failed 108 only hides
                // progress.
                refreshListView.onRefreshComplete();
                AppUtil.showToast(exception.getMessage());

                // On later pages rows and pageIndex stay, so the next pull retries the same page.
                if (pageIndex == 1) {
                    // 第一页时，重置数据集，并显示“没有相关礼包信息”界面
                    items.clear();
                    refreshListView.setEmptyView(emptyView);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onFinish(int what, Object... param) {
        // Hides the progress bar once any request finishes.
        progressBar.setVisibility(View.GONE);
    }
}
