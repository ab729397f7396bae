// Stand-in for the ipaynow WeChat pay plugin (com.ipaynow.wechatpay.plugin), which no registry serves.
package com.ipaynow.wechatpay.plugin.manager.route.impl;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;

/**
 * Gets the result of a payment.
 */
public interface ReceivePayResult {

    void onIpaynowTransResult(ResponseParams responseParams);
}
