/*
 * Holds the personal center figures in one object: balance and locked amount, coupon, red packet
 * and SMS package counts, scores, order counts by buyer and seller state, seller level and service
 * entries. Its transient unread count is skipped by serializers that honor the modifier, such as
 * Gson, so it stays 0 until set locally.
 */
package cn.fendedex.zuhao.vo.model.home;

import java.util.List;

/**
 * app.user_center_page 返回的个人中心数据
 */
public class UcenterModel {
    public double balance;
    public double lock_amount;
    public int coupon_count;
    public int redpack_count;
    public int sms_pkg_count;
    public String sms_pkg_url;
    public int play_score;
    public int reputation_score;
    public int buyuser_refunding_order_count;
    public int buyuser_arbitrating_order_count;
    public int selluser_solving_order_count;
    public int selluser_arbitrating_order_count;
    public boolean uncivilized_rent_user;
    public int sell_level;
    public boolean reach_sign_line;
    public String promote_url;
    public String promote_icon;
    public List<Nav> services;

    // 本地未读消息数，不来自接口
    public transient int _temp_unReadMsgCount;
}
