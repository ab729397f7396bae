package cn.fendedex.assistant.entity.homepage;

import java.io.Serializable;

/**
 * The customer-service entry: its picture and the page it opens.
 */
public class KefuEnter implements Serializable {

    private String img_url;
    private String link;

    public String getImg_url() {
        return img_url;
    }

    public String getLink() {
        return link;
    }
}
