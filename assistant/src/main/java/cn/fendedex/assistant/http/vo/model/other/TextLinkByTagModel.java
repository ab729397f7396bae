/*
 * Holds the title-and-link pairs returned for a tag; only the nested TextLink implements
 * Serializable, so one link can be passed on alone but the wrapper cannot.
 */
package cn.fendedex.assistant.http.vo.model.other;

import java.util.List;

/**
 * The text links of a tag.
 */
public class TextLinkByTagModel {

    private List<TextLink> text_link_list;

    public List<TextLink> getText_link_list() {
        return text_link_list;
    }

    public static class TextLink implements java.io.Serializable {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
