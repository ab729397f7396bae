package cn.fendedex.assistant.activity.homepage.adapter;

import android.view.View;

import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;

/**
 * A tap on a reservation banner: counted under the adapter's image tag, then its link opens.
 */
class YuYueBannerClickListener implements View.OnClickListener {

    private final RecyclerViewHomeYuYueAdapter adapter;
    private final BannerByTagModel banner;

    YuYueBannerClickListener(RecyclerViewHomeYuYueAdapter adapter, BannerByTagModel banner) {
        this.adapter = adapter;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        ImgBannerClickListener.open(adapter.context, adapter.imageTag, banner);
    }
}
