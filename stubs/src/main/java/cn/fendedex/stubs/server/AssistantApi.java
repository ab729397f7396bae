package cn.fendedex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the apps' backend (see StubServer).
 * The assistant app's backend methods that its request helpers send, computed from the request
 * and the store. Tables (data.json): users (shared), games, products, banners, official_channels,
 * orders, gifts, user_gifts, share_codes, ads, stats; the object "assistant" holds the app
 * settings (what app.config answers), the publish attributes and the page paths. Page links in the
 * data are paths of this server's web pages.
 */
public class AssistantApi {

    /** product types, by product_type_id */
    static final String[] PRODUCT_TYPES = {"", "游戏币", "装备", "账号", "首充号", "首充号代充", "代充", "代练", "代金券"};
    static final int ORDER_UNPAID = 0;
    static final int ORDER_CANCELLED = 8;

    private final StubServer server;

    private AssistantApi(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        AssistantApi api = new AssistantApi(server);
        server.register("account.check_token", api::checkToken);
        server.register("account.send_sms_code", api::sendCode);
        server.register("account.send_voice_code", api::sendCode);
        server.register("account.sms_login", api::smsLogin);
        server.register("account.register", api::register);
        server.register("account.third_login", api::thirdLogin);
        server.register("account.modify_password", api::modifyPassword);
        server.register("account.bind_mobile", api::bindMobile);
        server.register("account.update_mobile", api::bindMobile);
        server.register("account.member_info", api::memberInfo);
        server.register("account.my_games", api::myGames);
        server.register("account.get_update_mobile_banner", api::updateMobileBanner);
        server.register("account.reset_password", AssistantApi::resetPassword);
        server.register("account.set_pwd_question", AssistantApi::setPwdQuestion);
        server.register("account.set_pay_password", AssistantApi::setPayPassword);
        server.register("account.modify_pay_password", AssistantApi::setPayPassword);
        server.register("account.real_name_auth", AssistantApi::realNameAuth);
        server.register("app.config", api::config);
        server.register("app.banner_by_tag", call -> api.banners(call.store, call.need("tag")));
        server.register("app.discover_page", api::discoverPage);
        server.register("app.homepage", api::homepage);
        server.register("app.parse_code", api::parseCode);
        server.register("app.page", api::page);
        server.register("app.adv", AssistantApi::adv);
        server.register("app.stat", AssistantApi::stat);
        server.register("game.get_game_item_info", AssistantApi::gameItemInfo);
        server.register("game.get_game_detail", api::gameDetail);
        server.register("order.card_pay", AssistantApi::cardPay);
        server.register("order.get_sell_order_list", AssistantApi::sellOrders);
        server.register("order.my_sdsc_games", AssistantApi::mySdScGames);
        server.register("order.urge", AssistantApi::urgeOrder);
        server.register("order.cancel", AssistantApi::cancelOrder);
        server.register("order.get_game_pro_types", AssistantApi::orderGameProTypes);
        server.register("order.arbitration_entry", call -> api.entry(call, "arbitration_path"));
        server.register("product.get_publish_filter", call -> call.store.object("assistant").get("publish_filter"));
        server.register("product.my_sc_list", AssistantApi::myScList);
        server.register("product.publish_tip", AssistantApi::publishTip);
        server.register("gift.my_count", call -> call.store.where("user_gifts", "uid", uid(call)).size());
        server.register("gift.list", AssistantApi::giftList);
        server.register("gift.taken", call -> myGifts(call, "taken"));
        server.register("gift.reserved", call -> myGifts(call, "reserved"));
    }

    // ---- account

    /** whether the token is still good; an unknown token is not an error here */
    Object checkToken(Call call) {
        return map("ok", call.store.userByToken(call.token()) != null);
    }

