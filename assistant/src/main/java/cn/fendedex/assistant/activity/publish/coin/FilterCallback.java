/*
 * Passes the filter model to showFilterInfo, or toasts the error's text on failure; it touches no
 * loading view and onFinish is empty.
 */
package cn.fendedex.assistant.activity.publish.coin;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.coin.PublishFilterModel;

/**
 * The tips and attributes of the coin type, shown on the form.
 */
class FilterCallback implements ResponseCallback {

    private final GameCoinSoldActivity activity;

    FilterCallback(GameCoinSoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        // The cast expects a PublishFilterModel; any other type throws ClassCastException.
        activity.showFilterInfo((PublishFilterModel) model);
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
    }
}
