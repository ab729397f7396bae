/*
 * Shows the user's own AccountGameModel entries as a pull-to-refresh list, with a no-data view in
 * their place when there are none. initData wires the list, adapter, back button and no-data view,
 * initView prepares a trailing type-1 item, and initListener shows a loading indicator and sends
 * the request. The ResponseCallback methods clear the loading and refresh indicators, then switch
 * between list and no-data view by whether accounts holds anything. initPage rebuilds items from
 * accounts in place, because the adapter reads that same list.
 */
package cn.fendedex.assistant.activity.game;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.activity.game.adapter.GameListAdapter3;
import cn.fendedex.assistant.activity.product.BaseProductActivity;
import cn.fendedex.assistant.http.request.AccountGameRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.game.AccountGameModel;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的8868游戏列表
 */
public class MyAccountGameListActivity extends BaseProductActivity implements ResponseCallback {
    /**
     * Its refreshable view is listView, so the pull and refresh state lives on this wrapper.
     */
    private PullToRefreshMyListView refreshView;
    private MyListView listView;
    private GameListAdapter3 adapter;
    private View emptyView;
    /**
     * The same instance is appended after the rows on every rebuild. It is created in initView, so
     * initView must run before any successful reply reaches initPage.
     */
    private ViewDataItem emptyItem;

    /**
     * The last list received. A null reply keeps it, so the no-data choice falls back on data from
     * an earlier load.
     */
    private List<AccountGameModel> accounts = new ArrayList<>();//列表数据
    /**
     * Handed to the adapter by reference, so it must be changed in place and never reassigned.
     */
    private List<ViewDataItem> items = new ArrayList<>();//界面items


    //request
    AccountGameRequest accountGameRequest = new AccountGameRequest(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_account_game_list;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.activity_title)).setText("我的8868游戏");

        refreshView = (PullToRefreshMyListView) findViewById(R.id.mylistview_pull_refresh_list);
        refreshView.setScrollingWhileRefreshingEnabled(true);
        // Pull from the top only; onError and onFinish set this same mode again.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(new RefreshListener(this));
        listView = refreshView.getRefreshableView();
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 设置listview item点击效果为透明色


        adapter = new GameListAdapter3(this, items);
        listView.setAdapter(adapter);


        findViewById(R.id.activity_back_btn).setOnClickListener(new BackClickListener(this));

        // 无数据界面
        emptyView = getLayoutInflater().inflate(R.layout.include_no_my_account_game_data, null);
        // The inflated root is cast to LinearLayout just below, so the no-data layout's root must
        // be one. It fills the parent, is centred horizontally and is pushed 50dp down from the
        // top.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(lp);
        ((LinearLayout) emptyView).setGravity(Gravity.CENTER_HORIZONTAL);
        emptyView.setPadding(0, AppUtil.dpToPx(50), 0, 0);

        Button btnMore = (Button) emptyView.findViewById(R.id.download_btn);
        ((TextView) emptyView.findViewById(R.id.text_view2)).setText(R.string.show_more_8868_game);
        btnMore.setText(R.string.show_more_8868_game);
        btnMore.setOnClickListener(new DownloadClickListener(this));

        // Attached from the start; the reply handlers below detach it with null once rows exist.
        refreshView.setEmptyView(emptyView);
    }


    @Override
    protected void initView() {
        // Marked type 1 with an empty title, while every game row built in initPage is type 2.
        emptyItem = new ViewDataItem();
        emptyItem.setType(1);
        emptyItem.setTitle("");
    }

    @Override
    protected void initListener() {
        // The indicator shown here is removed again by each callback below.
        showLoading();
        accountGameRequest.request();
    }

    @Override
    public void onSuccess(int requestCode, Object result, Object... params) throws Exception {
        destroyLoading();

        // Only request code 101011 is handled; a reply with any other code only clears the loading
        // indicator.
        switch (requestCode) {
            case 101011:

                refreshView.onRefreshComplete();

                if (result != null) {
                    // The cast checks only that result is a List, not its element type, so a wrong
                    // payload fails later when initPage iterates it.
                    accounts = (List<AccountGameModel>) result;
                    initPage();
                } else {
                    // A null result leaves accounts and items as they were; the no-data view comes
                    // back only if nothing was loaded before.
                    if (accounts.size() == 0) {
                        refreshView.setEmptyView(emptyView);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        // Passing null detaches the empty view so the list rows, not the
                        // placeholder, are drawn.
                        refreshView.setEmptyView((View) null);
                        emptyView.setVisibility(View.GONE);
                    }
                }

                break;
        }

    }

    private void initPage() {

        // Cleared first so emptyItem is never added twice: three accounts give four items, the
        // last being emptyItem.
        items.clear();

        if (accounts != null) {
            for (AccountGameModel model : accounts) {
                ViewDataItem temp = new ViewDataItem();
                temp.setData(model);
                temp.setType(2);
                items.add(temp);
            }

            // An empty list gets no trailing item, so the adapter holds zero rows.
            // notifyDataSetChanged still runs so rows from an earlier load disappear.
            if (accounts.size() == 0) {
                refreshView.setEmptyView(emptyView);
                emptyView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else {
                refreshView.setEmptyView((View) null);
                emptyView.setVisibility(View.GONE);

                items.add(emptyItem);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        destroyLoading();
        refreshView.onRefreshComplete();
        // Restores the mode set in initData.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        if (accounts.size() == 0) {
            refreshView.setEmptyView(emptyView);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            refreshView.setEmptyView((View) null);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        destroyLoading();
        refreshView.onRefreshComplete();
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Same visibility rule as onError, based on whatever accounts holds at this point.
        if (accounts.size() == 0) {
            refreshView.setEmptyView(emptyView);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            refreshView.setEmptyView((View) null);
            emptyView.setVisibility(View.GONE);
        }
    }


}
