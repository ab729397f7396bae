package cn.fendedex.assistant.http.vo.param.product;

import cn.fendedex.base.http.base.BaseParam;

/**
 * Whether an account of a game may be sold as a sub-account.
 */
public class PublishSubAccountTipParam extends BaseParam {

    private String game_id;
    private String product_subtype_id;
    private String account;

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setProduct_subtype_id(String product_subtype_id) {
        this.product_subtype_id = product_subtype_id;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
