/*
 * One parameter object serves every login method: type picks the method, and the nested
 * WechatParam and Qqparam hold the tokens returned by WeChat and QQ sign-in. Fields that the
 * chosen type does not use can stay unset.
 */
package cn.fendedex.zuhao.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * account.login 的参数，type 为 sms、mobile、wechat 或 qq
 */
public class LoginParam extends BaseParam {
    public String type;
    public String mobile;
    public String vcode;
    // 0 短信，1 语音
    public int vcode_type;
    public String passwd;
    public WechatParam wechat;
    public Qqparam qq;

    /**
     * 微信 access_token 接口的返回
     */
    public static class WechatParam {
        public String access_token;
        public int expires_in;
        public String refresh_token;
        public String openid;
        public String scope;
        public String unionid;
    }

    public static class Qqparam {
        public String access_token;
        public String openid;
    }
}
