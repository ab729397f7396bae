/*
 * Plain holder for one game or video VIP entry, with its icon, product count, two tagged links and
 * its own target page.
 */
package cn.fendedex.zuhao.vo.model.home;

/**
 * 热门游戏、视频VIP
 */
public class Game {
    public String icon_url;
    public String game_name;
    public int product_count;
    public String tag1;
    public String tag1_url;
    public String tag2;
    public String tag2_url;
    public String target_url;
}
