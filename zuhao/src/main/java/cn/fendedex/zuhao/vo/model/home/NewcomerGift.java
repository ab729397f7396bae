/*
 * Plain holder for one newcomer gift or coupon, with its picture and name.
 */
package cn.fendedex.zuhao.vo.model.home;

/**
 * 新人礼包、优惠券
 */
public class NewcomerGift {
    public String pic;
    public String name;
}
