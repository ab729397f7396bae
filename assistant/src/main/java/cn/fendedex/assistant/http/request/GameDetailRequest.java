/*
 * Builds game and product requests, each on a fresh ApiRequest answering the callback given to the
 * constructor. load wraps that callback so the publish filter reaches GameListCache before the
 * caller gets it, while the other three methods hand the callback over directly. load and the
 * publish pre-check both use the default request code 1000, so a callback serving both tells them
 * apart by the method name passed back in params.
 */
package cn.fendedex.assistant.http.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.GetGameDetailModel;
import cn.fendedex.assistant.http.vo.model.product.MyScModel;
import cn.fendedex.assistant.http.vo.model.product.ProductFilterModel;
import cn.fendedex.assistant.http.vo.model.product.PublishTipModel;
import cn.fendedex.assistant.http.vo.param.game.GetGameItemInfoParam;
import cn.fendedex.assistant.http.vo.param.product.MyScParam;
import cn.fendedex.assistant.http.vo.param.product.PublishTipParam;
import cn.fendedex.assistant.util.GameListCache;
import cn.fendedex.base.http.base.BaseParam;

/**
 * A game's detail tab, the user's first-recharge accounts, the publish pre-check, and the publish
 * attributes that the start loads ahead into the GameListCache.
 */
public class GameDetailRequest {

    private final ResponseCallback callback;

    public GameDetailRequest(ResponseCallback callback) {
        this.callback = callback;
    }

    /** loads the publish attributes into the GameListCache, then answers the callback */
    public void load() {
        new ApiRequest(new ResponseCallback() {
            @Override
            public void onSuccess(int requestCode, Object model, Object... params) throws Exception {
                // Stored first and only on success; an error or an answer without data is
                // forwarded without touching GameListCache.
                GameListCache.saveProductFilter((ProductFilterModel) model);
                if (callback != null) {
                    callback.onSuccess(requestCode, model, params);
                }
            }

            @Override
            public void onError(int requestCode, Exception e, Object... params) {
                if (callback != null) {
                    callback.onError(requestCode, e, params);
                }
            }

            @Override
            public void onFinish(int requestCode, Object... params) {
                if (callback != null) {
                    callback.onFinish(requestCode, params);
                }
            }
        }).request("product.get_publish_filter", new BaseParam(), ProductFilterModel.class);
    }

    /** request code 889965, a GetGameDetailModel */
    public void getGameDetail(String gameId) {
        // The same param class as AccountGameRequest.getGameItemInfo, with only the game id set.
        GetGameItemInfoParam param = new GetGameItemInfoParam();
        param.setGame_id(gameId);
        new ApiRequest(callback).request(889965, "game.get_game_detail", param, GetGameDetailModel.class);
    }

    /** request code 354456684, a list of MyScModel */
    public void send(MyScParam param) {
        // The anonymous TypeToken subclass is built on each call and is what keeps MyScModel as
        // the element type through erasure.
        new ApiRequest(callback).request(354456684, "product.my_sc_list", param,
                new TypeToken<List<MyScModel>>() {
                }.getType());
    }

    /** the publish pre-check, a PublishTipModel */
    public void request(PublishTipParam param) {
        // The three-argument form, so this answer carries code 1000, the same as load.
        new ApiRequest(callback).request("product.publish_tip", param, PublishTipModel.class);
    }
}
