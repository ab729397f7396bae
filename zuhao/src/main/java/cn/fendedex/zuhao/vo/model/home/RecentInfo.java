/*
 * Plain holder for one recent deal line: the product type name and its description text.
 */
package cn.fendedex.zuhao.vo.model.home;

/**
 * 最近成交信息
 */
public class RecentInfo {
    public String product_type_name;
    public String description;
}
