/*
 * One push message saved on the device; extending LitePal's DataSupport lets each instance be
 * saved and queried as a table row.
 */
package cn.fendedex.zuhao.vo.db;

import org.litepal.crud.DataSupport;

/**
 * 本地保存的推送消息，uid 小于等于 0 为全体消息
 */
public class Msg extends DataSupport {
    public int uid;
    public String title;
    public String brief;
    public String url;
    // 毫秒
    public long ctime;
}
