package cn.fendedex.assistant.http.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.order.GetUserSdScGameInfoModel;
import cn.fendedex.assistant.http.vo.model.order.OrderGameProTypeModel;
import cn.fendedex.assistant.http.vo.param.game.GameSearchParam;
import cn.fendedex.assistant.http.vo.param.order.CancelOrderParam;
import cn.fendedex.assistant.http.vo.param.order.GetOrderGameProTypeParam;

/**
 * The user's orders: urging and cancelling one (a Boolean each), the games and product types of
 * the orders, and the games of the first-recharge accounts bought.
 */
public class CancelOrderRequest {

    private final ResponseCallback callback;

    public CancelOrderRequest(ResponseCallback callback) {
        this.callback = callback;
    }

    /** the games of the user's first-recharge accounts, by key and product type (empty: all) */
    public void request(String key, String productTypeId) {
        GameSearchParam param = new GameSearchParam();
        param.key = key;
        param.product_type_id = productTypeId;
        new ApiRequest(callback).request("order.my_sdsc_games", param,
                new TypeToken<List<GetUserSdScGameInfoModel>>() {
                }.getType());
    }

    /** request code 575235734 */
    public void urgeOrder(CancelOrderParam param) {
        new ApiRequest(callback).request(575235734, "order.urge", param, Boolean.class);
    }

    /** request code 354645445 */
    public void cancelOrder(CancelOrderParam param) {
        new ApiRequest(callback).request(354645445, "order.cancel", param, Boolean.class);
    }

    /** request code 2636532, a list of OrderGameProTypeModel */
    public void getOrderGameProType(GetOrderGameProTypeParam param) {
        new ApiRequest(callback).request(2636532, "order.get_game_pro_types", param,
                new TypeToken<List<OrderGameProTypeModel>>() {
                }.getType());
    }
}
