/*
 * Asks the backend's "app.adv" endpoint for one ad sized to the device screen. The answer, typed
 * as XianguoAdvModel.AdInfo, goes to the caller's callback.
 */
package cn.fendedex.assistant.http.request;

import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.other.XianguoAdvModel;
import cn.fendedex.assistant.http.vo.param.other.XianguoAdvParam;
import cn.fendedex.base.util.DeviceInfo;

/**
 * The ad network's full-screen ad for the splash screen: an AdInfo, or no data when there is none.
 */
public class SplashAdRequest {

    /**
     * The ad type sent in the parameter; like the banner type in this package, it is
     * package-visible.
     */
    static final String AD_TYPE_SPLASH = "splash";

    private final ResponseCallback callback;

    public SplashAdRequest(ResponseCallback callback) {
        this.callback = callback;
    }

    public void load() {
        // Built from the application context rather than an activity, so load needs no screen
        // object from the caller.
        DeviceInfo device = new DeviceInfo(FendedexApplication.getContext());
        XianguoAdvParam param = new XianguoAdvParam(AD_TYPE_SPLASH, device.getScreenWidth(), device.getScreenHeight());
        // Unlike the banner request, no request code is passed here.
        new ApiRequest(callback).request("app.adv", param, XianguoAdvModel.AdInfo.class);
    }
}
