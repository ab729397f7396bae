/*
 * Shows the user-center screen as a one-column RecyclerView list and keeps it in step with the
 * server. onResume or a pull-to-refresh calls getData, which fetches a UcenterModel; the callback
 * stores it in model, has viewProcesser fill the shared datas list that the adapter also reads,
 * refreshes the adapter and then runs showLevelChangeDialog. The host calls setSellerMode,
 * onLogout and changeMsgNum to rebuild, clear or adjust that same list without a new request.
 */
package cn.fendedex.zuhao.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.http.FendedexHttpService;
import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.base.http.base.task.OnTaskResultListener;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.activity.home.adapter.DataItem;
import cn.fendedex.zuhao.activity.home.ucenter.LevelChangeDialog;
import cn.fendedex.zuhao.activity.home.ucenter.UcenterAdapter;
import cn.fendedex.zuhao.activity.home.ucenter.UcenterViewProcesser;
import cn.fendedex.zuhao.activity.login.LoginActivity;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.util.SharePreferenceUtil;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.model.home.UcenterModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class UserCenterFragment extends Fragment {
    /**
     * Shared by reference with both the view processor and the adapter, so filling or clearing it
     * here is what the list shows after notifyDataSetChanged.
     */
    List<DataItem> datas = new ArrayList<>();

    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    UcenterAdapter ucenterAdapter;
    UcenterViewProcesser viewProcesser;
    SimpleDraweeView sdvImg;

    /**
     * Last server response; null until the first load succeeds, and the banner click and
     * message-count handlers skip their work while it is null.
     */
    UcenterModel model;
    boolean sellerMode;

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ucenter, container,
                false);
        initView(view);
        return view;
    }

    private void initView(View contentView) {
        smartRefreshLayout = contentView.findViewById(R.id.smartRefreshLayout);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        sdvImg = contentView.findViewById(R.id.sdv_img);
        // Tapping the banner opens the model's promote URL as a web page; before any data arrives
        // the tap does nothing.
        sdvImg.setOnClickListener(v -> {
            if (model != null) {
                UILoader.loadWebPage((BaseActivity)getActivity(), model.promote_url);
            }
        });

        viewProcesser = new UcenterViewProcesser(datas);
        // A span count of 1 makes the grid a plain vertical list.
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(gridLayoutManager);
        ucenterAdapter = new UcenterAdapter((BaseActivity)getActivity(), datas, this);
        recyclerView.setAdapter(ucenterAdapter);

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> getData());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getView() != null) {
            // Loads only when the list is empty and a token is stored, so coming back to the
            // screen does not refetch, while a resume after onLogout has cleared the list and a
            // new login has stored a token does fetch again.
            if (datas.size() == 0 && StringUtil.isNotEmpty(FendedexAppPrefs.getToken())) {
                ((BaseActivity)getActivity()).showLoading();
                getData();
            }
        }
    }

    private void getData() {
        FendedexHttpService httpService = new FendedexHttpService(new OnTaskResultListener() {
            @Override
            public void onProcessData(int taskId, Object resultObj, Object... resultObjExt) throws Exception {
                // The request may finish after the fragment is detached; returning early keeps the
                // callback from touching a missing activity or views.
                if (!isAdded()) {
                    return;
                }
                ((BaseActivity)getActivity()).destroyLoading();
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }

                model = (UcenterModel) resultObj;
                // The unread count comes from local prefs rather than the response, and
                // changeMsgNum later overwrites it in place.
                model._temp_unReadMsgCount = FendedexAppPrefs.getUserUnreadMsgCount();
                viewProcesser.processViewData(model, sellerMode);
                ucenterAdapter.notifyDataSetChanged();

                showLevelChangeDialog();
            }

            @Override
            public void onException(int taskId, Exception ex, Object... resultObjExt) {
                if (!isAdded()) {
                    return;
                }
                ((BaseActivity)getActivity()).destroyLoading();
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh();
                }
                FendedexApp.toast(ex.getMessage());
            }
        });

        httpService.start("app.user_center_page", new BaseParam(),
                UcenterModel.class);
    }

    /**
     * Picks which LevelChangeDialog variant to show from model.sell_level, model.reach_sign_line
     * and timestamps kept per user in the level_change preferences. Trace: stored level 0, server
     * level 2, last level notice 8 days ago: the 7-day gate passes, the stored level becomes 2 and
     * showType2 runs; stored 2 with server 0 gives showType4.
     */
    private void showLevelChangeDialog() {
        //如果此时是新手任务，且level为0
        //判断时间，15天没提示过
        //展示弹窗
        SharePreferenceUtil spu = SharePreferenceUtil.getInstance(getActivity(), "level_change");
        int uid = FendedexAppPrefs.getUid();
        int server_level = model.sell_level;

        // A different user id resets the record: the current level counts as already seen and the
        // level timer starts now, so a new user gets no level-change dialog on this load, while
        // the reach time of 0 lets the reach dialog appear at once.
        if (spu.getInt("uid", 0) != uid) {
            spu.setInt("uid", uid);
            spu.setInt("level", model.sell_level);
            spu.setLong("lastNoticeReachTime", 0);
            spu.setLong("lastNoticeLevelTime", System.currentTimeMillis());
        }

        long lastNoticeReachTime = spu.getLong("lastNoticeReachTime", 0);
        long now = System.currentTimeMillis();

        // 15 days is 1,296,000,000 ms, still within int range, so the int product does not
        // overflow before it is compared with the long difference.
        if (model.reach_sign_line == true && server_level == 0
                && 15 * 24 * 60 * 60 * 1000 < now - lastNoticeReachTime) {
            new LevelChangeDialog((BaseActivity)getActivity()).showType0();
            spu.setLong("lastNoticeReachTime", now);
        }

        int level = spu.getInt("level", 0);
        if (level != server_level) {
            // A level-change dialog shows at most once per 7 days. On return the stored level
            // keeps its old value, so the change is checked again on the next load.
            long lastNoticeLevelTime = spu.getLong("lastNoticeLevelTime", 0);
            if (now - lastNoticeLevelTime < 7 * 24 * 60 * 60 * 1000) {
                return;
            }

            spu.setInt("level", server_level);
            spu.setLong("lastNoticeLevelTime", now);

            // Only rises to level 1 or 2 and drops to level 1 or 0 have a dialog; any other pair,
            // such as 0 to 3, updates the stored level without showing anything.
            if (level < server_level) {
                if (server_level == 1) {
                    new LevelChangeDialog((BaseActivity)getActivity()).showType1();
                } else if (server_level == 2) {
                    new LevelChangeDialog((BaseActivity)getActivity()).showType2();
                }
            } else {
                if (server_level == 1) {
                    new LevelChangeDialog((BaseActivity)getActivity()).showType3();
                } else if (server_level == 0) {
                    new LevelChangeDialog((BaseActivity)getActivity()).showType4();
                }
            }
        }

    }

    public void setSellerMode(boolean sellerMode) {
        this.sellerMode = sellerMode;
        // Rebuilds the list from the cached model without a network call; the banner shows only in
        // seller mode with a non-empty promote icon.
        viewProcesser.processViewData(model, sellerMode);
        ucenterAdapter.notifyDataSetChanged();
        if (sellerMode && model != null && StringUtil.isNotEmpty(model.promote_icon)) {
            sdvImg.setImageURI(model.promote_icon);
            sdvImg.setVisibility(View.VISIBLE);
        } else {
            sdvImg.setVisibility(View.GONE);
        }
    }

    public void onLogout() {
        datas.clear();
        ucenterAdapter.notifyDataSetChanged();

        // Opens the login screen after emptying the list so the previous user's rows are not left
        // on screen.
        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    public void changeMsgNum(int msgNum) {
        if (model != null) {
            // Changes only the cached model field and redraws; with no model loaded yet the count
            // is dropped.
            model._temp_unReadMsgCount = msgNum;
            ucenterAdapter.notifyDataSetChanged();
        }
    }
}
