/*
 * Builds gift requests and sends each through a fresh ApiRequest that reports to the one callback
 * given to the constructor. The list requests share the page builder and the list type, so the
 * callback tells them apart only by request code.
 */
package cn.fendedex.assistant.http.client;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import cn.fendedex.assistant.entity.gift.Gift;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.param.gift.GiftListParam;
import cn.fendedex.base.http.base.BaseParam;

/**
 * Gift packages: a game's (request code 102 by package, 104 by game id), the user's taken (105)
 * and reserved (109) ones, a page at a time, and the count of the user's gifts (108, an Integer).
 */
public class GiftHttpClient {

    /**
     * The anonymous TypeToken subclass keeps the element type through erasure, so Gson parses the
     * reply's data into Gift objects rather than plain maps.
     */
    private static final Type GIFT_LIST = new TypeToken<List<Gift>>() {
    }.getType();

    private final ResponseCallback callback;

    public GiftHttpClient(ResponseCallback callback) {
        this.callback = callback;
    }

    public void requestGiftCount() {
        new ApiRequest(callback).request(108, "gift.my_count", new BaseParam(), Integer.class);
    }

    public void requestGiftsByPackageName(String packageName, int page, int pageSize) {
        GiftListParam param = page(page, pageSize);
        // Only the package filter is set and game_id keeps its default; code 102 rather than 104
        // is what separates this gift.list answer from the by-game one.
        param.package_code = packageName;
        new ApiRequest(callback).request(102, "gift.list", param, GIFT_LIST);
    }

    public void requestGiftsByGameId(String gameId, int page, int pageSize) {
        GiftListParam param = page(page, pageSize);
        param.game_id = gameId;
        new ApiRequest(callback).request(104, "gift.list", param, GIFT_LIST);
    }

    public void requestTakenGifts(int page, int pageSize) {
        new ApiRequest(callback).request(105, "gift.taken", page(page, pageSize), GIFT_LIST);
    }

    public void requestReservedGifts(int page, int pageSize) {
        new ApiRequest(callback).request(109, "gift.reserved", page(page, pageSize), GIFT_LIST);
    }

    private static GiftListParam page(int page, int pageSize) {
        GiftListParam param = new GiftListParam();
        // The page number goes out unchanged as start_no; for example page 2 with size 20 sends
        // start_no 2 and page_size 20.
        param.start_no = page;
        param.page_size = pageSize;
        return param;
    }
}
