package cn.fendedex.assistant.http.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.game.AccountGameModel;
import cn.fendedex.assistant.http.vo.model.game.GameItemInfoModel;
import cn.fendedex.assistant.http.vo.param.game.GetGameItemInfoParam;
import cn.fendedex.assistant.http.vo.param.other.BannerByTagParam;
import cn.fendedex.base.http.base.BaseParam;

/**
 * The games of the user's accounts, a page's banners, and what a game has on sale.
 */
public class AccountGameRequest {

    private final ResponseCallback callback;

    public AccountGameRequest(ResponseCallback callback) {
        this.callback = callback;
    }

    /** the games the user has accounts of: request code 101011, a list of AccountGameModel */
    public void request() {
        new ApiRequest(callback).request(101011, "account.my_games", new BaseParam(),
                new TypeToken<List<AccountGameModel>>() {
                }.getType());
    }

    /** the banners of a page (its page source, "gamelist_sc"...) */
    public void requestBanner(String pageSource) {
        BannerByTagParam param = new BannerByTagParam();
        param.setTag(pageSource);
        new ApiRequest(callback).request("app.banner_by_tag", param, ActivityConfigRequest.BANNER_LIST);
    }

    /** the goods counts of a game by kind: request code 36587687, a GameItemInfoModel */
    public void getGameItemInfo(String gameId) {
        GetGameItemInfoParam param = new GetGameItemInfoParam();
        param.setGame_id(gameId);
        new ApiRequest(callback).request(36587687, "game.get_game_item_info", param, GameItemInfoModel.class);
    }
}
