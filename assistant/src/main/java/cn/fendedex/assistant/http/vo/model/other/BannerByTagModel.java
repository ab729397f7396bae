package cn.fendedex.assistant.http.vo.model.other;

import java.io.Serializable;

/**
 * A banner (or navigation entry) of a tag: its picture, link, name and the time window it is shown in ("yyyy-MM-dd HH:mm:ss").
 */
public class BannerByTagModel implements Serializable {

    private String image_url;
    private String link;
    private String name;
    private String start_time;
    private String end_time;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
