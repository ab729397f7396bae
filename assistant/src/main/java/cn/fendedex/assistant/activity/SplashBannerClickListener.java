package cn.fendedex.assistant.activity;

import android.content.Intent;
import android.view.View;

import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * A tap on the splash banner: the countdown stops and the banner's page opens over the main
 * screen; the ad network's ad ("xianguo") opens its landing page, which goes back to the main
 * screen.
 */
class SplashBannerClickListener implements View.OnClickListener {

    private final SplashActivity activity;
    private final BannerByTagModel banner;

    SplashBannerClickListener(SplashActivity activity, BannerByTagModel banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        activity.countdownTimer.cancel();
        if ("xianguo".equals(banner.getName())) {
            Intent intent = new Intent(activity, XianguoAdvWebActivity.class);
            intent.putExtra("url", banner.getLink());
            intent.putExtra("title", "");
            intent.putExtra("backToMain", true);
            activity.startActivityAndFinish(intent);
        } else {
            activity.startActivityAndFinish(new Intent(activity, MainActivity.class));
            WebPageLauncher.open(activity, banner.getLink(), banner.getName());
        }
    }
}
