/*
 * Lists subscribable games page by page, either the user's own subscriptions or popular ones,
 * depending on the "user" intent extra. onCreate builds the pull-to-refresh list with a hidden
 * footer and an adapter over the shared games list, then calls reload. reload sets the title and
 * option text, scrolls to the top and asks for page 1 through requestList. requestList lets only
 * one request out at a time, guarded by canLoad, and picks the API method from userType. The
 * listeners and the reply callback are separate classes constructed with this activity.
 */
package cn.fendedex.assistant.activity.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.game.adapter.SubscribeAdapter;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.model.game.SubscribeGame;
import cn.fendedex.assistant.http.vo.model.game.SubscribeListModel;
import cn.fendedex.assistant.http.vo.param.game.SubscribeListParam;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约活动页
 */
public class SubscribeActivity extends BaseActivity {

    private LinearLayout layoutOption;

    private TextView txtOption;

    int userType; //0热门预约，大于0我的预约

    PullToRefreshListView pullRefreshList;

    ListView listView;

    View noMoreView;

    SubscribeAdapter adapter;


    boolean hasMore;
    /**
     * Shared with the adapter by reference, so it must be filled in place.
     */
    List<SubscribeGame> games = new ArrayList<>();
    /**
     * 1-based page number sent as start_no; reload resets it to 1.
     */
    int pageIndex = 1;
    int pageSize = 10;

    /**
     * Cleared by requestList while a request is out. It must be set back to true once a reply is
     * handled, or every later requestList returns at once.
     */
    boolean canLoad = true;
    /**
     * Set when reload is called while a request is out; its reply is dropped and page 1 asked for.
     */
    boolean reloadPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);

        layoutOption = (LinearLayout) findViewById(R.id.layout_option);
        txtOption = (TextView) findViewById(R.id.txt_option);
        pullRefreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);

        layoutOption.setOnClickListener(new OptionClickListener(this));

        pullRefreshList.setScrollingWhileRefreshingEnabled(true);

        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView = pullRefreshList.getRefreshableView();

        // The footer is a wrapper holding noMoreView, so only noMoreView's visibility needs
        // toggling; it starts hidden.
        noMoreView = LayoutInflater.from(this).inflate(R.layout.no_more_data_layout, null);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.addView(noMoreView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.addFooterView(linearLayout);
        noMoreView.setVisibility(View.GONE);


        pullRefreshList.setOnRefreshListener(new PullDownListener(this));
        pullRefreshList.setOnLastItemVisibleListener(new PullUpListener(this));

        adapter = new SubscribeAdapter(this, games);
        pullRefreshList.setAdapter(adapter);

        // A missing extra reads as 0.
        userType = getIntent().getIntExtra("user", 0);

        reload();
    }

    /**
     * Can be called again after userType changes, because the title and option text are recomputed
     * from it here.
     */
    final void reload() {

        if (userType > 0) {
            setTitle(getString(R.string.wodeyuyue));
            txtOption.setText(R.string.gengduoremenyuyue);
        } else {
            setTitle(getString(R.string.remenyuyue));
            txtOption.setText(R.string.wodeyuyue);
        }

        // Jumps back to the first row before the new data arrives.
        listView.setSelection(0);

        showLoading();

        pageIndex = 1;
        // If a request is already out, canLoad is false and requestList returns without sending
        // anything, so the flag is set to true instead.
        reloadPending = !canLoad;
        requestList();
    }

    final void requestList() {
        if (canLoad == false) return;
        canLoad = false;

        SubscribeListParam p = new SubscribeListParam();
        p.uid = UserSession.getUid();
        p.page_size = pageSize;
        // start_no carries the page number, not a row offset: page 2 with pageSize 10 sends
        // start_no 2.
        p.start_no = pageIndex;

        // userType above 0 selects account.my_subscribe_games, and 0 or below selects
        // game.subscribe_games; the reply is parsed as SubscribeListModel.
        new ApiRequest(new SubscribeListCallback(this)).request(
                userType > 0 ? "account.my_subscribe_games" : "game.subscribe_games", p, SubscribeListModel.class);
    }
}
