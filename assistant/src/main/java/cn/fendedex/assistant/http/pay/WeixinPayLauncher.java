package cn.fendedex.assistant.http.pay;

import android.app.Activity;

import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;

import cn.fendedex.assistant.http.vo.model.order.PayModel;

/**
 * Pays an order through WeChat with the ipaynow plugin: the order as the backend signed it goes
 * to the plugin, whose result comes to the receiver.
 */
public class WeixinPayLauncher {

    public static void pay(Activity activity, ReceivePayResult receiver, PayModel payModel) {
        WechatPayPlugin.getInstance().init(activity).setCallResultReceiver(receiver).pay(payModel.getPay_info());
    }
}
