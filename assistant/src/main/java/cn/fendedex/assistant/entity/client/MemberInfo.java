/*
 * Holds the member's id, token, profile fields and flags behind plain getters and setters, with no
 * logic of its own. Being Serializable, the whole member can travel as one object, and every field
 * starts at 0, false or null until set.
 */
package cn.fendedex.assistant.entity.client;

import java.io.Serializable;

/**
 * The logged-in member as the app keeps it; uid 0 when nobody is logged in.
 */
public class MemberInfo implements Serializable {

    private int uid;
    private String token;
    private String nickname;
    private String mobile;
    private String head_img;
    /**
     * Like the other booleans, false unless set, so an unfilled member reads as having none of
     * these.
     */
    private boolean setPayPassword;
    private boolean passwordQuestion;
    private String qq;
    private boolean has_follow_wx;
    private boolean is_black_list_user;
    private boolean had_auth;
    /**
     * Has a getter but no setter, so from outside the class only reflection, such as a JSON or
     * Java deserializer, can fill it; otherwise it stays 0.
     */
    private int unread_count;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public boolean isSetPayPassword() {
        return setPayPassword;
    }

    public void setSetPayPassword(boolean setPayPassword) {
        this.setPayPassword = setPayPassword;
    }

    public boolean isPasswordQuestion() {
        return passwordQuestion;
    }

    public void setPasswordQuestion(boolean passwordQuestion) {
        this.passwordQuestion = passwordQuestion;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public boolean isHas_follow_wx() {
        return has_follow_wx;
    }

    public void setHas_follow_wx(boolean has_follow_wx) {
        this.has_follow_wx = has_follow_wx;
    }

    /**
     * Shares the field's own name rather than following the isX pattern of the other boolean
     * getters.
     */
    public boolean is_black_list_user() {
        return is_black_list_user;
    }

    public void setIs_black_list_user(boolean is_black_list_user) {
        this.is_black_list_user = is_black_list_user;
    }

    public boolean isHad_auth() {
        return had_auth;
    }

    public void setHad_auth(boolean had_auth) {
        this.had_auth = had_auth;
    }

    public int getUnread_count() {
        return unread_count;
    }
}
