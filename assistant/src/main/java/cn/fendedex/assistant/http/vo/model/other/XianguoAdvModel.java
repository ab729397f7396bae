package cn.fendedex.assistant.http.vo.model.other;

/**
 * The ad network's answer: the ad to show.
 */
public class XianguoAdvModel {


    public static class AdInfo {
        public String image_url;
        public String click_url;
    }
}
