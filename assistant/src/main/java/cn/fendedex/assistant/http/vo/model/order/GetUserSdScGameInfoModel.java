package cn.fendedex.assistant.http.vo.model.order;

import java.io.Serializable;

/**
 * A game the user has bought first-recharge accounts of, for topping them up again.
 */
public class GetUserSdScGameInfoModel implements Serializable {

    private String game_id;
    private String game_name;
    private String game_pic;
    private int order_count;

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_pic() {
        return game_pic;
    }

    public int getOrder_count() {
        return order_count;
    }
}
