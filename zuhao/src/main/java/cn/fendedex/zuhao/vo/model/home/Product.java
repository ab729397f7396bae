/*
 * Plain holder for one account offered for rent, with price, guarantee, seller level, trade hours
 * and link; price_hour is an integer in fen, so 1250 means 12.50 yuan per hour.
 */
package cn.fendedex.zuhao.vo.model.home;

/**
 * 账号商品
 */
public class Product {
    public String game_pic;
    public String name;
    // 每小时租金，单位分
    public int price_hour;
    public double seller_guarantee_amount;
    public int sell_level;
    public int trade_hour;
    public String target_url;
}
