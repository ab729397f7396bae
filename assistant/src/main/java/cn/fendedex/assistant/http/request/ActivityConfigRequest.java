/*
 * Builds the pages' config and payment requests, each sent by a fresh ApiRequest whose answer
 * reaches the callback passed in. Every banner method goes through requestBanners to
 * app.banner_by_tag with the shared list type. The homepage request wraps the callback so the
 * model is handed to HomepageCache before the caller sees it. Eight banner methods and parseCode
 * use the default request code 1000, so a callback serving several of them must read the param
 * passed back in params to know which one answered.
 */
package cn.fendedex.assistant.http.request;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.order.PayModel;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.other.DiscoveryModel;
import cn.fendedex.assistant.http.vo.model.other.HomepageModel;
import cn.fendedex.assistant.http.vo.param.order.OrderPayParam;
import cn.fendedex.assistant.http.vo.param.other.BannerByTagParam;
import cn.fendedex.assistant.http.vo.param.other.HomepageParam;
import cn.fendedex.assistant.http.vo.param.other.ParseCodeParam;
import cn.fendedex.assistant.util.HomepageCache;
import cn.fendedex.base.http.base.BaseParam;

/**
 * The pages' configured content: banners by tag (splash, equipment games, the game lists), the
 * discover page, the homepage, share codes; also card payment of an order.
 */
public class ActivityConfigRequest {

    /**
     * Package-visible so that AccountGameRequest parses its banner replies into the same list of
     * BannerByTagModel.
     */
    static final Type BANNER_LIST = new TypeToken<List<BannerByTagModel>>() {
    }.getType();

    private final ResponseCallback callback;

    public ActivityConfigRequest(ResponseCallback callback) {
        this.callback = callback;
    }

    public void requestSplashBanner() {
        requestBanners(ApiRequest.DEFAULT_REQUEST_CODE, BannerByTagParam.TAG_SPLASH);
    }

    /** the equipment games' ads: request code 93235264, a list of banners */
    public void load() {
        requestBanners(93235264, BannerByTagParam.TAG_APP_EQUIP);
    }

    public void requestScConfig() {
        requestBanners(ApiRequest.DEFAULT_REQUEST_CODE, BannerByTagParam.TAG_GAMELIST_SC);
    }

    public void requestSdcConfig() {
        requestBanners(ApiRequest.DEFAULT_REQUEST_CODE, BannerByTagParam.TAG_GAMELIST_SDC);
    }

    public void requestDcConfig() {
        requestBanners(ApiRequest.DEFAULT_REQUEST_CODE, BannerByTagParam.TAG_GAMELIST_DC);
    }

    public void requestYxbConfig() {
        // The tag is given as a literal here, while the other banner methods take theirs from
        // BannerByTagParam constants.
        requestBanners(ApiRequest.DEFAULT_REQUEST_CODE, "app_gamelist_yxb");
    }

    public void requestLibaoConfig() {
        requestBanners(ApiRequest.DEFAULT_REQUEST_CODE, BannerByTagParam.TAG_GAMELIST_LIBAO);
    }

    public void requestDlConfig() {
        requestBanners(ApiRequest.DEFAULT_REQUEST_CODE, BannerByTagParam.TAG_GAMELIST_DL);
    }

    public void requestDefaultConfig() {
        requestBanners(ApiRequest.DEFAULT_REQUEST_CODE, BannerByTagParam.TAG_GAMELIST_ALL);
    }

    /** the discover page: request code 878745656, a DiscoveryModel */
    public void send() {
        // Sent with an empty BaseParam, so the discover page takes no argument from the caller.
        new ApiRequest(callback).request(878745656, "app.discover_page", new BaseParam(), DiscoveryModel.class);
    }

    /** the homepage: request code 65464156, a HomepageModel, kept for the next start */
    public void getHomepage(HomepageParam param) {
        new ApiRequest(new ResponseCallback() {
            @Override
            public void onSuccess(int requestCode, Object model, Object... params) throws Exception {
                // Saved before forwarding, and only on success; errors and answers without data
                // pass straight through and this request leaves HomepageCache alone.
                HomepageCache.save((HomepageModel) model);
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
        }).request(65464156, "app.homepage", param, HomepageModel.class);
    }

    /** what a copied share code points at, as a banner (name and link) */
    public void parseCode(ParseCodeParam param) {
        // The three-argument request form uses the default code 1000, the same code as the splash
        // and game-list banners.
        new ApiRequest(callback).request("app.parse_code", param, BannerByTagModel.class);
    }

    /** card payment of an order: request code 9656, a PayModel */
    public void pay(OrderPayParam param) {
        // The answer is parsed as a PayModel, the type that PayLauncher and WeixinPayLauncher take
        // to start a payment.
        new ApiRequest(callback).request(9656, "order.card_pay", param, PayModel.class);
    }

    private void requestBanners(int requestCode, String tag) {
        BannerByTagParam param = new BannerByTagParam();
        param.setTag(tag);
        // The splash and game-list methods all arrive here with code 1000; the callback gets
        // method and param back, so the param's tag tells them apart.
        new ApiRequest(callback).request(requestCode, "app.banner_by_tag", param, BANNER_LIST);
    }
}
