/*
 * Plain holder for one announcement: the text shown and the page it opens.
 */
package cn.fendedex.zuhao.vo.model.home;

/**
 * 公告
 */
public class Anno {
    public String title;
    public String target_url;
}