    /** a code by SMS or voice call for login, register or bindmobile (the type) */
    Object sendCode(Call call) throws ApiError {
        String mobile = mobile(call, "mobile");
        JsonObject owner = call.store.first("users", "mobile", mobile);
        if ("register".equals(call.str("type")) && owner != null) {
            throw new ApiError(1, "该手机号已注册，请直接登录");
        }
        if ("bindmobile".equals(call.str("type")) && owner != null
                && !owner.equals(call.store.userByToken(call.token()))) {
            throw new ApiError(1, "该手机号已绑定其他账号");
        }
        if ("findpwd".equals(call.str("type")) && owner == null) {
            throw new ApiError(1, "该手机号未注册");
        }
        call.store.sendSms(mobile);
        return map("is_send", true, "msg", "");
    }

    /** login by the code sent to the mobile; a mobile without an account gets a new one */
    Object smsLogin(Call call) throws ApiError {
        String mobile = mobile(call, "mobile");
        if (!call.store.checkSms(mobile, call.str("code"))) {
            throw new ApiError(1, "验证码错误或已失效");
        }
        JsonObject user = call.store.first("users", "mobile", mobile);
        boolean existed = user != null;
        if (!existed) {
            user = newUser(call.store, "mobile", mobile);
        }
        return login(call, user, existed);
    }

    Object register(Call call) throws ApiError {
        String mobile = mobile(call, "mobile");
        String password = call.need("password");
        if (!password.matches("\\S{6,16}")) {
            throw new ApiError(1, "密码为6-16位字符");
        }
        if (call.store.first("users", "mobile", mobile) != null) {
            throw new ApiError(1, "该手机号已注册，请直接登录");
        }
        String invite = call.str("invite_code");
        JsonObject inviter = invite == null || invite.isEmpty() ? null : call.store.first("users", "uid", invite);
        if (invite != null && !invite.isEmpty() && inviter == null) {
            throw new ApiError(1, "邀请码不存在");
        }
        if (!call.store.checkSms(mobile, call.str("code"))) {
            throw new ApiError(1, "验证码错误或已失效");
        }
        JsonObject user = newUser(call.store, "mobile", mobile);
        user.addProperty("passwd", password);
        user.addProperty("invite_uid", inviter == null ? null : text(inviter, "uid"));
        Map<String, Object> data = login(call, user, false);
        data.put("red_envelope_msg", inviter == null ? "" : "邀请注册红包已发放到您的账户");
        return data;
    }

    /** login by a third party's openid (type "qq"); a new openid gets a new account */
    Object thirdLogin(Call call) throws ApiError {
        String type = call.need("type");
        if (!type.equals("qq")) {
            throw new ApiError(1, "参数错误：type");
        }
        String openid = call.need("openid");
        call.need("access_token");
        JsonObject user = call.store.first("users", "qq_openid", openid);
        boolean existed = user != null;
        if (!existed) {
            user = newUser(call.store, "qq_openid", openid);
        }
        return login(call, user, existed);
    }

    Object modifyPassword(Call call) throws ApiError {
        JsonObject user = call.user();
        if (!call.need("old_password").equals(text(user, "passwd"))) {
            throw new ApiError(1, "原密码错误");
        }
        String password = call.need("new_password");
        if (!password.matches("\\S{6,16}")) {
            throw new ApiError(1, "密码为6-16位字符");
        }
        user.addProperty("passwd", password);
        return true;
    }

    /** binds a mobile by its code; changing a bound one also needs the code sent to the old one */
    Object bindMobile(Call call) throws ApiError {
        JsonObject user = call.user();
        String mobile = mobile(call, "mobile");
        JsonObject owner = call.store.first("users", "mobile", mobile);
        if (owner != null && owner != user) {
            throw new ApiError(1, "该手机号已绑定其他账号");
        }
        String old = text(user, "mobile");
        if (call.path.equals("account.update_mobile")) {
            if (old == null || !call.store.checkSms(old, call.str("old_code"))) {
                throw new ApiError(1, "原手机号验证码错误或已失效");
            }
        } else if (old != null && !old.isEmpty()) {
            throw new ApiError(1, "已绑定手机号，请更换手机号");
        }
        if (!call.store.checkSms(mobile, call.str("code"))) {
            throw new ApiError(1, "验证码错误或已失效");
        }
        user.addProperty("mobile", mobile);
        boolean gift = !flag(user, "bind_gift_taken");
        user.addProperty("bind_gift_taken", true);
        return map("ok", true, "send_redenvelope", gift, "newcomer_guide_url", gift ? url(call, "newcomer_path") : null);
    }

