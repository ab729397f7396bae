/*
 * Answers five zuhao backend method names: register binds them to handlers of one ZuhaoApi
 * instance, whose server is used only to turn stored paths into absolute URLs through url and
 * links. Each handler reads its parameters from the Call, reads or changes rows in the Store and
 * returns an insertion-ordered map. Newcomer state links two handlers through the user's
 * newcomer_gift_taken flag and the zuhao_coupons rows. homePage reports a newcomer until
 * getNewcomerGift sets that flag and inserts coupons already marked notified, and homePage marks
 * each other unused, unnotified coupon as notified when it lists it. An SMS login passes only when
 * store.checkSms accepts the code for that mobile, and sendSms hands the mobile to store.sendSms
 * first. SMS, QQ and WeChat logins create a missing user through newUser, with its money and score
 * fields set to zero.
 */
package cn.fendedex.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the apps' backend (see StubServer).
 * The zuhao app's backend methods, computed from the request and the store. Tables (data.json):
 * users (shared), zuhao_boards, zuhao_navs, zuhao_games, zuhao_products, zuhao_announcements,
 * zuhao_orders, zuhao_gifts, zuhao_coupons, zuhao_services; the object "zuhao" holds the page links.
 * Page links in the data are paths of this server's web pages.
 */
public class ZuhaoApi {

    private final StubServer server;

    private ZuhaoApi(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        ZuhaoApi api = new ZuhaoApi(server);
        server.register("app.home_page", api::homePage);
        server.register("app.getNewcomerGift", api::getNewcomerGift);
        server.register("app.user_center_page", api::userCenterPage);
        server.register("account.send_sms", api::sendSms);
        server.register("account.login", api::login);
    }

    /** the home feed; with a valid token also the user's newcomer state and coupons */
    Object homePage(Call call) {
        Store store = call.store;
        JsonObject user = store.userByToken(call.token());
        JsonObject links = store.object("zuhao");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("main_boards", links(store.where("zuhao_boards", "place", "main"), "target_url", "pic_url"));
        data.put("vip_boards", links(store.where("zuhao_boards", "place", "vip"), "target_url", "pic_url"));
        data.put("main_nav", links(store.table("zuhao_navs"), "target_url", "pic_url"));
        data.put("actvity_announcements", links(store.where("zuhao_announcements", "activity", true), "target_url"));
        data.put("announcement", links(store.where("zuhao_announcements", "activity", false), "target_url"));
        data.put("games", links(store.where("zuhao_games", "kind", "mobile"), "target_url", "tag1_url", "tag2_url", "icon_url"));
        data.put("pc_games", links(store.where("zuhao_games", "kind", "pc"), "target_url", "tag1_url", "tag2_url", "icon_url"));
        data.put("vips", links(store.where("zuhao_games", "kind", "vip"), "target_url", "icon_url"));
        data.put("game_products", links(store.where("zuhao_products", "kind", "game"), "target_url", "game_pic"));
        data.put("vip_products", links(store.where("zuhao_products", "kind", "vip"), "target_url", "game_pic"));
        data.put("recent_success_info", recentDeals(store));
        for (String key : links.keySet()) {
            if (key.startsWith("more_") || key.equals("newcomer_url")) {
                data.put(key, url(links.get(key).getAsString()));
            }
        }
        // a new visitor counts as a newcomer until the gift is taken
        data.put("is_newcomer", user == null || !flag(user, "newcomer_gift_taken"));
        data.put("newcomer_gift", links(store.table("zuhao_gifts"), "pic"));
        List<JsonObject> coupons = new ArrayList<>();
        List<JsonObject> notify = new ArrayList<>();
        if (user != null) {
            for (JsonObject coupon : store.where("zuhao_coupons", "uid", user.get("uid").getAsString())) {
                if (!flag(coupon, "used")) {
                    coupons.add(coupon);
                    if (!flag(coupon, "notified")) {
                        // each new coupon is announced once
                        coupon.addProperty("notified", true);
                        notify.add(coupon);
                    }
                }
            }
        }
        data.put("userCoupons", coupons.size());
        data.put("userNotifyCoupons", links(notify, "pic"));
        return data;
    }

