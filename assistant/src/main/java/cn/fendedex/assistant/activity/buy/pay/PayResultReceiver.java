/*
 * Callback for the ipaynow WeChat plugin: when the result arrives it toasts either the pay_done
 * text or the plugin's own respMsg, broadcasts ACTION_PAY_RESULT with the paid flag to
 * NewPayActivity, sets the host's result and finishes WeixinPayTransparentActivity.
 */
package cn.fendedex.assistant.activity.buy.pay;

import android.app.Activity;
import android.content.Intent;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;

/**
 * The WeChat payment's result (respCode "00": paid): told to the user and to the pay screen, then
 * the host closes.
 */
class PayResultReceiver implements ReceivePayResult {

    private final WeixinPayTransparentActivity activity;

    PayResultReceiver(WeixinPayTransparentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIpaynowTransResult(ResponseParams result) {
        // Only respCode "00" counts as paid; a null code or any other value is unpaid, and the
        // toast then shows respMsg.
        boolean paid = "00".equals(result.respCode);
        AppUtil.showToast(paid ? activity.getString(R.string.pay_done) : result.respMsg);
        activity.sendBroadcast(new Intent(NewPayActivity.ACTION_PAY_RESULT).putExtra("paid", paid));
        activity.setResult(paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
    }
}
