/*
 * Sends one "app.adv" request for a banner ad and passes the reply straight to the caller's
 * callback; nothing is kept.
 */
package cn.fendedex.assistant.http.request;

import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.other.XianguoAdvModel;
import cn.fendedex.assistant.http.vo.param.other.XianguoAdvParam;

/**
 * The ad network's banner ad (640x100) for the homepage slider: request code 8020703, an AdInfo.
 */
public class XianguoAdvRequest {

    static final String AD_TYPE_BANNER = "banner";

    private final ResponseCallback callback;

    public XianguoAdvRequest(ResponseCallback callback) {
        this.callback = callback;
    }

    public void requestBannerAdv() {
        // The size is fixed at 640 by 100 whatever the device screen, while the splash ad sends
        // the screen's own size.
        new ApiRequest(callback).request(8020703, "app.adv", new XianguoAdvParam(AD_TYPE_BANNER, 640, 100),
                XianguoAdvModel.AdInfo.class);
    }
}