    /** the newcomer gift: once a user, its coupons go to the user */
    Object getNewcomerGift(Call call) throws ApiError {
        JsonObject user = call.user();
        if (call.num("uid", 0) != user.get("uid").getAsInt()) {
            throw new ApiError(1, "用户信息不符");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        boolean ok = !flag(user, "newcomer_gift_taken");
        if (ok) {
            user.addProperty("newcomer_gift_taken", true);
            for (JsonObject gift : call.store.table("zuhao_gifts")) {
                JsonObject coupon = new JsonObject();
                coupon.add("uid", user.get("uid"));
                coupon.add("name", gift.get("name"));
                coupon.add("pic", gift.get("pic"));
                coupon.addProperty("used", false);
                coupon.addProperty("notified", true);
                call.store.insert("zuhao_coupons", coupon);
            }
        }
        data.put("ok", ok);
        data.put("url", ok ? url(call.store.object("zuhao").get("coupons_url").getAsString()) : null);
        return data;
    }

    /** the user centre of the token's user: money, orders by state, seller level, services */
    Object userCenterPage(Call call) throws ApiError {
        Store store = call.store;
        JsonObject user = call.user();
        String uid = user.get("uid").getAsString();
        JsonObject links = store.object("zuhao");
        Map<String, Object> data = new LinkedHashMap<>();
        for (String key : new String[]{"balance", "lock_amount", "redpack_count", "sms_pkg_count", "play_score",
                "reputation_score", "sell_level", "reach_sign_line", "uncivilized_rent_user"}) {
            data.put(key, user.get(key));
        }
        int coupons = 0;
        for (JsonObject coupon : store.where("zuhao_coupons", "uid", uid)) {
            coupons += flag(coupon, "used") ? 0 : 1;
        }
        data.put("coupon_count", coupons);
        data.put("buyuser_refunding_order_count", orders(store, "buyer_uid", uid, "refunding"));
        data.put("buyuser_arbitrating_order_count", orders(store, "buyer_uid", uid, "arbitrating"));
        data.put("selluser_solving_order_count", orders(store, "seller_uid", uid, "solving"));
        data.put("selluser_arbitrating_order_count", orders(store, "seller_uid", uid, "arbitrating"));
        data.put("sms_pkg_url", url(links.get("sms_pkg_url").getAsString()));
        data.put("promote_url", url(links.get("promote_url").getAsString()));
        data.put("promote_icon", url(links.get("promote_icon").getAsString()));
        data.put("services", links(store.table("zuhao_services"), "target_url"));
        return data;
    }

    /** makes the SMS (or voice) code for the mobile; it is printed in the log */
    Object sendSms(Call call) throws ApiError {
        String mobile = mobile(call);
        String type = call.need("type");
        if (!type.equals("text") && !type.equals("voice")) {
            throw new ApiError(1, "参数错误：type");
        }
        call.store.sendSms(mobile);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_send", true);
        return data;
    }

    /** login by SMS code, password (mobile or account), QQ or WeChat; a new SMS, QQ or WeChat user is made */
    Object login(Call call) throws ApiError {
        Store store = call.store;
        String type = call.need("type");
        JsonObject user;
        switch (type) {
            case "sms":
                String mobile = mobile(call);
                if (!store.checkSms(mobile, call.need("vcode"))) {
                    throw new ApiError(1, "验证码错误或已失效");
                }
                user = store.first("users", "mobile", mobile);
                if (user == null) {
                    user = newUser(store, "mobile", mobile);
                }
                break;
            case "mobile":
                // the mobile or the 8868 account (uid)
                String account = call.need("mobile");
                user = store.first("users", "mobile", account);
                if (user == null) {
                    user = store.first("users", "uid", account);
                }
                if (user == null || !call.need("passwd").equals(text(user, "passwd"))) {
                    throw new ApiError(1, "账号或密码错误");
                }
                break;
            case "qq":
            case "wechat":
                JsonElement auth = call.param.get(type);
                String openid = auth != null && auth.isJsonObject() ? text(auth.getAsJsonObject(), "openid") : null;
                String token = auth != null && auth.isJsonObject() ? text(auth.getAsJsonObject(), "access_token") : null;
                if (openid == null || token == null) {
                    throw new ApiError(1, "授权信息不完整");
                }
                user = store.first("users", type + "_openid", openid);
                if (user == null) {
                    user = newUser(store, type + "_openid", openid);
                }
                break;
            default:
                throw new ApiError(1, "不支持的登录方式：" + type);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.get("uid").getAsInt());
        data.put("token", store.login(user));
        String head = text(user, "head_img");
        data.put("head_img", head == null || head.isEmpty() ? null : url(head));
        data.put("nickname", text(user, "nickname"));
        String payPasswd = text(user, "pay_passwd");
        data.put("is_set_pay_passwd", payPasswd != null && !payPasswd.isEmpty());
        data.put("mobile", text(user, "mobile"));
        return data;
    }

    private static JsonObject newUser(Store store, String key, String value) {
        JsonObject user = new JsonObject();
        int uid = store.nextId("users", "uid");
        user.addProperty("uid", uid);
        user.addProperty(key, value);
        user.addProperty("nickname", "用户" + uid);
        for (String zero : new String[]{"balance", "lock_amount", "redpack_count", "sms_pkg_count", "play_score",
                "reputation_score", "sell_level"}) {
            user.addProperty(zero, 0);
        }
        store.insert("users", user);
        return user;
    }

    private static String mobile(Call call) throws ApiError {
        String mobile = call.need("mobile");
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError(1, "手机号格式有误");
        }
        return mobile;
    }

    private static int orders(Store store, String side, String uid, String status) {
        int count = 0;
        for (JsonObject order : store.where("zuhao_orders", side, uid)) {
            count += status.equals(text(order, "status")) ? 1 : 0;
        }
        return count;
    }

    /** the latest finished orders as "who rented what" lines */
    private static List<Map<String, Object>> recentDeals(Store store) {
        List<Map<String, Object>> deals = new ArrayList<>();
        List<JsonObject> finished = store.where("zuhao_orders", "status", "finished");
        for (int i = finished.size() - 1; i >= 0 && deals.size() < 5; i--) {
            JsonObject order = finished.get(i);
            JsonObject buyer = store.first("users", "uid", order.get("buyer_uid").getAsString());
            String who = buyer == null || text(buyer, "nickname") == null ? "用户" : text(buyer, "nickname");
            Map<String, Object> deal = new LinkedHashMap<>();
            deal.put("product_type_name", text(order, "game_name"));
            deal.put("description", who.charAt(0) + "**成功租用" + order.get("hours").getAsInt() + "小时");
            deals.add(deal);
        }
        return deals;
    }

    /** copies of the rows with the named fields' paths made into this server's URLs */
    private List<JsonObject> links(List<JsonObject> rows, String... fields) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonObject copy = row.deepCopy();
            for (String field : fields) {
                if (copy.has(field)) {
                    copy.addProperty(field, url(copy.get(field).getAsString()));
                }
            }
            out.add(copy);
        }
        return out;
    }

    private String url(String path) {
        return path.matches("^[a-z]+://.*") ? path : server.url() + "/" + path.replaceFirst("^/", "");
    }

    private static boolean flag(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsBoolean();
    }

    private static String text(JsonObject row, String key) {
        JsonElement e = row.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
