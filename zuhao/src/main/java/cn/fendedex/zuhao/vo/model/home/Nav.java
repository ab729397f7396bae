/*
 * Plain holder for a navigation entry: its label, picture and target page.
 */
package cn.fendedex.zuhao.vo.model.home;

/**
 * 导航入口（首页导航、个人中心服务）
 */
public class Nav {
    public String title;
    public String pic_url;
    public String target_url;
}
