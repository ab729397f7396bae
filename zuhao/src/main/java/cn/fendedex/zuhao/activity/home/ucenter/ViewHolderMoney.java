/*
 * Shows a UcenterModel's balance, locked amount, coupon count, red-pack count and SMS package
 * count in one list row, and opens a web page when a section is tapped. The constructor has
 * ButterKnife fill the view fields and attach the click handlers before anything is bound.
 * bindViewHolder keeps the model in a field so that openSmsPackages can read its URL later. The
 * other open* methods build their URL from FendedexApp.getZuhaoWebUrl() or a fixed address, and
 * each hands it with the activity to UILoader.loadWebPage.
 */
package cn.fendedex.zuhao.activity.home.ucenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.activity.home.adapter.DataItem;
import cn.fendedex.zuhao.activity.home.adapter.MyRecyclerViewHolder;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.vo.model.home.UcenterModel;

/**
 * Holder for the balance, coupon and red-pack row. The open* click methods are wired by
 * ViewHolderMoney_ViewBinding, so renaming one breaks that binding class.
 */
public class ViewHolderMoney extends MyRecyclerViewHolder {
    BaseActivity activity;

    TextView tv_ye;
    TextView tv_lock;
    TextView tv_yhq;
    TextView tv_hb;
    TextView tv_dx;
    View ll_dx;

    UcenterModel ucenterModel;

    public ViewHolderMoney(View itemView, BaseActivity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(DataItem item) {
        // The model is stored even when it is null, so after a null bind openSmsPackages does
        // nothing. The early return leaves the texts from any earlier bind of this recycled holder
        // on screen.
        ucenterModel = (UcenterModel) item.getData();
        if (ucenterModel == null) {
            return;
        }
        tv_ye.setText(StringUtil.getBigUnitNumStr(ucenterModel.balance) + "元");
        tv_lock.setText(StringUtil.getBigUnitNumStr(ucenterModel.lock_amount) + "元");
        tv_yhq.setText(ucenterModel.coupon_count + "张");
        tv_hb.setText(ucenterModel.redpack_count + "个");
        // The SMS row's visibility comes from the item, not the model, but tv_dx is still filled
        // in either mode.
        ll_dx.setVisibility(item.isSellerMode() ? View.VISIBLE : View.GONE);
        // Concatenating with an empty string passes a String. A bare int given to setText would be
        // read as a string resource id.
        tv_dx.setText(ucenterModel.sms_pkg_count+"");
    }

    public void openFund() {
        UILoader.loadWebPage(activity, getUrlWithToken("https://pay1.shop.example/user/fund.html"));
    }

    public void openLockedAmounts() {
        String url = FendedexApp.getZuhaoWebUrl() + "order/delayAmounts";
        UILoader.loadWebPage(activity, url);
    }

    public void openCoupons() {
        String url = FendedexApp.getZuhaoWebUrl() + "coupon/coupons";
        UILoader.loadWebPage(activity, url);
    }

    public void openRedPackets() {
        UILoader.loadWebPage(activity, "https://pay1.shop.example/user/coupon_new.html?isapp=1");
    }


    public void openSmsPackages() {
        // Covers a tap before any bind, a null model, and a model without a package URL; in each
        // case nothing opens.
        if (ucenterModel != null && StringUtil.isNotEmpty(ucenterModel.sms_pkg_url)) {
            UILoader.loadWebPage(activity, ucenterModel.sms_pkg_url);
        }
    }

    /**
     * Appends a query that starts with '?', so url must not carry a query yet; fund.html becomes
     * fund.html?__v=mobile&isapp=1&token=<token>&uid=<uid>.
     */
    private String getUrlWithToken(String url) {
        return new StringBuilder(url).append("?__v=mobile&isapp=1&token=").append(FendedexAppPrefs.getToken())
                .append("&uid=").append(FendedexAppPrefs.getUid()).toString();
    }

}
