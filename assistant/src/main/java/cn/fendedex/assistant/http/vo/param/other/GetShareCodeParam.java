package cn.fendedex.assistant.http.vo.param.other;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The share code of a page to keep on the server (type 1 a product), so that the code leads
 * back to the page.
 */
public class GetShareCodeParam extends BaseParam {
    private int type;
    private String product_id;
    private String code;

    public void setType(int type) {
        this.type = type;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
