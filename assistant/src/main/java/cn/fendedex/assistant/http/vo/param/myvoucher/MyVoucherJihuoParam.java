/*
 * Request parameters for one coupon action: the user's uid, a source type code, the game's id and
 * name, the coupon id and an account string. Each field is private, with a getter and a setter.
 * Strings that are never set stay null and ints stay 0. The class defines no allowed values for
 * source_type; it stores whatever int the caller gives it.
 */
package cn.fendedex.assistant.http.vo.param.myvoucher;

import cn.fendedex.base.http.base.BaseParam;

public class MyVoucherJihuoParam extends BaseParam{
    private int uid;
    private int source_type;
    private String game_id;
    private String game_name;
    private String coupon_id;
    private String account;

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getGame_id() {
        return game_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
