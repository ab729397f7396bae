/*
 * Lists the user's vouchers in one pull-to-refresh list that switches between two tabs: usable and
 * unactivated. Each tab has its own adapter, backing list, API method and request code. onResume,
 * onCheckedChanged and loadUnactivatedVouchers bind the adapter and send the request; onSuccess
 * rebuilds the matching list as typed ViewDataItem rows and then notifies the adapter. Checking a
 * radio button fires onCheckedChanged, which sends the request itself, so onResume sends directly
 * only when the wanted radio is already checked.
 */
package cn.fendedex.assistant.activity.daijinquan;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.myvoucher.MyVoucherListModel;
import cn.fendedex.assistant.http.vo.model.myvoucher.MyVoucherWeijihuoListModel;
import cn.fendedex.assistant.http.vo.param.myvoucher.MyVoucherListParam;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的代金券界面
 */
public class MyVoucherActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, VoucherUnactivatedAdapter.ReloadListener,
        ResponseCallback {
    /**
     * This code and the one below let onSuccess tell which tab's response arrived.
     */
    private static final int unactivatedRequestCode = 876876; // 未激活的券列表请求
    private static final int couponListRequestCode = 878787; // 可用相关请求

    private ImageButton kefuButton;
    private RadioGroup voucherTypeGroup;
    private RadioButton usableRadio;
    private RadioButton unactivatedRadio;
    private MyListView voucherListView;
    private PullToRefreshMyListView refreshList;

    private VoucherUsableAdapter usableAdapter;
    private VoucherUnactivatedAdapter unactivatedAdapter;

    // 可用代金券列表
    private List<ViewDataItem> usableVouchers = new ArrayList<ViewDataItem>();
    // 未激活券列表
    private List<ViewDataItem> unactivatedVouchers = new ArrayList<ViewDataItem>();

    public static boolean autoRefresh = true; // 是否自动刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_voucher);

        kefuButton = (ImageButton) findViewById(R.id.btn_title_bar_kefu);
        kefuButton.setVisibility(View.GONE);

        setTitle(R.string.wodedaijinquan);

        voucherTypeGroup = (RadioGroup) findViewById(R.id.rg_voucher);
        voucherTypeGroup.setOnCheckedChangeListener(this);

        usableRadio = (RadioButton) findViewById(R.id.rb_useable);
        unactivatedRadio = (RadioButton) findViewById(R.id.rb_weijihuo);

        refreshList = (PullToRefreshMyListView) findViewById(R.id.mylistview_pull_refresh_list);
        voucherListView = refreshList.getRefreshableView();
        refreshList.setScrollingWhileRefreshingEnabled(true);
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshList.setOnRefreshListener(new RefreshListener(this));

        // The adapters wrap these exact list objects, so clearing and refilling a list followed by
        // notifyDataSetChanged updates what is shown.
        usableAdapter = new VoucherUsableAdapter(this, usableVouchers);
        unactivatedAdapter = new VoucherUnactivatedAdapter(this,
                unactivatedVouchers, this);

        // 默认显示可用
        isUseableView = getIntent().getBooleanExtra("isUseableView", true);
    }

    /**
     * The onCreate value comes from the "isUseableView" extra, which defaults to true.
     * onCheckedChanged later keeps it in step with the checked tab, so onResume reopens the tab
     * last shown.
     */
    boolean isUseableView = true;

    @Override
    protected void onResume() {
        super.onResume();

        // 判断用户是否登录
        if (StringUtil.isEmpty(UserSession.getSessionToken())) { // 未登录
            // Without a session token the screen closes and no request is sent.
            finish();
        } else { // 已登录
            MyVoucherListParam param = new MyVoucherListParam();
            param.setUid(UserSession.getUid());
            if (isUseableView) {
                // 可用代金券
                if (usableVouchers.size() == 0) {
                    // The blocking loading dialog appears only on the first load; on later
                    // refreshes the existing rows stay visible.
                    showLoading();
                }
                // Checking an unchecked radio fires onCheckedChanged, which binds the adapter and
                // requests. Checking an already-checked one fires nothing, so the else branch does
                // that work here to avoid either a duplicate request or no request.
                if (!usableRadio.isChecked()) {
                    usableRadio.setChecked(true); // onCheckedChange事件会触发请求
                } else {
                    voucherListView.setAdapter(usableAdapter); // 绑定Adapter
                    new ApiRequest(this).request(couponListRequestCode,
                            "coupon.my_coupon_list", param,
                            MyVoucherListModel.class);
                }
            } else {
                // 未激活券
                if (unactivatedVouchers.size() == 0) {
                    showLoading();
                }
                if (!unactivatedRadio.isChecked()) {
                    unactivatedRadio.setChecked(true); // onCheckedChange事件会触发请求
                } else {
                    voucherListView.setAdapter(unactivatedAdapter); // 绑定Adapter
                    new ApiRequest(this).request(unactivatedRequestCode,
                            "coupon.nonactivated_coupon_list", param,
                            MyVoucherWeijihuoListModel.class);
                }
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, Object response,
            Object... attach) throws Exception {
        // Both indicators are stopped before the switch, so they end whatever request code came
        // back.
        refreshList.onRefreshComplete();
        destroyLoading();
        switch (requestCode) {
        case unactivatedRequestCode: // 未激活代金券列表
            // Unactivated rows are: type 0 head ad holding the whole model, type 1 for each
            // voucher, and type 2 foot ad holding the model again. For example, three vouchers
            // make five rows.
            unactivatedVouchers.clear();
            MyVoucherWeijihuoListModel unactivatedModel = (MyVoucherWeijihuoListModel) response;
            // Either response carries both counts, so both tab labels are refreshed whichever tab
            // loaded.
            usableRadio.setText(getString(R.string.keyongdaijinquan,
                    unactivatedModel.getUseable_count() + ""));
            unactivatedRadio.setText(getString(R.string.weijihuodedaijinquan,
                    unactivatedModel.getNonactivated_count() + ""));

            // 添加头部广告
            ViewDataItem head_ad = new ViewDataItem();
            head_ad.setType(0);
            head_ad.setData(unactivatedModel);
            unactivatedVouchers.add(head_ad);
            
            // 添加代金券列表
            if (unactivatedModel.getCoupon_list() != null && unactivatedModel.getCoupon_list().size() > 0) {
                for (MyVoucherWeijihuoListModel.Voucher coupon : unactivatedModel.getCoupon_list()) {
                    ViewDataItem couponItem = new ViewDataItem();
                    couponItem.setType(1);
                    couponItem.setData(coupon);
                    unactivatedVouchers.add(couponItem);
                }
            }
            // 添加底部广告
            ViewDataItem foot_ad = new ViewDataItem();
            foot_ad.setType(2);
            foot_ad.setData(unactivatedModel);
            unactivatedVouchers.add(foot_ad);

            // The sell flag is set before the notify, so redrawn rows already use the new value.
            unactivatedAdapter.setEnableSell(unactivatedModel.isEnable_sell()); // 是否允许出售
            unactivatedAdapter.notifyDataSetChanged();
            break;

        case couponListRequestCode: // 可用代金券列表
            if (response != null) {
                usableVouchers.clear();

                MyVoucherListModel usableModel = (MyVoucherListModel) response;
                usableRadio.setText(getString(R.string.keyongdaijinquan,
                        usableModel.getUseable_count() + ""));
                unactivatedRadio.setText(getString(R.string.weijihuodedaijinquan,
                        usableModel.getNonactivated_count() + ""));

                // The type 0 header row is added only when there is at least one slider or text
                // link.
                if ((usableModel.getHead_slider_list() != null && usableModel.getHead_slider_list().size() > 0) ||
                        (usableModel.getText_link_list() != null && usableModel.getText_link_list().size() > 0)) {
                    ViewDataItem usableHeadAd = new ViewDataItem();
                    usableHeadAd.setType(0);
                    usableHeadAd.setData(usableModel);
                    usableVouchers.add(usableHeadAd);
                }

                // The type 1 help row is always present in the usable list.
                ViewDataItem helpItem = new ViewDataItem();
                helpItem.setType(1);
                helpItem.setData(usableModel);
                usableVouchers.add(helpItem);

                // Each coupon becomes a type 2 row. With no coupons, one type 3 row holding
                // take_coupon_arr takes their place, so an empty account with no ads shows two
                // rows: help and that placeholder.
                if (usableModel.getCoupon_list() != null && usableModel.getCoupon_list().size() > 0) {
                    for (MyVoucherListModel.Coupon coupon : usableModel.getCoupon_list()) {
                        ViewDataItem couponItem = new ViewDataItem();
                        couponItem.setType(2);
                        couponItem.setData(coupon);

                        usableVouchers.add(couponItem);
                    }
                } else {
                    ViewDataItem item = new ViewDataItem();
                    item.setType(3);
                    item.setData(usableModel.getTake_coupon_arr());
                    usableVouchers.add(item);
                }
                usableAdapter.notifyDataSetChanged();
            }
            break;
        }
    }

    @Override
    public void onError(int requestCode, Exception exp,
            Object... attach) {
        // Failures stop both indicators just as successes do, then show the message as a toast.
        refreshList.onRefreshComplete();
        destroyLoading();
        AppUtil.showToast(exp.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... attach) {
        // Closes the loading dialog again after success or error.
        destroyLoading();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each tab switch records the tab in isUseableView, binds that tab's adapter at once and
        // sends a fresh request for it.
        switch (checkedId) {
        case R.id.rb_useable:
            isUseableView = true;

            // 可用代金券
            voucherListView.setAdapter(usableAdapter); // 绑定Adapter
            MyVoucherListParam usableParam = new MyVoucherListParam();
            usableParam.setUid(UserSession.getUid());

            // The loading dialog is shown only while this tab has no rows yet.
            if (usableVouchers.size() == 0) {
                showLoading(); // 显示等待对话框
            }

            new ApiRequest(this).request(couponListRequestCode,
                    "coupon.my_coupon_list", usableParam,
                    MyVoucherListModel.class);
            break;
        case R.id.rb_weijihuo:
            isUseableView = false;

            // 未激活券
            voucherListView.setAdapter(unactivatedAdapter); // 绑定Adapter
            MyVoucherListParam param = new MyVoucherListParam();
            param.setUid(UserSession.getUid());

            if (unactivatedVouchers.size() == 0) {
                showLoading(); // 显示等待对话框
            }

            new ApiRequest(this).request(unactivatedRequestCode,
                    "coupon.nonactivated_coupon_list", param,
                    MyVoucherWeijihuoListModel.class);
            break;
        }
    }

    @Override
    public void loadUnactivatedVouchers() {
        // Called back by the unactivated adapter through ReloadListener. Unlike the tab switch, it
        // always shows loading and leaves isUseableView and the radio buttons unchanged.
        showLoading();
        // 未激活券
        MyVoucherListParam param = new MyVoucherListParam();
        param.setUid(UserSession.getUid());
        voucherListView.setAdapter(unactivatedAdapter); // 绑定Adapter
        new ApiRequest(this).request(unactivatedRequestCode,
                "coupon.nonactivated_coupon_list", param,
                MyVoucherWeijihuoListModel.class);
    }
}