    Object memberInfo(Call call) throws ApiError {
        JsonObject user = call.user();
        Map<String, Object> member = member(user);
        member.put("setPayPassword", text(user, "pay_passwd") != null);
        member.put("passwordQuestion", flag(user, "pwd_question"));
        member.put("unread_count", user.has("unread_count") ? user.get("unread_count").getAsInt() : 0);
        return member;
    }

    /** the games the user sells accounts of, with how many */
    Object myGames(Call call) throws ApiError {
        String uid = text(call.user(), "uid");
        Map<String, Map<String, Object>> games = new LinkedHashMap<>();
        for (JsonObject product : call.store.where("products", "seller_uid", uid)) {
            if (!"3".equals(text(product, "product_type_id"))) {
                continue;
            }
            JsonObject game = call.store.first("games", "game_id", text(product, "game_id"));
            Map<String, Object> row = games.computeIfAbsent(text(product, "game_id"), id -> map(
                    "game_id", id, "game_name", text(game, "game_name"), "game_pic", text(game, "game_pic"),
                    "account_count", 0));
            row.put("account_count", (Integer) row.get("account_count") + 1);
        }
        return new ArrayList<>(games.values());
    }

    /** the banner of the binding and register pages, by tag "update_mobile": {content: [{md_pic}]} */
    Object updateMobileBanner(Call call) {
        List<Map<String, Object>> content = new ArrayList<>();
        for (JsonObject banner : banners(call.store, "update_mobile")) {
            content.add(map("md_pic", text(banner, "image_url"), "link", text(banner, "link")));
        }
        return map("content", content);
    }

    /** a new login password by the code sent to the account's mobile */
    static Object resetPassword(Call call) throws ApiError {
        String mobile = mobile(call, "mobile");
        JsonObject user = call.store.first("users", "mobile", mobile);
        if (user == null) {
            throw new ApiError(1, "该手机号未注册");
        }
        String password = call.need("new_password");
        if (!password.matches("\\S{6,16}")) {
            throw new ApiError(1, "密码为6-16位字符");
        }
        if (!call.store.checkSms(mobile, call.str("code"))) {
            throw new ApiError(1, "验证码错误或已失效");
        }
        user.addProperty("passwd", password);
        return true;
    }

    static Object setPwdQuestion(Call call) throws ApiError {
        JsonObject user = call.user();
        user.addProperty("pwd_question", call.need("question"));
        user.addProperty("pwd_answer", call.need("answer"));
        return true;
    }

    /** sets the pay password (six digits); changing one needs the one set before */
    static Object setPayPassword(Call call) throws ApiError {
        JsonObject user = call.user();
        String old = text(user, "pay_passwd");
        if (call.path.equals("account.modify_pay_password")) {
            if (old == null || !old.equals(call.str("old_password"))) {
                throw new ApiError(1, "原支付密码错误");
            }
        } else if (old != null) {
            throw new ApiError(1, "已设置支付密码");
        }
        String password = call.need("new_password");
        if (!password.matches("\\d{6}")) {
            throw new ApiError(1, "支付密码为6位数字");
        }
        user.addProperty("pay_passwd", password);
        return true;
    }

