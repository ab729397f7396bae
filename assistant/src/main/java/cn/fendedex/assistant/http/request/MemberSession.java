package cn.fendedex.assistant.http.request;

import cn.fendedex.assistant.entity.client.AppConfigData;
import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.base.http.base.BaseParam;

/**
 * Loads what a start needs into the UserSession: the app settings (answered to the callback with
 * request code 1007, an AppConfigData) and, when someone is logged in, the member (request code
 * 1008, a MemberInfo; a refused token logs the user out through the token-expired broadcast).
 * After a login, setLoggedIn(true) loads the new member. Once inactive, nothing more is answered.
 */
public class MemberSession {

    static final int REQUEST_CONFIG = 1007;
    static final int REQUEST_MEMBER = 1008;

    private final ResponseCallback callback;
    private boolean active = true;

    public MemberSession(ResponseCallback callback) {
        this.callback = callback;
    }

    public void load() {
        new ApiRequest(new SessionCallback()).request(REQUEST_CONFIG, "app.config", new BaseParam(), AppConfigData.class);
        if (UserSession.getUid() > 0) {
            loadMember();
        }
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setLoggedIn(boolean loggedIn) {
        if (loggedIn) {
            loadMember();
        } else {
            UserSession.clearUser();
        }
    }

    private void loadMember() {
        new ApiRequest(new SessionCallback()).request(REQUEST_MEMBER, "account.member_info", new BaseParam(), MemberInfo.class);
    }

    /** keeps what arrives, then answers the callback while active */
    private class SessionCallback implements ResponseCallback {

        @Override
        public void onSuccess(int requestCode, Object model, Object... params) throws Exception {
            if (requestCode == REQUEST_CONFIG) {
                UserSession.saveAppConfig((AppConfigData) model);
            } else {
                MemberInfo member = (MemberInfo) model;
                member.setToken(UserSession.getSessionToken());
                UserSession.saveMemberInfo(member);
            }
            if (active && callback != null) {
                callback.onSuccess(requestCode, model, params);
            }
        }

        @Override
        public void onError(int requestCode, Exception e, Object... params) {
            if (active && callback != null) {
                callback.onError(requestCode, e, params);
            }
        }

        @Override
        public void onFinish(int requestCode, Object... params) {
            if (active && callback != null) {
                callback.onFinish(requestCode, params);
            }
        }
    }
}
