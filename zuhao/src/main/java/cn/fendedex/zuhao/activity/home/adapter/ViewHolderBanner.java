/*
 * Shows the auto-rotating VIP banner carousel with a radio-button indicator. Each bind copies the
 * boards into one long-lived list that the HomeBannerViewFlowAdapter, created on the first bind
 * only, keeps reading.
 */
package cn.fendedex.zuhao.activity.home.adapter;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.util.Utils;
import cn.fendedex.zuhao.vo.model.home.Board;
import cn.fendedex.zuhao.widget.viewflow.ViewFlow;

import java.util.ArrayList;
import java.util.List;

public class ViewHolderBanner extends MyRecyclerViewHolder {

    ViewFlow viewflow;
    RadioGroup indicator;

    HomeBannerViewFlowAdapter viewFlowAdapter;

    List<Board> boards = new ArrayList<>();
    BaseActivity activity;

    public ViewHolderBanner(View itemView, BaseActivity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(DataItem item) {
        boards.clear();
        // The payload must be a List<Board>; HomeViewProcesser emits this row only for a non-empty
        // list.
        boards.addAll((List<Board>) item.getData());
        // 设置viewflow
        if (viewFlowAdapter == null) {
            viewFlowAdapter = new HomeBannerViewFlowAdapter(activity, boards);
            viewflow.setAdapter(viewFlowAdapter);
        }
        viewflow.setmSideBuffer(boards.size());
        // Re-registered on each bind. With 3 boards, flow position 4 checks indicator id 4 % 3 =
        // 1.
        viewflow.setOnViewSwitchListener((view1, position) -> {
            indicator.check(position % boards.size()); // 指示器跟着banner动,并且要返回0-position
        });
        // 设置指示器
        Utils.setBannerIndicatorIcon(indicator, boards.size(), activity);

        // A single board neither resets the selection nor starts the 6000 ms timer.
        if (boards.size() > 1) {
            // 做到viewflow第一个、indicator第一个
            viewflow.setSelection(0);
            // 定时轮循
            viewflow.setTimeSpan(6000);
            viewflow.startAutoFlowTimer();
        }
    }

}
