/*
 * Handles the answer to the register screen's banner request. When the content list is non-empty
 * and its first entry has a picture URL, the banner view loads and shows it; otherwise the view is
 * hidden.
 */
package cn.fendedex.assistant.activity.login;

import android.view.View;

import cn.fendedex.assistant.http.ApiResponse;
import cn.fendedex.assistant.http.vo.model.other.UpdateMobileBannerModel;
import cn.fendedex.base.util.StringUtil;

/**
 * The register screen's banner: its first picture, or no banner.
 */
class BannerLoadListener extends ApiResponse {

    private final RegisterActivity activity;

    BannerLoadListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        UpdateMobileBannerModel model = (UpdateMobileBannerModel) data;
        // isEmpty is checked first, so get(0) is only reached on a list with at least one entry.
        if (!model.getContent().isEmpty() && StringUtil.isNotEmpty(model.getContent().get(0).getMd_pic())) {
            activity.bannerView.setImageURI(model.getContent().get(0).getMd_pic());
            activity.bannerView.setVisibility(View.VISIBLE);
        } else {
            activity.bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * A failed request leaves the banner view as it was.
     */
    @Override
    public void onError(Exception e) {
    }
}
