package cn.fendedex.assistant.http;

import cn.fendedex.assistant.http.base.callback.ResponseCallback;

/**
 * A ResponseCallback for one request, without the request code: onSuccess gets the model, onError
 * the failure; an answer without data calls neither.
 */
public abstract class ApiResponse implements ResponseCallback {

    public abstract void onSuccess(Object data) throws Exception;

    public abstract void onError(Exception e);

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) throws Exception {
        onSuccess(model);
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        onError(e);
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
    }
}