    /** the real-name check: a name and an 18-character ID card number whose check digit fits */
    static Object realNameAuth(Call call) throws ApiError {
        JsonObject user = call.user();
        String name = call.need("real_name");
        String idCard = call.need("id_card").toUpperCase(Locale.ROOT);
        if (!idCard.matches("\\d{17}[\\dX]")) {
            throw new ApiError(1, "身份证号码格式有误");
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        if ("10X98765432".charAt(sum % 11) != idCard.charAt(17)) {
            throw new ApiError(1, "身份证号码有误");
        }
        user.addProperty("real_name", name);
        user.addProperty("had_auth", true);
        return true;
    }

    // ---- app pages

    Object config(Call call) {
        JsonObject settings = call.store.object("assistant").get("app_config").getAsJsonObject().deepCopy();
        for (String key : new String[]{"trade_cost_help_url", "trade_cost_help_url_yxb", "sell_process_guide_url"}) {
            if (settings.has(key)) {
                settings.addProperty(key, url(call, settings.get(key).getAsString()));
            }
        }
        JsonObject kefu = settings.getAsJsonObject("kefu_enter");
        if (kefu != null && kefu.has("link")) {
            kefu.addProperty("link", url(call, kefu.get("link").getAsString()));
        }
        JsonObject search = settings.getAsJsonObject("search_text_and_url");
        if (search != null && search.has("url")) {
            search.addProperty("url", url(call, search.get("url").getAsString()));
        }
        return settings;
    }

    /** the banners of a tag that are shown now, their links this server's */
    List<JsonObject> banners(Store store, String tag) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        List<JsonObject> shown = new ArrayList<>();
        for (JsonObject banner : store.where("banners", "tag", tag)) {
            String start = text(banner, "start_time");
            String end = text(banner, "end_time");
            if ((start == null || start.compareTo(now) <= 0) && (end == null || end.compareTo(now) >= 0)) {
                JsonObject copy = banner.deepCopy();
                copy.addProperty("link", url(server, text(banner, "link")));
                shown.add(copy);
            }
        }
        return shown;
    }

    Object discoverPage(Call call) {
        return map("head_banner", banners(call.store, "discover_head_banner"),
                "middle_nav", banners(call.store, "discover_middle_nav"),
                "bottom_nav", banners(call.store, "discover_bottom_nav"));
    }

    /** the homepage: banners by the tags asked for, goods, channels, and the games installed here */
    Object homepage(Call call) throws ApiError {
        Store store = call.store;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("head_slider_list", banners(store, call.str("head_slider_tag")));
        data.put("middle_slider_list", banners(store, call.str("middle_slider_tag")));
        List<JsonObject> headAd = banners(store, "app_index_head_ad");
        data.put("app_index_head_ad", headAd.isEmpty() ? null : headAd.get(0));
        data.put("app_index_nav", banners(store, "app_index_nav"));
        data.put("app_index_topic", banners(store, "app_index_topic"));
        data.put("app_index_text_nav", banners(store, "app_index_text_nav"));
        data.put("subscribe_games", banners(store, "subscribe_games"));
        data.put("newcomer_arr", banners(store, "HOME_NEW_USER"));
        data.put("time_limited_free", banners(store, "HOME_TIME_LIMITED_FREE"));
        List<Map<String, Object>> links = new ArrayList<>();
        for (JsonObject banner : banners(store, "text_link_" + call.str("text_link_tag"))) {
            links.add(map("title", text(banner, "name"), "link", text(banner, "link")));
        }
        data.put("text_link_list", links);
        data.put("trade_count", store.where("orders", "order_status", 6).size());
        data.put("official_ch_arr", store.table("official_channels"));
        List<Map<String, Object>> hot = new ArrayList<>();
        for (JsonObject product : store.table("products")) {
            JsonObject game = store.first("games", "game_id", text(product, "game_id"));
            if (hot.size() < 4) {
                hot.add(map("product_id", text(product, "product_id"), "product_title", text(product, "product_title"),
                        "product_price", product.get("product_price").getAsDouble(), "game_id", text(product, "game_id"),
                        "game_name", text(game, "game_name"), "game_pic", text(game, "game_pic")));
            }
        }
        data.put("hot_product", hot);
        List<String> ids = strings(call.param.get("game_ids"));
        List<String> packages = strings(call.param.get("pkg_code"));
        List<Map<String, Object>> local = new ArrayList<>();
        List<Map<String, Object>> ranks = new ArrayList<>();
        for (JsonObject game : store.table("games")) {
            String id = text(game, "game_id");
            if (ids.contains(id) || packages.contains(text(game, "package_code"))) {
                local.add(localGame(store, game));
            }
            ranks.add(map("game_id", id, "game_name", text(game, "game_name"), "game_pic", text(game, "game_pic")));
        }
        data.put("local_game_info", local);
        data.put("local_game_link_txt", local.isEmpty() ? "" : "查看本机游戏的全部商品");
        data.put("new_game_rank_list", ranks);
        data.put("hot_game_rank_list", ranks);
        data.put("is_show_download", settings(store).get("download_switch").getAsInt() > 0);
        return data;
    }

