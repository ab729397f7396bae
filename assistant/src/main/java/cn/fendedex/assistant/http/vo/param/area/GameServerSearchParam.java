/*
 * Builds a server query through setters only; the class has no getters, so its private fields are
 * read back only by reflection. Any field left unset stays null, or 0 for uid.
 */
package cn.fendedex.assistant.http.vo.param.area;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The servers of a game, by keyword (partition_search) or by group (partition_list), for a
 * channel or a goods subtype.
 */
public class GameServerSearchParam extends BaseParam {
    private int uid;
    private String mobile;
    private String qq;
    private String game_id;
    private String channel_id;
    private String product_subtype_id;
    /**
     * group_id and key are set according to the kind of query; nothing here stops both from being
     * set at once.
     */
    private String group_id;
    private String key;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setProduct_subtype_id(String product_subtype_id) {
        this.product_subtype_id = product_subtype_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
