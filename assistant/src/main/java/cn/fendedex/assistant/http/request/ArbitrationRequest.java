package cn.fendedex.assistant.http.request;

import cn.fendedex.assistant.entity.homepage.KefuEnter;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.base.http.base.BaseParam;

/**
 * Where an order's arbitration is asked for: the entry (page link) of the arbitration service.
 */
public class ArbitrationRequest {

    private final ResponseCallback callback;

    public ArbitrationRequest(ResponseCallback callback) {
        this.callback = callback;
    }

    public void start() {
        new ApiRequest(callback).request("order.arbitration_entry", new BaseParam(), KefuEnter.class);
    }
}
