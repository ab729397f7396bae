/*
 * Read-only login result: there are only getters, so values come from a reflective parser such as
 * the Gson call that builds it from a JSON user record. The pay-password flag keeps its raw field
 * name as its accessor.
 */
package cn.fendedex.zuhao.vo.model.user;

/**
 * account.login 返回的用户信息
 */
public class UserInfoModel {
    private int uid;
    private String token;
    private String head_img;
    private String nickname;
    private boolean is_set_pay_passwd;
    private String mobile;

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean is_set_pay_passwd() {
        return is_set_pay_passwd;
    }

    public String getMobile() {
        return mobile;
    }
}
