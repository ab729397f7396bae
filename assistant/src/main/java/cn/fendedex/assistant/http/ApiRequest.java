package cn.fendedex.assistant.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.base.http.base.BaseService;
import cn.fendedex.base.http.base.RequestParam;
import cn.fendedex.base.http.base.net.HttpWorker;
import cn.fendedex.base.http.base.task.OnTaskResultListener;
import cn.fendedex.base.http.base.task.TaskHandler;

/**
 * One call of the app's backend: posts {"path": method, "param": param} through base's transport
 * (HttpWorker.doPostAssistant) on a background thread, parses the reply's data into the model type
 * and answers the callback on the UI thread with the request code (see ResponseCallback). A code
 * 500-599 in the reply also sends base's token-expired broadcast. With a cache time, a reply is kept
 * that long (key: method and param JSON) and a repeated request is answered from it.
 */
public class ApiRequest extends BaseService implements OnTaskResultListener {

    /** the request code of the forms without one, as base's FendedexHttpService */
    public static final int DEFAULT_REQUEST_CODE = 1000;

    private static final Gson gson = new GsonBuilder().serializeNulls().create();
    private static final Map<String, CachedReply> cache = new ConcurrentHashMap<String, CachedReply>();

    private final ResponseCallback callback;

    public ApiRequest(ResponseCallback callback) {
        super(null);
        this.callback = callback;
        taskHandler = new TaskHandler(this, this);
    }

    public void request(String method, BaseParam param, Type model) {
        request(DEFAULT_REQUEST_CODE, method, param, model, 0);
    }

    public void request(String method, BaseParam param, Type model, int cacheSeconds) {
        request(DEFAULT_REQUEST_CODE, method, param, model, cacheSeconds);
    }

    public void request(int requestCode, String method, BaseParam param, Type model) {
        request(requestCode, method, param, model, 0);
    }

    public void request(int requestCode, String method, BaseParam param, Type model, int cacheSeconds) {
        tasks.put(requestCode, taskHandler.asyncTask(requestCode, method, param, model, cacheSeconds));
    }

    /** runs on a background thread: the model of the reply, or null when it has no data */
    @Override
    public Object onConnection(int requestCode, Object... params) throws Exception {
        String method = (String) params[0];
        BaseParam param = (BaseParam) params[1];
        Type model = (Type) params[2];
        int cacheSeconds = (Integer) params[3];
        String key = method + gson.toJson(param);
        CachedReply cached = cacheSeconds > 0 ? cache.get(key) : null;
        if (cached != null && System.currentTimeMillis() - cached.time < cacheSeconds * 1000L) {
            return cached.model;
        }
        String reply = HttpWorker.doPostAssistant(gson.toJson(new RequestParam(method, param)));
        Object result = null;
        if (validateMessage(reply)) {
            Object data = new JSONObject(reply).opt("data");
            if (data != null && data != JSONObject.NULL) {
                result = gson.fromJson(data.toString(), model);
            }
        }
        if (cacheSeconds > 0 && result != null) {
            cache.put(key, new CachedReply(result));
        }
        return result;
    }

    @Override
    public void onProcessData(int requestCode, Object result, Object... params) throws Exception {
        if (callback == null) {
            return;
        }
        Object[] request = {params[0], params[1]};
        if (result == null) {
            callback.onFinish(requestCode, request);
        } else {
            callback.onSuccess(requestCode, result, request);
        }
    }

    @Override
    public void onException(int requestCode, Exception e, Object... params) {
        if (callback != null) {
            callback.onError(requestCode, e, params[0], params[1]);
        }
    }

    private static class CachedReply {
        final long time = System.currentTimeMillis();
        final Object model;

        CachedReply(Object model) {
            this.model = model;
        }
    }
}
