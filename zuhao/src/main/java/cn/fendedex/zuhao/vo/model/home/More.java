/*
 * Holder for a "more" row whose title and link are set together by its constructor.
 */
package cn.fendedex.zuhao.vo.model.home;

/**
 * “更多”行
 */
public class More {
    public String title;
    public String target_url;

    public More(String title, String target_url) {
        this.title = title;
        this.target_url = target_url;
    }
}
