/*
 * Home screen fragment that loads home-page data, turns it into a flat list of typed rows, and
 * shows them in a 12-column grid. A HomeViewProcesser fills the shared datas list from the
 * response, HomeAdapter displays it, and the span lookup reads each row's type from the same list.
 * Data loads when the view is created (with a loading indicator) and again on pull-to-refresh.
 * Each successful load can also trigger the newcomer-gift and coupon dialogs. A login started from
 * the gift dialog returns through onActivityResult, which claims the gift directly.
 */
package cn.fendedex.zuhao.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.http.FendedexHttpService;
import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.base.http.base.task.OnTaskResultListener;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.activity.home.adapter.DataItem;
import cn.fendedex.zuhao.activity.home.adapter.HomeAdapter;
import cn.fendedex.zuhao.activity.home.adapter.HomeViewProcesser;
import cn.fendedex.zuhao.activity.home.adapter.MyRecyclerViewHolder;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.util.SharePreferenceUtil;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.model.home.HomeModel;
import cn.fendedex.zuhao.vo.param.UidParam;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * NewcomerGiftDialog starts the login screen with this code through this fragment, and
     * onActivityResult matches it to claim the gift.
     */
    public static final int REQUEST_CODE_LOGIN_FOR_GIFT = 10001;

    HomeModel model;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView recyclerView;
    TextView tvQuestion;
    GridLayoutManager gridLayoutManager;
    HomeAdapter homeAdapter;
    HomeViewProcesser viewProcesser;

    /**
     * The same list instance is shared by the processor, the adapter and the span lookup, so it
     * must be changed in place rather than replaced.
     */
    List<DataItem> datas = new ArrayList<DataItem>();
    /**
     * Passed to the adapter and cleared in onDestroyView.
     */
    Handler handler = new Handler();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        tvQuestion = (TextView) rootView.findViewById(R.id.tv_question);
        tvQuestion.setOnClickListener((v) -> {
            String url = "https://app.example/newcommerGuide";
            UILoader.loadWebPage((BaseActivity) getActivity(), url);
        });

        viewProcesser = new HomeViewProcesser(datas);
        // Twelve columns let spans of 3, 4, 6 and 12 give 4, 3, 2 and 1 items per row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 12);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 1 gets span 3 (four per row), type 8 gets span 4 (three per row), types 4
                // and 5 get span 6 (two per row), and any other type fills the whole row.
                int type = datas.get(position).getType();
                if (type == 1) {
                    return 3;
                }
                if (type == 8) {
                    return 4;
                }
                if (type == 4 || type == 5) {
                    return 6;
                }
                return 12;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);

        homeAdapter = new HomeAdapter((BaseActivity) getActivity(), handler, datas);
        recyclerView.setAdapter(homeAdapter);
        // Stops a row's rolling content when its holder is recycled. The cast assumes every holder
        // the adapter creates is a MyRecyclerViewHolder.
        recyclerView.setRecyclerListener((RecyclerView.ViewHolder holder) -> {
            ((MyRecyclerViewHolder) holder).stopRoll();
        });
        smartRefreshLayout.setOnRefreshListener((refreshLayout) -> {
            getData();
        });

        ((BaseActivity) getActivity()).showLoading();
        // The loading indicator is shown only for this first load, not for pull-to-refresh. Both
        // result callbacks clear it.
        getData();

    }

    private void getData() {
        // The callbacks cast getActivity() to BaseActivity, so no request is sent while the
        // fragment is detached.
        if (!isAdded()) {
            return;
        }
        UidParam param = new UidParam();
        param.setUid(FendedexAppPrefs.getUid());
        new FendedexHttpService(new OnTaskResultListener() {
            @Override
            public void onProcessData(int taskid, Object responseModel, Object... params) throws Exception {
                // The response can arrive after the fragment has been detached. Returning early
                // avoids touching a missing activity or views.
                if (!isAdded()) {
                    return;
                }
                ((BaseActivity) getActivity()).destroyLoading();

                // Ends the refresh animation only when the load came from a pull-to-refresh.
                if(smartRefreshLayout.isRefreshing()){
                    smartRefreshLayout.finishRefresh();
                }

                model = (HomeModel) responseModel;
                // The unread count comes from prefs rather than the response. changeMsgNum can
                // overwrite it later.
                model._temp_unReadMsgCount = FendedexAppPrefs.getUserUnreadMsgCount();
                // Rebuilds datas from the model before the adapter is told to redraw.
                viewProcesser.processViewData(model);
                homeAdapter.notifyDataSetChanged();
                tvQuestion.setVisibility(View.VISIBLE);
                // Both dialogs can appear after one load. The gift dialog is limited to once per
                // day; the coupon dialog is not.
                showNewComerGiftDialog();
                showUserCouponDialog();
            }

            @Override
            public void onException(int taskid, Exception err, Object... params) {
                if (!isAdded()) {
                    return;
                }
                ((BaseActivity) getActivity()).destroyLoading();
                if(smartRefreshLayout.isRefreshing()){
                    smartRefreshLayout.finishRefresh();
                }
                FendedexApp.toast(err.getMessage());
            }
        }).start("app.home_page", new BaseParam(), HomeModel.class);
    }


    private void showNewComerGiftDialog() {
        if (!model.is_newcomer || model.newcomer_gift == null || model.newcomer_gift.size() <= 0) {
            return;
        } else {
            // The six-digit day key is compared with the stored key and saved only after the
            // dialog is shown, so the dialog appears at most once per calendar day on this device.
            String todayStr = new SimpleDateFormat("yyMMdd").format(new Date());
            SharePreferenceUtil sp = SharePreferenceUtil.getInstance(getActivity());
            String lastShowDateStr = sp.getString("newcomer_dialog_last_show", "");
            if (todayStr != null && !todayStr.equals(lastShowDateStr)) {
                NewcomerGiftDialog dialog = new NewcomerGiftDialog((BaseActivity) getActivity(), this, model.newcomer_gift);
                dialog.show();
                sp.setString("newcomer_dialog_last_show", todayStr);
            } else {
                Logger.info("HomeFragment", "NewcomerGiftDialog", "今天已经弹窗提示过了");
            }
        }
    }

    private void showUserCouponDialog() {
        // Shown on every successful load that carries coupons, refreshes included.
        if (model.userNotifyCoupons == null || model.userNotifyCoupons.size() <= 0)
            return;
        UserCouponDialog dialog = new UserCouponDialog((BaseActivity) getActivity(), this, model.userNotifyCoupons);
        dialog.show();
    }

    private void showGuideDialog() {
        // The flag defaults to true and is set false after the first showing, so this guide
        // appears only once per install.
        boolean show = FendedexAppPrefs.getValueBoolean("show_guide", true);
        if(show) {
            HomeGuideDialog dialog = new HomeGuideDialog((BaseActivity) getActivity());
            dialog.show();
            FendedexAppPrefs.setValueBoolean("show_guide", false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. After a login for the gift, the claim runs with no
        // dialog to dismiss, hence null.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LOGIN_FOR_GIFT:
                    // 领取新人奖励
                    NewcomerGiftDialog.getGift((BaseActivity) getActivity(), null);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops callbacks still queued on the handler shared with the adapter so they don't run
        // against destroyed views.
        handler.removeCallbacksAndMessages(null);
    }

    public void changeMsgNum(int num) {
        // Before the first load there is no model to update. Afterwards the count is stored on the
        // model and the grid is redrawn.
        if (model != null) {
            model._temp_unReadMsgCount = num;
            homeAdapter.notifyDataSetChanged();
        }
    }
}
