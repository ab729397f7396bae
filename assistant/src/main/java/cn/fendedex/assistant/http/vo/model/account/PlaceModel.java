package cn.fendedex.assistant.http.vo.model.account;

import java.io.Serializable;

/**
 * An official cooperation channel (a place that sells its own accounts).
 */
public class PlaceModel implements Serializable {

    private String channel_id;
    private String name;
    private String icon;
    private String desc;

    public String getChannel_id() {
        return channel_id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }
}
