package cn.fendedex.assistant.http.vo.param.product;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The user whose goods on sale are asked for.
 */
public class MyProductSellInfoParam extends BaseParam {

    private int uid;

    public void setUid(int uid) {
        this.uid = uid;
    }
}
