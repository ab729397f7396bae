/*
 * Fills the buyer order row in the user-center list. bindViewHolder reads a UcenterModel from the
 * DataItem and sets the credit-score text, two count badges and a flag label. Each open* method
 * loads one web page in the activity. The TextView fields stay null until ButterKnife.bind in the
 * constructor fills them, so binding data before construction finishes would fail.
 */
package cn.fendedex.zuhao.activity.home.ucenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.activity.home.adapter.DataItem;
import cn.fendedex.zuhao.activity.home.adapter.MyRecyclerViewHolder;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.model.home.UcenterModel;

/**
 * Buyer order row with credit score and refund and arbitration badges. openUnpaidOrders to openPlayScoreLog are
 * wired by ViewHolderOrderBuyer_ViewBinding.
 */
public class ViewHolderOrderBuyer extends MyRecyclerViewHolder {
    BaseActivity activity;

    TextView tv_wjxy;
    TextView tv_bwm;
    TextView msg_zcz;
    TextView msg_tkz;

    public ViewHolderOrderBuyer(View itemView, BaseActivity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }


    @Override
    public void bindViewHolder(DataItem item) {
        UcenterModel ucenterModel = (UcenterModel) item.getData();
        // With a null model all four views keep what the previous bind set on them.
        if (ucenterModel == null) {
            return;
        }
        tv_wjxy.setText("玩家信誉：" + ucenterModel.play_score);
        // 订单消息
        setNum(msg_tkz, ucenterModel.buyuser_refunding_order_count);
        // msg_tkz shows the refunding count and msg_zcz the arbitrating count; keep the pairing
        // when swapping views.
        setNum(msg_zcz, ucenterModel.buyuser_arbitrating_order_count);
        // Both branches are set, so a recycled row never keeps a label from an earlier model.
        tv_bwm.setVisibility(ucenterModel.uncivilized_rent_user ? View.VISIBLE : View.GONE);
    }

    /**
     * Badge rule: hidden when num is 0 or below, capped at "99+". For example, 5 shows "5" and 150
     * shows "99+".
     */
    private void setNum(TextView tv_msg, int num) {
        if (num > 0) {
            // The empty-string prefix turns num into a String. A bare int would select setText(int
            // resId) instead.
            tv_msg.setText(num > 99 ? "99+" : "" + num);
            tv_msg.setVisibility(View.VISIBLE);
        } else {
            tv_msg.setVisibility(View.GONE);
        }
    }


    /**
     * These URLs differ only in the status query. isSeller=0 keeps them on the buyer side, while
     * the seller row uses the same path with isSeller=1.
     */
    public void openUnpaidOrders() {
        UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/myorders?status=0&isSeller=0");
    }

    public void openInRentOrders() {
        UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/myorders?status=2&isSeller=0");
    }

    public void openRefundingOrders() {
        UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/myorders?status=8&isSeller=0");
    }

    public void openArbitratingOrders() {
        UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/myorders?status=999&isSeller=0");
    }

    public void openAllOrders() {
        UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/myorders?isSeller=0");
    }

    public void openPlayScoreLog() {
        UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/scoreLog?type=play_score");
    }

}