    /** what a share code points at */
    Object parseCode(Call call) throws ApiError {
        JsonObject code = call.store.first("share_codes", "code", call.need("code"));
        if (code == null) {
            throw new ApiError(1, "口令无效或已过期");
        }
        return map("name", text(code, "name"), "image_url", text(code, "image_url"), "link", url(server, text(code, "link")));
    }

    /** an app page by position: 1 the account zone, 9 the official channels */
    Object page(Call call) throws ApiError {
        Store store = call.store;
        int position = call.num("position", 0);
        Map<String, Object> data = new LinkedHashMap<>();
        List<JsonObject> products = new ArrayList<>();
        if (position == 1) {
            data.put("slide_list", banners(store, "app_account"));
            List<Map<String, Object>> games = new ArrayList<>();
            for (JsonObject game : store.table("games")) {
                if (count(store, text(game, "game_id"), "3") > 0) {
                    games.add(map("id", text(game, "game_id"), "fullname", text(game, "game_name"), "icon", text(game, "game_pic")));
                }
            }
            data.put("hot_game_list", games);
            products = store.where("products", "product_type_id", "3");
        } else if (position == 9) {
            for (JsonObject product : store.table("products")) {
                if (product.has("official_ch_id")) {
                    products.add(product);
                }
            }
        } else {
            throw new ApiError(1, "页面不存在：" + position);
        }
        data.put("official_ch_arr", store.table("official_channels"));
        data.put("recommend_products", products);
        return data;
    }

    /** the ad network's ad of the type asked for, none when it has none */
    static Object adv(Call call) {
        JsonElement app = call.param.get("app_info");
        String type = app != null && app.isJsonObject() ? text(app.getAsJsonObject(), "ad_type_id") : null;
        JsonObject ad = call.store.first("ads", "ad_type_id", type);
        return ad == null ? null : map("image_url", text(ad, "image_url"), "click_url", text(ad, "click_url"));
    }

    static Object stat(Call call) throws ApiError {
        JsonObject row = new JsonObject();
        row.addProperty("event", call.need("event"));
        row.addProperty("name", call.str("name"));
        row.addProperty("link", call.str("link"));
        call.store.insert("stats", row);
        return true;
    }

    // ---- games

    /** a game's goods counts by kind, its gifts and what may be published of it */
    static Object gameItemInfo(Call call) throws ApiError {
        JsonObject game = game(call);
        String id = text(game, "game_id");
        Store store = call.store;
        Map<String, Object> data = map("game_id", id, "game_name", text(game, "game_name"),
                "game_pic_url", text(game, "game_pic"),
                "coin_product_count", count(store, id, "1"), "equip_product_count", count(store, id, "2"),
                "account_product_count", count(store, id, "3"), "sc_product_count", count(store, id, "4"),
                "sd_product_count", count(store, id, "5"), "dc_product_count", count(store, id, "6"),
                "dl_product_count", count(store, id, "7"), "coupon_product_count", count(store, id, "8"),
                "gift_count", store.where("gifts", "game_id", id).size(),
                "can_take_account", flag(game, "can_take_account"), "have_detail", flag(game, "have_detail"),
                "coupon_desc_image_url", text(game, "coupon_desc_image_url"));
        data.put("support_publish_info", map("game_id", id, "game_name", text(game, "game_name"),
                "game_pic", text(game, "game_pic"), "support_account_publish", flag(game, "support_account_publish"),
                "support_coin_publish", flag(game, "support_coin_publish"),
                "support_equip_publish", flag(game, "support_equip_publish")));
        return data;
    }

