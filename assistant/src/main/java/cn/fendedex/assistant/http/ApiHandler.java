package cn.fendedex.assistant.http;

import cn.fendedex.assistant.http.base.callback.ResponseCallback;

/**
 * A ResponseCallback that gets the model typed: success with the model, failure with null when
 * the request failed or the server answered without data.
 */
public abstract class ApiHandler<T> implements ResponseCallback {

    public abstract void success(T model);

    public abstract void failure(T model);

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int requestCode, Object model, Object... params) throws Exception {
        success((T) model);
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        failure(null);
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        failure(null);
    }
}
