package cn.fendedex.assistant.http.vo.model.other;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner of the mobile-binding and register pages: its items, each with a picture.
 */
public class UpdateMobileBannerModel {

    private List<Content> content = new ArrayList<Content>();

    public List<Content> getContent() {
        return content;
    }

    public static class Content {
        private String md_pic;

        public String getMd_pic() {
            return md_pic;
        }
    }
}