    Object gameDetail(Call call) throws ApiError {
        JsonObject game = game(call);
        List<Map<String, Object>> likes = new ArrayList<>();
        for (JsonObject other : call.store.table("games")) {
            if (other != game && likes.size() < 4) {
                likes.add(map("game_id", text(other, "game_id"), "game_name", text(other, "game_name"),
                        "game_pic", text(other, "game_pic")));
            }
        }
        return map("download_url", text(game, "download_url"), "can_subscribe", flag(game, "can_subscribe"),
                "can_take_account", flag(game, "can_take_account"),
                "image_list", game.has("image_list") ? game.get("image_list") : new JsonArray(),
                "ad", banners(call.store, "game_detail"), "guess_user_like", likes);
    }

    // ---- orders

    /** card payment: the card can't be charged here, so the order stays unpaid */
    static Object cardPay(Call call) throws ApiError {
        JsonObject order = myOrder(call, "buyer_uid");
        call.need("card_no");
        call.need("card_passwd");
        if (order.get("order_status").getAsInt() != ORDER_UNPAID) {
            throw new ApiError(1, "订单不是待支付状态");
        }
        return map("pay_status", 0, "msg", "充值卡支付未成功，订单仍待支付", "order_id", text(order, "order_id"));
    }

    /** the games of the first-recharge accounts the user bought, by key and product type */
    static Object mySdScGames(Call call) throws ApiError {
        String uid = uid(call);
        String key = call.str("key");
        Map<String, Map<String, Object>> games = new LinkedHashMap<>();
        for (JsonObject order : call.store.where("orders", "buyer_uid", uid)) {
            String type = text(order, "product_type_id");
            String wanted = call.str("product_type_id");
            if (!"4".equals(type) || wanted != null && !wanted.isEmpty() && !wanted.equals(type)
                    || key != null && !key.isEmpty() && !text(order, "game_name").contains(key)) {
                continue;
            }
            Map<String, Object> row = games.computeIfAbsent(text(order, "game_id"), id -> map("game_id", id,
                    "game_name", text(order, "game_name"), "game_pic", text(order, "game_pic"), "order_count", 0));
            row.put("order_count", (Integer) row.get("order_count") + 1);
        }
        return new ArrayList<>(games.values());
    }

