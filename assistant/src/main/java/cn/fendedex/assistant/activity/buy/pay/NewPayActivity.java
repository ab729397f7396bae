/*
 * Pay screen for one order: onCreate registers payReceiver on the application context and loads
 * the order, whose name and amount then fill the header and unlock the three pay buttons. Alipay
 * and WeChat first ask the server for payment data, then start the matching transparent host with
 * it; the card button opens OrderPayCardActivity directly. The host that ends the payment
 * broadcasts ACTION_PAY_RESULT, and onPayResult then opens the order detail and closes this
 * screen, or toasts that payment is not done.
 */
package cn.fendedex.assistant.activity.buy.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.order.OrderDetailActivity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.order.OrderModel;
import cn.fendedex.assistant.http.vo.model.order.PayModel;
import cn.fendedex.assistant.http.vo.param.order.OrderInfoRequestParam;
import cn.fendedex.assistant.http.vo.param.order.OrderPayParam;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.base.util.StringUtil;

/**
 * Pays an order (extra order_id): by Alipay, by WeChat or by a prepaid card. The payment hosts
 * tell their result by the broadcast ACTION_PAY_RESULT (extra "paid"), which payReceiver gets: a
 * paid order opens its detail, an unpaid one stays here to be paid another way.
 */
public class NewPayActivity extends BaseActivity implements ResponseCallback, View.OnClickListener {

    public static final String ACTION_PAY_RESULT = "cn.fendedex.assistant.action.PAY_RESULT";
    private static final int LOAD_ORDER = 1;
    private static final int ONLINE_PAY = 2;

    /** hears the payment hosts; registered on the app while this screen is open */
    public static BroadcastReceiver payReceiver;

    private String orderId;
    private OrderModel order;
    private String payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pay);
        setTitle(getString(R.string.title_pay));
        orderId = getIntent().getStringExtra("order_id");
        findViewById(R.id.btn_pay_alipay).setOnClickListener(this);
        findViewById(R.id.btn_pay_weixin).setOnClickListener(this);
        findViewById(R.id.btn_pay_card).setOnClickListener(this);
        // payReceiver is static, so a receiver left by an earlier instance is unregistered before
        // the new one replaces it, keeping a single receiver on the broadcast.
        if (payReceiver != null) {
            getApplicationContext().unregisterReceiver(payReceiver);
        }
        payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onPayResult(intent.getBooleanExtra("paid", false));
            }
        };
        // Registered on the application context, so it must be unregistered there too, which the
        // check above and onDestroy do through the static field.
        getApplicationContext().registerReceiver(payReceiver, new IntentFilter(ACTION_PAY_RESULT));
        OrderInfoRequestParam param = new OrderInfoRequestParam();
        param.setUid(UserSession.getUid());
        param.setOrder_id(orderId);
        showLoading();
        new ApiRequest(this).request(LOAD_ORDER, "order.get_order_info", param, OrderModel.class);
    }

    @Override
    protected void onDestroy() {
        // Clearing the field after unregistering keeps a later onCreate from unregistering the
        // same receiver again, which Android rejects with an IllegalArgumentException.
        super.onDestroy();
        if (payReceiver != null) {
            getApplicationContext().unregisterReceiver(payReceiver);
            payReceiver = null;
        }
    }

    /**
     * A paid result replaces this screen with the order detail for the same order id; an unpaid
     * one keeps it open so another button can be tried.
     */
    private void onPayResult(boolean paid) {
        if (paid) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order_id", orderId);
            startActivity(intent);
            finish();
        } else {
            AppUtil.showToast(R.string.pay_not_done);
        }
    }

    @Override
    public void onClick(View v) {
        // Until get_order_info succeeds there is no order, so taps are ignored.
        if (order == null) {
            return;
        }
        if (v.getId() == R.id.btn_pay_card) {
            OrderPayParam param = new OrderPayParam();
            param.setOrder_id(orderId);
            Intent intent = new Intent(this, OrderPayCardActivity.class);
            // The card screen gets an OrderPayParam holding only the order id, plus the order
            // amount as price; no pay type is set for it.
            intent.putExtra("param", param);
            intent.putExtra("price", order.getOrder_amount());
            startActivity(intent);
            return;
        }
        // Any id other than the Alipay button's counts as weixin; payType is kept so onSuccess can
        // pick the host.
        payType = v.getId() == R.id.btn_pay_alipay ? "alipay" : "weixin";
        OrderPayParam param = new OrderPayParam();
        param.setOrder_id(orderId);
        param.setPay_type(payType);
        showLoading();
        new ApiRequest(this).request(ONLINE_PAY, "order.online_pay", param, PayModel.class);
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        destroyLoading();
        // LOAD_ORDER fills the header; any other code reaching here is ONLINE_PAY, whose PayModel
        // goes to the host.
        if (requestCode == LOAD_ORDER) {
            order = (OrderModel) model;
            ((TextView) findViewById(R.id.txt_product_name)).setText(order.getProduct_name());
            ((TextView) findViewById(R.id.txt_amount)).setText(
                    "￥" + StringUtil.getDoubleWithoutPointZero(order.getOrder_amount()));
            return;
        }
        // payType, set in onClick before the request, picks the host: alipay opens
        // AlipayTransparentActivity, anything else WeixinPayTransparentActivity.
        Intent intent = new Intent(this, "alipay".equals(payType) ? AlipayTransparentActivity.class
                : WeixinPayTransparentActivity.class);
        intent.putExtra("pay_model", (PayModel) model);
        // The host also receives this app's package name as running_package.
        intent.putExtra("running_package", getPackageName());
        startActivity(intent);
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        destroyLoading();
        AppUtil.showToast(e.getMessage());
        // Without the order the screen cannot pay, so a failed load closes it; a failed online pay
        // only toasts and leaves the buttons usable.
        if (requestCode == LOAD_ORDER) {
            finish();
        }
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        // Unlike the buy page, finishing a request never closes this screen; it only removes the
        // loading indicator.
        destroyLoading();
    }
}
