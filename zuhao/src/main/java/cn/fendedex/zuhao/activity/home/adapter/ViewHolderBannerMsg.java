/*
 * Shows the main banner carousel with an unread-message badge, and opens the message screen for
 * logged-in users. The payload is the whole HomeModel: main_boards feeds a list that the adapter,
 * created on the first bind, keeps reading, and the unread count drives the badge.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.activity.user.MessageActivity;
import cn.fendedex.zuhao.util.Utils;
import cn.fendedex.zuhao.vo.model.home.Board;
import cn.fendedex.zuhao.vo.model.home.HomeModel;
import cn.fendedex.zuhao.widget.viewflow.ViewFlow;

import java.util.ArrayList;
import java.util.List;

public class ViewHolderBannerMsg extends MyRecyclerViewHolder {

    ViewFlow viewflow;
    RadioGroup indicator;
    TextView tvMsgNum;

    HomeBannerViewFlowAdapter viewFlowAdapter;

    List<Board> boards = new ArrayList<>();
    BaseActivity activity;

    public ViewHolderBannerMsg(View itemView, BaseActivity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(DataItem item) {
        boards.clear();
        HomeModel homeModel = (HomeModel) item.getData();
        // main_boards is non-empty here, because HomeViewProcesser adds this row only in that
        // case.
        boards.addAll(homeModel.main_boards);
        // 设置viewflow
        if (viewFlowAdapter == null) {
            viewFlowAdapter = new HomeBannerViewFlowAdapter(activity, boards);
            viewflow.setAdapter(viewFlowAdapter);
        }
        viewflow.setmSideBuffer(boards.size());
        viewflow.setOnViewSwitchListener((view1, position) -> {
            indicator.check(position % boards.size()); // 指示器跟着banner动,并且要返回0-position
        });
        // 设置指示器
        Utils.setBannerIndicatorIcon(indicator, boards.size(), activity);

        if (boards.size() > 1) {
            // 做到viewflow第一个、indicator第一个
            viewflow.setSelection(0);
            // 定时轮循
            viewflow.setTimeSpan(3000);
            viewflow.startAutoFlowTimer();
        }

        // The badge caps at two digits: 150 shows "99+", 5 shows "5", and 0 or less hides it.
        int msgCount = homeModel._temp_unReadMsgCount;
        if (msgCount > 0) {
            tvMsgNum.setText(msgCount > 99 ? "99+" : ("" + msgCount));
            tvMsgNum.setVisibility(View.VISIBLE);
        } else {
            tvMsgNum.setVisibility(View.GONE);
        }
    }

    public void onclick_msg() {
        // When loginCheck returns false, no activity is started.
        if (activity.loginCheck()) {
            Intent intent = new Intent(activity, MessageActivity.class);
            activity.startActivity(intent);
        }
    }

}
