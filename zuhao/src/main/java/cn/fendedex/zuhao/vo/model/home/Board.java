/*
 * Plain holder for one carousel picture and the page that tapping it opens.
 */
package cn.fendedex.zuhao.vo.model.home;

/**
 * 轮播图
 */
public class Board {
    public String pic_url;
    public String target_url;
}
