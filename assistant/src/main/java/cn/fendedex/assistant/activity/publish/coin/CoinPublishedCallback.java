/*
 * Ends a publish or edit request. On success it hides loading, toasts the given message, sets
 * RESULT_OK for the caller and closes the screen. On error it only hides loading and toasts the
 * error's text, leaving the form open.
 */
package cn.fendedex.assistant.activity.publish.coin;

import android.app.Activity;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;

/**
 * The coins published: back to where publishing started, told it went through.
 */
class CoinPublishedCallback implements ResponseCallback {

    private final BaseActivity activity;
    private final String message;

    /**
     * The publish form's default message; PublishCallback passes its own message through the
     * second constructor.
     */
    CoinPublishedCallback(GameCoinSoldActivity activity) {
        this(activity, "发布成功");
    }

    CoinPublishedCallback(BaseActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.destroyLoading();
        AppUtil.showToast(message);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        activity.destroyLoading();
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        onSuccess(requestCode, null);
    }
}
