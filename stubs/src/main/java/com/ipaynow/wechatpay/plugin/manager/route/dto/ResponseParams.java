// Stand-in for the ipaynow WeChat pay plugin (com.ipaynow.wechatpay.plugin), which no registry serves.
package com.ipaynow.wechatpay.plugin.manager.route.dto;

/**
 * A payment's result: respCode "00" paid, "01" failed, "02" cancelled, "03" unknown; errorCode and
 * respMsg tell why.
 */
public class ResponseParams {

    public String respCode;
    public String errorCode;
    public String respMsg;
}
