/*
 * Paged request parameters for a user: a uid, a start number and a page size.
 */
package cn.fendedex.assistant.http.vo.param.game;

import cn.fendedex.base.http.base.BaseParam;

public class SubscribeListParam extends BaseParam {

    public int uid;
    public int start_no;
    public int page_size;
}