    /** a page of the orders the user sold, of a status (below 0: all), and of a game and product type */
    static Object sellOrders(Call call) throws ApiError {
        String uid = uid(call);
        int status = call.num("order_status", -1);
        String gameId = call.str("game_id");
        String type = call.str("product_type_id");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : call.store.where("orders", "seller_uid", uid)) {
            if ((status < 0 || order.get("order_status").getAsInt() == status)
                    && (gameId == null || gameId.equals(text(order, "game_id")))
                    && (type == null || type.equals(text(order, "product_type_id")))) {
                orders.add(TradeApi.orderView(call.store, order));
            }
        }
        return map("order_list", Store.page(orders, call.num("start_no", 1), call.num("page_size", 15)));
    }

    /** urging the seller of a paid order that is not delivered yet */
    static Object urgeOrder(Call call) throws ApiError {
        int status = myOrder(call, "buyer_uid").get("order_status").getAsInt();
        if (status != 1 && status != 2) {
            throw new ApiError(1, "当前订单状态不能催单");
        }
        return true;
    }

    /** cancelling an order that is not delivered yet */
    static Object cancelOrder(Call call) throws ApiError {
        JsonObject order = myOrder(call, "buyer_uid");
        if (!TradeApi.canCancel(order)) {
            throw new ApiError(1, "订单已发货，不能取消");
        }
        order.addProperty("order_status", ORDER_CANCELLED);
        order.addProperty("cancel_reason", "买家取消了订单");
        return true;
    }

    /** the games and product types of the user's orders of a status */
    static Object orderGameProTypes(Call call) throws ApiError {
        String uid = uid(call);
        int status = call.num("status", 6);
        Map<String, Map<String, Object>> games = new LinkedHashMap<>();
        for (JsonObject order : call.store.table("orders")) {
            if (order.get("order_status").getAsInt() != status
                    || !uid.equals(text(order, "buyer_uid")) && !uid.equals(text(order, "seller_uid"))) {
                continue;
            }
            Map<String, Object> game = games.computeIfAbsent(text(order, "game_id"), id -> map("game_id", id,
                    "game_name", text(order, "game_name"), "product_type_list", new ArrayList<Map<String, Object>>()));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> types = (List<Map<String, Object>>) game.get("product_type_list");
            String type = text(order, "product_type_id");
            if (types.stream().noneMatch(t -> type.equals(t.get("product_type_id")))) {
                types.add(map("product_type_id", type, "product_type_name", PRODUCT_TYPES[Integer.parseInt(type)]));
            }
        }
        return new ArrayList<>(games.values());
    }

    /** an entry page (img_url, link) named in the settings */
    Object entry(Call call, String pathKey) {
        return map("img_url", "", "link", url(call, pathKey));
    }

    // ---- products

    /** the user's first-recharge accounts, which can be topped up */
    static Object myScList(Call call) throws ApiError {
        String uid = uid(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject order : call.store.where("orders", "buyer_uid", uid)) {
            if ("4".equals(text(order, "product_type_id")) && order.get("order_status").getAsInt() == 6) {
                list.add(map("order_id", text(order, "order_id"), "game_id", text(order, "game_id"),
                        "game_name", text(order, "game_name"), "game_pic", text(order, "game_pic"),
                        "account", text(order, "game_account")));
            }
        }
        return list;
    }

    /** whether the game takes the goods about to be published, with its publish notice */
    static Object publishTip(Call call) throws ApiError {
        call.user();
        JsonObject game = game(call);
        boolean ok = flag(game, "support_account_publish") || flag(game, "support_coin_publish")
                || flag(game, "support_equip_publish");
        return map("ok", ok, "tip", ok ? text(game, "publish_tip") : "该游戏暂不支持发布");
    }

    // ---- gifts

    static Object giftList(Call call) throws ApiError {
        String gameId = call.str("game_id");
        if (gameId == null || gameId.isEmpty()) {
            JsonObject game = call.store.first("games", "package_code", call.need("package_code"));
            gameId = game == null ? "" : text(game, "game_id");
        }
        List<JsonObject> gifts = call.store.where("gifts", "game_id", gameId);
        return Store.page(gifts, call.num("start_no", 1), call.num("page_size", 20));
    }

    /** the user's gifts of a status, each with its code */
    static Object myGifts(Call call, String status) throws ApiError {
        List<JsonObject> gifts = new ArrayList<>();
        for (JsonObject mine : call.store.where("user_gifts", "uid", uid(call))) {
            JsonObject gift = call.store.first("gifts", "id", text(mine, "gift_id"));
            if (status.equals(text(mine, "status")) && gift != null) {
                JsonObject copy = gift.deepCopy();
                copy.addProperty("code", text(mine, "code"));
                gifts.add(copy);
            }
        }
        return Store.page(gifts, call.num("start_no", 1), call.num("page_size", 20));
    }

    // ---- helpers

    private Map<String, Object> login(Call call, JsonObject user, boolean existed) {
        Map<String, Object> data = member(user);
        data.put("token", call.store.login(user));
        data.put("is_set_pay_passwd", text(user, "pay_passwd") != null);
        data.put("is_set_pwd_question", flag(user, "pwd_question"));
        data.put("is_exist", existed);
        data.put("send_redenvelope", !existed);
        data.put("newcomer_guide_url", existed ? null : url(call, "newcomer_path"));
        return data;
    }

    private static Map<String, Object> member(JsonObject user) {
        return map("uid", user.get("uid").getAsInt(), "nickname", text(user, "nickname"), "mobile", text(user, "mobile"),
                "head_img", text(user, "head_img"), "qq", text(user, "qq"), "has_follow_wx", flag(user, "has_follow_wx"),
                "is_black_list_user", flag(user, "is_black_list_user"), "had_auth", flag(user, "had_auth"));
    }

    private static JsonObject newUser(Store store, String key, String value) {
        JsonObject user = new JsonObject();
        int uid = store.nextId("users", "uid");
        user.addProperty("uid", uid);
        user.addProperty(key, value);
        user.addProperty("nickname", "用户" + uid);
        store.insert("users", user);
        return user;
    }

    private static Map<String, Object> localGame(Store store, JsonObject game) {
        String id = text(game, "game_id");
        return map("game_id", id, "download_url", text(game, "download_url"),
                "account_total_count", count(store, id, "3"), "sd_total_count", count(store, id, "5"),
                "gift_total_count", store.where("gifts", "game_id", id).size(), "coupon_num", count(store, id, "8"),
                "activitie_icon", null, "activitie_type_name", null, "rech_highest_discount", null, "sd_highest_discount", null);
    }

    /** the number of goods on sale of a type of a game, as the goods lists show them */
    private static int count(Store store, String gameId, String productTypeId) {
        int count = 0;
        for (JsonObject product : store.where("products", "game_id", gameId)) {
            count += productTypeId.equals(text(product, "product_type_id"))
                    && TradeApi.status(product) == TradeApi.ON_SALE ? 1 : 0;
        }
        return count;
    }

    static JsonObject game(Call call) throws ApiError {
        JsonObject game = call.store.first("games", "game_id", call.need("game_id"));
        if (game == null) {
            throw new ApiError(1, "游戏不存在");
        }
        return game;
    }

    /** the order of the request, which must be the user's (on the side named) */
    static JsonObject myOrder(Call call, String side) throws ApiError {
        String uid = uid(call);
        JsonObject order = call.store.first("orders", "order_id", call.need("order_id"));
        if (order == null || !uid.equals(text(order, side))) {
            throw new ApiError(1, "订单不存在");
        }
        return order;
    }

    static String uid(Call call) throws ApiError {
        return text(call.user(), "uid");
    }

    static JsonObject settings(Store store) {
        return store.object("assistant").getAsJsonObject("app_config");
    }

    static String mobile(Call call, String key) throws ApiError {
        String mobile = call.need(key);
        if (!mobile.matches("1[3-9]\\d{9}")) {
            throw new ApiError(1, "手机号格式有误");
        }
        return mobile;
    }

    private static List<String> strings(JsonElement array) {
        List<String> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement e : array.getAsJsonArray()) {
                list.add(e.isJsonNull() ? null : e.getAsString());
            }
        }
        return list;
    }

    /** the page named in the settings (a path), as this server's URL */
    private String url(Call call, String pathKey) {
        JsonObject assistant = call.store.object("assistant");
        String path = assistant.has(pathKey) ? assistant.get(pathKey).getAsString() : pathKey;
        return url(server, path);
    }

    static String url(StubServer server, String path) {
        return path == null || path.matches("^[a-z]+://.*") ? path : server.url() + "/" + path.replaceFirst("^/", "");
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static boolean flag(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsBoolean();
    }

    static String text(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
