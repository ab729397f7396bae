/*
 * Shows a paged list of stored messages, newest first, read from the local LitePal database.
 * initView sets up the list and pull-to-refresh, then loads page 1. getData queries one page using
 * page and pageSize and passes it to onProcessData, which replaces or appends to dataItems,
 * advances page, and tells the refresh layout whether more pages exist. dataItems is the same list
 * object the adapter holds, so it is changed in place and followed by notifyDataSetChanged. Each
 * time the screen is resumed, the stored unread count is reset to zero.
 */
package cn.fendedex.zuhao.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.activity.home.adapter.DataItem;
import cn.fendedex.zuhao.activity.user.adapter.DividerItemDecoration;
import cn.fendedex.zuhao.activity.user.adapter.EmptyRecyclerAdapter;
import cn.fendedex.zuhao.activity.user.adapter.MessageAdapter;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.db.Msg;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class MessageActivity extends BaseActivity {
    private LinearLayout ll_top_kf;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Handed to MessageAdapter by reference and never reassigned, so the adapter sees every change
     * made here.
     */
    private List<DataItem> dataItems = new ArrayList<>();
    private int pageSize = 20;
    /**
     * The 1-based number of the next page to fetch; it advances only when a full page arrives.
     */
    private int page = 1;
    private final int GET_MESSAGE = 2545555;
    private MessageAdapter adapter;
    private DividerItemDecoration divider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setTitle("消息中心");
        initView();
    }

    private void initView() {
        ll_top_kf = (LinearLayout) findViewById(R.id.ll_top_kf);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);

        ll_top_kf.setVisibility(View.VISIBLE);
        // Makes the top bar entry visible and routes its taps to UILoader.loadKefuUrl.
        ll_top_kf.setOnClickListener(v -> {
            UILoader.loadKefuUrl(this);
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // Reserves and draws a 10 dp gap, converted to pixels, below each message row.
        divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL_LIST, FendedexApp.dipToPx(10), 0xeeeeee);
        recyclerView.addItemDecoration(divider);

        adapter = new MessageAdapter(this, dataItems);
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts at page 1, so onProcessData clears the list before adding;
                // load-more uses page as onProcessData last advanced it.
                page = 1;
                getData();
            }
        });
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to this screen, so the stored unread message count is
        // zeroed each time it is shown.
        FendedexAppPrefs.setUserUnreadMsgCount(0);
    }

    private void getData() {
        try{
            int uid = FendedexAppPrefs.getUid();
            // Example: on page 3 with pageSize 20 the query skips 40 rows and reads rows 41 to 60
            // of the id-descending result.
            int offset = pageSize * (page -1);
            // Broadcast messages (uid <= 0) plus the current user's own messages
            List<Msg> ms = DataSupport.order("id desc").where("uid<=0 or uid=?", uid+"").offset(offset).limit(pageSize).find(Msg.class);
            onProcessData(ms);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void onProcessData(List<Msg> ms) {
        // The indicator is finished with a 300 ms delay before the rows are examined, so it stops
        // whether or not rows came back.
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh(300);
        } else if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadmore(300);
        }
        if (ms != null && ms.size() > 0) {
            // Only page 1 replaces the list; later pages append to it.
            if (page == 1) {
                dataItems.clear();
            }

            for(Msg m : ms){
                DataItem d = new DataItem();
                d.setType(MessageAdapter.TYPE_NORMAL_MESSAGE);
                d.setData(m);
                dataItems.add(d);
            }
            // A full page of 20 rows may have more after it, so page advances and load-more stays
            // enabled; a short page, such as 7 rows, marks the end. When the total is an exact
            // multiple of 20, one more load returns nothing and the empty branch below ends
            // load-more.
            if(ms.size() >= pageSize){
                page++;
                smartRefreshLayout.setLoadmoreFinished(false);
            }else{
                smartRefreshLayout.setLoadmoreFinished(true);
            }
            // Reattaches the message adapter in case an earlier empty first page left the
            // placeholder adapter in place.
            if (recyclerView.getAdapter() != adapter) {
                recyclerView.setAdapter(adapter);
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty first page swaps in the one-row placeholder adapter; an empty later page
            // only ends load-more.
            if(page == 1) {
                recyclerView.setAdapter(new EmptyRecyclerAdapter(this));
            }else{
                smartRefreshLayout.setLoadmoreFinished(true);
            }
        }
    }
}
