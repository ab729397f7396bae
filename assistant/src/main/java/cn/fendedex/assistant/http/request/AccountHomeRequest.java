package cn.fendedex.assistant.http.request;

import org.json.JSONObject;

import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.account.AccountHomeModel;
import cn.fendedex.assistant.http.vo.model.user.CheckTokenModel;
import cn.fendedex.assistant.http.vo.model.user.LoginModel;
import cn.fendedex.assistant.http.vo.model.user.RegisterModel;
import cn.fendedex.assistant.http.vo.model.user.SendSmsCodeModel;
import cn.fendedex.assistant.http.vo.model.user.UpdateMobileModel;
import cn.fendedex.assistant.http.vo.param.account.AccountHomeParam;
import cn.fendedex.assistant.http.vo.param.user.BindMobileParam;
import cn.fendedex.assistant.http.vo.param.user.LoginParam;
import cn.fendedex.assistant.http.vo.param.user.ModifyPasswordParam;
import cn.fendedex.assistant.http.vo.param.user.RegisterParam;
import cn.fendedex.assistant.http.vo.param.user.SendSmsCodeParam;
import cn.fendedex.base.http.base.BaseParam;

/**
 * The account: token check, SMS and voice codes, login, register, QQ login, password, binding
 * and changing the mobile, and the account zone's page. Each answer comes with its request code
 * (1010 token, 1006 SMS code, 1012 voice code, 1017/1018 a code for the old mobile, 10021 login,
 * 1000 register, 1002 QQ login, 1004 password, 1009 mobile, 564656564 account zone).
 */
public class AccountHomeRequest {

    /** the page position of the account zone */
    static final int POSITION_ACCOUNT_HOME = 1;

    private final ResponseCallback callback;

    public AccountHomeRequest(ResponseCallback callback) {
        this.callback = callback;
    }

    public void checkToken() {
        new ApiRequest(callback).request(1010, "account.check_token", new BaseParam(), CheckTokenModel.class);
    }

    /** an SMS code for login, register or bindmobile */
    public void sendSmsCode(String mobile, String type) {
        new ApiRequest(callback).request(1006, "account.send_sms_code", smsParam(mobile, type), SendSmsCodeModel.class);
    }

    /** a code by voice call */
    public void sendVoiceCode(String mobile) {
        new ApiRequest(callback).request(1012, "account.send_voice_code", smsParam(mobile, null), SendSmsCodeModel.class);
    }

    /**
     * An SMS code whose answer names the button it was asked for: a JSONObject {is_send, msg,
     * tab} with request code 1017.
     */
    public void sendSmsCodeWithTag(String mobile, String type, int tab) {
        new ApiRequest(new TabCallback(tab)).request(1017, "account.send_sms_code", smsParam(mobile, type),
                SendSmsCodeModel.class);
    }

    /** the voice form of sendSmsCodeWithTag, request code 1018 */
    public void sendVoiceCodeWithTag(String mobile, int tab) {
        new ApiRequest(new TabCallback(tab)).request(1018, "account.send_voice_code", smsParam(mobile, null),
                SendSmsCodeModel.class);
    }

    /** login by the code sent to the mobile; verifyMode 0 SMS, 1 voice */
    public void login(String mobile, String code, int verifyMode) {
        LoginParam param = new LoginParam();
        param.mobile = mobile;
        param.code = code;
        param.vcode_type = verifyMode;
        new ApiRequest(callback).request(10021, "account.sms_login", param, LoginModel.class);
    }

    public void register(String mobile, String password, String code, String inviteCode, int verifyMode) {
        RegisterParam param = new RegisterParam();
        param.mobile = mobile;
        param.password = password;
        param.code = code;
        param.invite_code = inviteCode;
        param.vcode_type = verifyMode;
        new ApiRequest(callback).request(ApiRequest.DEFAULT_REQUEST_CODE, "account.register", param, RegisterModel.class);
    }

    /** login by a third party ("qq") that has signed the user in */
    public void quickLoginWithThirdPart(String type, String openid, String accessToken) {
        LoginParam param = new LoginParam();
        param.type = type;
        param.openid = openid;
        param.access_token = accessToken;
        new ApiRequest(callback).request(1002, "account.third_login", param, LoginModel.class);
    }

    /** the answer is a Boolean */
    public void modifyLoginPassword(int uid, String oldPassword, String newPassword) {
        ModifyPasswordParam param = new ModifyPasswordParam();
        param.uid = uid;
        param.old_password = oldPassword;
        param.new_password = newPassword;
        new ApiRequest(callback).request(1004, "account.modify_password", param, Boolean.class);
    }

    public void bindMobile(int uid, String mobile, String code, int authMode) {
        BindMobileParam param = new BindMobileParam();
        param.uid = uid;
        param.mobile = mobile;
        param.code = code;
        param.vcode_type = authMode;
        new ApiRequest(callback).request(1009, "account.bind_mobile", param, UpdateMobileModel.class);
    }

    /** a new mobile in place of the bound one, with the codes sent to both */
    public void updateMobile(int uid, String mobile, String code, String oldCode, int oldAuthMode, int authMode) {
        BindMobileParam param = new BindMobileParam();
        param.uid = uid;
        param.mobile = mobile;
        param.code = code;
        param.vcode_type = authMode;
        param.old_code = oldCode;
        param.old_vcode_type = oldAuthMode;
        new ApiRequest(callback).request(1009, "account.update_mobile", param, UpdateMobileModel.class);
    }

    /** the account zone's page */
    public void send() {
        AccountHomeParam param = new AccountHomeParam();
        param.setPosition(POSITION_ACCOUNT_HOME);
        new ApiRequest(callback).request(564656564, "app.page", param, AccountHomeModel.class);
    }

    private static SendSmsCodeParam smsParam(String mobile, String type) {
        SendSmsCodeParam param = new SendSmsCodeParam();
        param.mobile = mobile;
        param.type = type;
        return param;
    }

    /** hands the code answer on as {is_send, msg, tab} */
    private class TabCallback implements ResponseCallback {
        private final int tab;

        TabCallback(int tab) {
            this.tab = tab;
        }

        @Override
        public void onSuccess(int requestCode, Object model, Object... params) throws Exception {
            SendSmsCodeModel sms = (SendSmsCodeModel) model;
            JSONObject result = new JSONObject();
            result.put("is_send", sms.isIs_send());
            result.put("msg", String.valueOf(sms.getMsg()));
            result.put("tab", tab);
            if (callback != null) {
                callback.onSuccess(requestCode, result, params);
            }
        }

        @Override
        public void onError(int requestCode, Exception e, Object... params) {
            if (callback != null) {
                callback.onError(requestCode, e, params);
            }
        }

        @Override
        public void onFinish(int requestCode, Object... params) {
            if (callback != null) {
                callback.onFinish(requestCode, params);
            }
        }
    }
}
