/*
 * Holds what a login returns behind getters only, with no setters; RegisterModel extends it, so a
 * registration answer carries these fields plus its own message. Unset booleans read false and uid
 * reads 0.
 */
package cn.fendedex.assistant.http.vo.model.user;

import java.io.Serializable;

/**
 * A login: the member, the token and the newcomer gift state.
 */
public class LoginModel implements Serializable {

    private int uid;
    /**
     * The token is stored as given; nothing here checks it.
     */
    private String token;
    private String nickname;
    private String mobile;
    private String head_img;
    private String qq;
    /**
     * Getter names differ: some keep the is prefix twice, as isIs_set_pay_passwd(), while others
     * drop it, as is_set_pwd_question(), so search by field name.
     */
    private boolean is_set_pay_passwd;
    private boolean is_set_pwd_question;
    private boolean has_follow_wx;
    private boolean is_black_list_user;
    private boolean had_auth;
    private boolean send_redenvelope;
    /**
     * newcomer_guide_url is a plain string and is null when never set.
     */
    private String newcomer_guide_url;
    private boolean is_exist;

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getQq() {
        return qq;
    }

    public boolean isIs_set_pay_passwd() {
        return is_set_pay_passwd;
    }

    public boolean is_set_pwd_question() {
        return is_set_pwd_question;
    }

    public boolean isHas_follow_wx() {
        return has_follow_wx;
    }

    public boolean is_black_list_user() {
        return is_black_list_user;
    }

    public boolean isHad_auth() {
        return had_auth;
    }

    public boolean isSend_redenvelope() {
        return send_redenvelope;
    }

    public String getNewcomer_guide_url() {
        return newcomer_guide_url;
    }

    public boolean is_exist() {
        return is_exist;
    }
}
