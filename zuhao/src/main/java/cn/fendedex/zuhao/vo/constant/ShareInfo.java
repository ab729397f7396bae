/*
 * Plain holder for the link, image, title and description of one share.
 */
package cn.fendedex.zuhao.vo.constant;

/**
 * 分享内容
 */
public class ShareInfo {
    public String url;
    public String img;
    public String title;
    public String desc;
}
