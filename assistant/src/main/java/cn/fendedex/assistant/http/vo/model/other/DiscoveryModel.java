package cn.fendedex.assistant.http.vo.model.other;

import java.util.List;

/**
 * The discover page: its head banners and its middle and bottom navigation entries.
 */
public class DiscoveryModel {

    private List<BannerByTagModel> head_banner;
    private List<BannerByTagModel> middle_nav;
    private List<BannerByTagModel> bottom_nav;

    public List<BannerByTagModel> getHead_banner() {
        return head_banner;
    }

    public List<BannerByTagModel> getMiddle_nav() {
        return middle_nav;
    }

    public List<BannerByTagModel> getBottom_nav() {
        return bottom_nav;
    }
}
