package cn.fendedex.assistant.activity.homepage.adapter;

import android.view.View;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.util.WebPageLauncher;

/**
 * A banner of a row of images: its link opens, counted under the row's tag.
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
        AppUtil.trackEvent("banner_click", adapter.imageTag, banner.getName());
        WebPageLauncher.open(adapter.context, banner.getLink(), banner.getName());
    }
}
