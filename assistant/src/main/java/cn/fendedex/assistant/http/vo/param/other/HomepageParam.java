/*
 * Gathers the inputs of one homepage request: a user, two lists naming installed games, three
 * banner or link tags and a seller id, each stored by its setter without a check.
 */
package cn.fendedex.assistant.http.vo.param.other;

import cn.fendedex.base.http.base.BaseParam;
import java.util.List;

/**
 * The homepage request: the user, the installed games and the tags of the banners to fill.
 */
public class HomepageParam extends BaseParam {

    private int uid;
    /**
     * The setter keeps the caller's list itself, so later changes to that list show here.
     */
    private List<String> game_ids;
    private List<String> pkg_code;
    private String head_slider_tag;
    private String middle_slider_tag;
    /**
     * An int, so left unset it is 0 rather than absent.
     */
    private int seller_uid;
    private String text_link_tag;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setGame_ids(List<String> game_ids) {
        this.game_ids = game_ids;
    }

    public void setPkg_code(List<String> pkg_code) {
        this.pkg_code = pkg_code;
    }

    public void setHead_slider_tag(String head_slider_tag) {
        this.head_slider_tag = head_slider_tag;
    }

    public void setMiddle_slider_tag(String middle_slider_tag) {
        this.middle_slider_tag = middle_slider_tag;
    }

    public void setSeller_uid(int seller_uid) {
        this.seller_uid = seller_uid;
    }

    public void setText_link_tag(String text_link_tag) {
        this.text_link_tag = text_link_tag;
    }
}
