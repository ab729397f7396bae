package cn.fendedex.assistant.http.base.callback;

/**
 * The answer to one ApiRequest, called on the UI thread with the request code the request was
 * sent with. Exactly one method is called a request: onSuccess with the reply's data as the model,
 * onError when the request failed (no network, a non-zero code, a bad reply), or onFinish when the
 * server answered without data. The params are the request's method and param.
 */
public interface ResponseCallback {

    void onSuccess(int requestCode, Object model, Object... params) throws Exception;

    void onError(int requestCode, Exception e, Object... params);

    void onFinish(int requestCode, Object... params);
}
