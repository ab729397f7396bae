package cn.fendedex.assistant.http.request;

import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.param.other.StatParam;

/**
 * Reports an event of the app (a splash banner shown...) with what it was about to the backend's
 * statistics.
 */
public class StatRequest {

    private final ResponseCallback callback;

    public StatRequest(ResponseCallback callback) {
        this.callback = callback;
    }

    public void report(String event, String name, String link) {
        StatParam param = new StatParam();
        param.event = event;
        param.name = name;
        param.link = link;
        new ApiRequest(callback).request("app.stat", param, Boolean.class);
    }
}
