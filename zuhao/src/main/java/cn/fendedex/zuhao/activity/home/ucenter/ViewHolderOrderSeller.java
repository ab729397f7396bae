/*
 * Shows the seller-side counts and labels in one list row: reputation score, two order-count
 * badges and a level label. Each tap opens a seller web page under FendedexApp.getZuhaoWebUrl().
 * ButterKnife fills the four text fields and attaches the ten open* handlers when the constructor
 * runs. bindViewHolder reads a UcenterModel from the item and formats its numbers. Unlike the
 * money row, this row keeps no model, because every open* method builds a fixed URL.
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
 * Seller row covering product lists, order lists, credit score and level. openOnSaleProducts to openLevelRank
 * are wired by ViewHolderOrderSeller_ViewBinding.
 */
public class ViewHolderOrderSeller extends MyRecyclerViewHolder {
    BaseActivity activity;

    TextView tv_hzxy;
    TextView tv_level;
    TextView msg_dcl;
    TextView msg_zcz_seller;

    public ViewHolderOrderSeller(View itemView, BaseActivity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(DataItem item) {
        // A null model returns at once, so a recycled holder keeps the texts from its previous
        // bind.
        UcenterModel ucenterModel = (UcenterModel) item.getData();
        if (ucenterModel == null) {
            return;
        }
        tv_hzxy.setText("号主信誉：" + ucenterModel.reputation_score);
        // 订单消息
        setNum(msg_dcl, ucenterModel.selluser_solving_order_count);
        // Both badges share setNum, so each one caps its count and hides itself at zero.
        setNum(msg_zcz_seller, ucenterModel.selluser_arbitrating_order_count);
        //等级
        switch (ucenterModel.sell_level) {
            case 0:
                tv_level.setText("等级：普通号主");
                break;
            case 1:
                tv_level.setText("等级：银牌号主");
                break;
            case 2:
                tv_level.setText("等级：金牌号主");
                break;
            default:
                tv_level.setText("等级：普通号主");
        }
    }

    /**
     * Shows a count badge: 5 shows "5", 150 shows "99+", and 0 or any negative count hides the
     * view.
     */
    private void setNum(TextView tv_msg, int num) {
        if (num > 0) {
            // The "" + num turns the count into a String, because setText given a bare int would
            // treat it as a resource id.
            tv_msg.setText(num > 99 ? "99+" : "" + num);
            tv_msg.setVisibility(View.VISIBLE);
        } else {
            // The view is only hidden, and its old text stays until a later positive count
            // replaces it.
            tv_msg.setVisibility(View.GONE);
        }
    }

    /**
     * The status query values are passed to the web page as they stand. Only the sold-order lists
     * below also add isSeller=1.
     */
    public void openOnSaleProducts() {
        UILoader.loadWebPage(activity,FendedexApp.getZuhaoWebUrl() + "user/myproducts?status=7");
    }

    public void openOffSaleProducts() {
        UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/myproducts?status=8");
    }

    public void openInReviewProducts() {
        UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/myproducts?status=3");
    }

    public void openAllProducts() {
        UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/myproducts");
    }

    public void openPendingSoldOrders() {
        // Pending and arbitrating sold orders use status 888 and 999. The all-orders variant
        // leaves status out and keeps isSeller=1.
        UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/myorders?status=888&isSeller=1");
    }

    public void openInRentSoldOrders() {
        UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/myorders?status=2&isSeller=1");
    }

    public void openArbitratingSoldOrders() {
        UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/myorders?status=999&isSeller=1");
    }

    public void openAllSoldOrders() {
        UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/myorders?isSeller=1");
    }

    public void openReputationLog() {
        UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/scoreLog?type=reputation_score");
    }

    public void openLevelRank() {
        // #disablePullToRefresh is a URL fragment rather than a query parameter, so browsers do
        // not send it in the request; only the loaded page can read it.
        UILoader.loadWebPage(activity, FendedexApp.getZuhaoWebUrl() + "user/userLevelRankPage#disablePullToRefresh");
    }
}
