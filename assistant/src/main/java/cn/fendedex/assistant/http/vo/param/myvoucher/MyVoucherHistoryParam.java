/*
 * Carries the same uid, start_no and page_size fields as SubscribeListParam, but as private fields
 * behind getters and setters. Each int stays 0 when its setter is never called.
 */
package cn.fendedex.assistant.http.vo.param.myvoucher;

import cn.fendedex.base.http.base.BaseParam;

public class MyVoucherHistoryParam extends BaseParam{
    private int uid;
    private int start_no;
    private int page_size;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getStart_no() {
        return start_no;
    }

    public void setStart_no(int start_no) {
        this.start_no = start_no;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }
}
