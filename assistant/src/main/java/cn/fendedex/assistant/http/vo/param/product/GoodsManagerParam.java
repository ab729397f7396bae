/*
 * Paging request for the user's products; the setters store start, size and status unchanged.
 */
package cn.fendedex.assistant.http.vo.param.product;

import cn.fendedex.base.http.base.BaseParam;

/**
 * A page of the user's products of a status (-99: all).
 */
public class GoodsManagerParam extends BaseParam {

    private int uid;
    private int start_no;
    private int page_size;
    /**
     * Left unset, this is 0, not -99, so a caller wanting every status must set it.
     */
    private int status;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setStart_no(int start_no) {
        this.start_no = start_no;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
