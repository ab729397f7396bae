package cn.fendedex.assistant.activity.homepage.adapter;

import android.content.Context;
import android.view.View;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * A tap on a banner image: counted under the adapter's image tag, then its link opens.
 */
class ImgBannerClickListener implements View.OnClickListener {

    private final RecyclerViewHomeImgAdapter adapter;
    private final BannerByTagModel banner;

    ImgBannerClickListener(RecyclerViewHomeImgAdapter adapter, BannerByTagModel banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        open(adapter.context, adapter.imageTag, banner);
    }

    /** counts the tap under the image tag and opens the banner's link */
    static void open(Context context, String imageTag, BannerByTagModel banner) {
        AppUtil.trackEvent("banner_click", imageTag, banner.getName());
        WebPageLauncher.open(context, banner.getLink(), banner.getName());
    }
}
