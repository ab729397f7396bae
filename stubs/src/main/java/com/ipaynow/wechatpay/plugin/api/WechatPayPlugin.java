// Stand-in for the ipaynow WeChat pay plugin (com.ipaynow.wechatpay.plugin), which no registry serves.
package com.ipaynow.wechatpay.plugin.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;

/**
 * Starts a WeChat payment of a signed order. No payment can be made here: each one answers unpaid
 * (respCode "01") to the result receiver.
 */
public class WechatPayPlugin {

    private static final WechatPayPlugin instance = new WechatPayPlugin();
    private ReceivePayResult receiver;

    public static WechatPayPlugin getInstance() {
        return instance;
    }

    public WechatPayPlugin init(Context context) {
        return this;
    }

    public WechatPayPlugin setCallResultReceiver(ReceivePayResult receiver) {
        this.receiver = receiver;
        return this;
    }

    /** preSignStr: the order as the backend signed it */
    public void pay(String preSignStr) {
        ReceivePayResult to = receiver;
        ResponseParams result = new ResponseParams();
        result.respCode = "01";
        result.respMsg = "未支付：此处无法完成支付";
        if (to != null) {
            new Handler(Looper.getMainLooper()).post(() -> to.onIpaynowTransResult(result));
        }
    }
}
