/*
 * Read-only result of claiming the newcomer gift; with getters and no setters, its two fields are
 * filled by a reflective parser.
 */
package cn.fendedex.zuhao.vo.model.user;

/**
 * app.getNewcomerGift 的结果：ok 为领取成功，url 为去使用的页面
 */
public class GetNewcomerGiftModel {
    private boolean ok;
    private String url;

    public boolean isOk() {
        return ok;
    }

    public String getUrl() {
        return url;
    }
}
