/*
 * Shows an ad-network splash ad in place of a banner, using the splash's shared image view, skip
 * button and countdown task; without an ad, or on error, it opens the main screen.
 */
package cn.fendedex.assistant.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.other.XianguoAdvModel;

/**
 * The ad network's splash ad: shown with the countdown like a banner (named "xianguo", so a tap
 * opens its landing page); without an ad the main screen opens.
 */
class SplashAdCallback implements ResponseCallback {

    private final SplashActivity activity;

    SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        XianguoAdvModel.AdInfo ad = (XianguoAdvModel.AdInfo) model;
        if (activity.isFinishing()) {
            return;
        }
        // The ad is wrapped in a banner named "xianguo" so SplashBannerClickListener opens its
        // click_url in the ad's landing page.
        BannerByTagModel banner = new BannerByTagModel();
        banner.setName("xianguo");
        banner.setImage_url(ad.image_url);
        banner.setLink(ad.click_url);
        activity.bannerView.setImageURI(Uri.parse(ad.image_url));
        activity.bannerView.setOnClickListener(new SplashBannerClickListener(activity, banner));
        activity.countdownText.setVisibility(View.VISIBLE);
        // This is the same one-shot task that showBanner schedules; the now visible skip button
        // also stops SplashDelayTask from opening the main screen.
        activity.countdownTimer.schedule(activity.countdownTask, 500, 1000);
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        onFinish(requestCode);
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        // Skipped when the splash is already finishing, so a late reply doesn't open the main
        // screen a second time.
        if (!activity.isFinishing()) {
            activity.startActivityAndFinish(new Intent(activity, MainActivity.class));
        }
    }
}
