/*
 * Turns the splash-banner reply into one showBanner call: the first banner if the list has any,
 * else null.
 */
package cn.fendedex.assistant.activity;

import java.util.List;

import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;

/**
 * The splash banners: the first is shown if it may be; without one the splash goes on.
 */
class SplashBannerCallback implements ResponseCallback {

    private final SplashActivity activity;

    SplashBannerCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(int requestCode, Object model, Object... params) {
        List<BannerByTagModel> banners = (List<BannerByTagModel>) model;
        // Only index 0 is used; later banners are ignored.
        activity.showBanner(banners.isEmpty() ? null : banners.get(0));
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        // Errors and empty replies pass null, which makes showBanner fall back to the ad or the
        // main screen.
        activity.showBanner(null);
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        activity.showBanner(null);
    }
}
