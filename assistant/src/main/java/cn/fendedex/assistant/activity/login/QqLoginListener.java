/*
 * Receives the QQ SDK's sign-in result. When ret is 0, it shows loading and logs in to the app
 * with the openid and access token. A nonzero ret or an SDK error shows a failure toast, and a
 * cancel does nothing.
 */
package cn.fendedex.assistant.activity.login;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.request.AccountHomeRequest;

/**
 * QQ has signed the user in: its openid and token log in to the app (answered to the screen with
 * request code 1002).
 */
class QqLoginListener implements IUiListener {

    private final BaseLoginActivity activity;
    private final AccountHomeRequest requester;

    /**
     * For the register screen, this reuses that screen's own requester, so the answer goes back to
     * it.
     */
    QqLoginListener(RegisterActivity activity) {
        this(activity, activity.requester);
    }

    QqLoginListener(BaseLoginActivity activity, AccountHomeRequest requester) {
        this.activity = activity;
        this.requester = requester;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject json = (JSONObject) response;
        // A missing ret reads as -1 and counts as failure, so no request is sent.
        if (json.optInt("ret", -1) != 0) {
            AppUtil.showToast(R.string.login_failure);
            return;
        }
        activity.showLoading();
        requester.quickLoginWithThirdPart("qq", json.optString("openid"), json.optString("access_token"));
    }

    @Override
    public void onError(UiError e) {
        AppUtil.showToast(R.string.login_failure);
    }

    @Override
    public void onCancel() {
    }
}
