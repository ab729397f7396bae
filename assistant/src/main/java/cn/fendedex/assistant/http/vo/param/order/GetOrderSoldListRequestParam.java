package cn.fendedex.assistant.http.vo.param.order;

import cn.fendedex.base.http.base.BaseParam;

/**
 * A page of the orders the user sold, of one status (and, filtered, of a game and product type).
 */
public class GetOrderSoldListRequestParam extends BaseParam {

    private int uid;
    private int start_no;
    private int page_size;
    private int order_status;
    private String game_id;
    private String product_type_id;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setStart_no(int start_no) {
        this.start_no = start_no;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }
}
