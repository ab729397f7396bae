/*
 * Handles the reply to putting the listing on sale after the real-name check: it shows the outcome
 * and opens the listings screen; an error only shows its message.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.content.Intent;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.publish.manager.GoodsManagerActivity;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.shelve.ShelveModel;

/**
 * The listing put on sale after the real-name check: on to the listings (all).
 */
class ShelveCallback implements ResponseCallback {

    private final AccountPublishActivity activity;

    ShelveCallback(AccountPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.destroyLoading();
        ShelveModel shelve = (ShelveModel) model;
        // A reply that is not OK still counts as success here: the server's message is shown, and
        // the code still goes on to the listings.
        AppUtil.showToast(shelve.isOk() ? "上架成功" : shelve.getMsg());
        Intent intent = new Intent(activity, GoodsManagerActivity.class);
        // The same position extra, 4, as PublishResultConfirmListener.
        intent.putExtra("position", 4);
        activity.startActivity(intent);
        // Only this success path closes the form; on error the form stays open.
        activity.finish();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        activity.destroyLoading();
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.destroyLoading();
    }
}
