/*
 * Serves the assistant app's trade calls from the shared Store, unlike a real backend, which would
 * keep its data past a restart. register binds each method name to a handler. The handlers change
 * product, order and voucher rows in place, so a change shows in later calls only until the server
 * stops. A failed check throws ApiError, which StubServer.api turns into a reply with that code
 * and message. Nothing outside the process is reached: SMS codes only go to the server log, and
 * payments reach no provider.
 */
package cn.fendedex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static cn.fendedex.stubs.server.AssistantApi.PRODUCT_TYPES;
import static cn.fendedex.stubs.server.AssistantApi.flag;
import static cn.fendedex.stubs.server.AssistantApi.game;
import static cn.fendedex.stubs.server.AssistantApi.map;
import static cn.fendedex.stubs.server.AssistantApi.myOrder;
import static cn.fendedex.stubs.server.AssistantApi.text;
import static cn.fendedex.stubs.server.AssistantApi.uid;

/**
 * Part of the stand-in for the apps' backend (see StubServer).
 * The assistant app's trade methods: publishing and editing goods (accounts, coins), the seller's
 * listings, buying (product pages, orders, online payment), order details and progress, vouchers,
 * and the pictures uploaded with a listing. Tables (data.json): products (status 0 on sale, 1 sold,
 * -1 off sale, 2 in review), product_subtypes (the kinds of goods of a game, with their fee and
 * publish attributes), channels (a game's clients), orders, vouchers (coupon_status 0 not
 * activated, 1 usable, 2 activated, 3 sold, 5 expired), uploads; users' had_auth is the real-name
 * check. Online payments can't be made here: each answers unpaid.
 */
public class TradeApi {

    static final int ON_SALE = 0;
    static final int SOLD = 1;
    static final int OFF_SALE = -1;
    static final int IN_REVIEW = 2;
    /** the JSON key of a product type's subtypes, by product_type_id */
    private static final String[] SUBTYPE_KEYS = {"", "coin", "equip", "account", "sch", "sch_dc", "dc", "dl", "coupon"};
    private static final String[] STATUS_NAMES = {"在售中", "已售出", "审核中"};

    private final StubServer server;

    private TradeApi(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        TradeApi api = new TradeApi(server);
        server.register("product.get_product_subtype", TradeApi::subtypes);
        server.register("product.get_product_detail", api::productDetail);
        server.register("product.trade_cost", TradeApi::tradeCost);
        server.register("product.get_coin_product_filter_info", TradeApi::publishAttrs);
        server.register("product.publish_check", TradeApi::publishCheck);
        server.register("product.publish_product", api::publishProduct);
        server.register("product.modify_product", TradeApi::modifyProduct);
        server.register("product.publish_coin_product", TradeApi::publishCoins);
        server.register("product.modify_coin_product", TradeApi::publishCoins);
        server.register("product.publish_equip_product", TradeApi::publishCoins);
        server.register("product.get_my_product_detail", TradeApi::myProductDetail);
        server.register("product.get_my_product_list", TradeApi::myProducts);
        server.register("product.check_verify", TradeApi::checkVerify);
        server.register("product.shelve_product", TradeApi::shelve);
        server.register("game.get_game_channel_list", call -> map("channel_list",
                call.store.where("channels", "game_id", call.need("game_id"))));
        server.register("app.upload_image", TradeApi::uploadImage);
        server.register("order.create_order", TradeApi::createOrder);
        server.register("order.get_order_info", call -> orderView(call.store, myOrder(call, "buyer_uid")));
        server.register("order.sell_order_detail", call -> orderView(call.store, myOrder(call, "seller_uid")));
        server.register("order.order_handel_detail", TradeApi::orderProgress);
        server.register("order.online_pay", TradeApi::onlinePay);
        server.register("coupon.my_coupon_list", api::usableVouchers);
        server.register("coupon.nonactivated_coupon_list", TradeApi::unactivatedVouchers);
        server.register("coupon.coupon_detail", TradeApi::voucherDetail);
        server.register("coupon.history_coupon_list", TradeApi::voucherHistory);
        server.register("coupon.active_coupon", TradeApi::activateVoucher);
        server.register("coupon.sell_coupon", TradeApi::sellVoucher);
    }

    // ---- goods

    /** the subtypes of a product type of a game, under the key of the type */
    static Object subtypes(Call call) throws ApiError {
        String gameId = game(call).get("game_id").getAsString();
        int type = call.num("type", 3);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject subtype : call.store.where("product_subtypes", "game_id", gameId)) {
            if (String.valueOf(type).equals(text(subtype, "type"))) {
                // with its count of goods on sale (the goods lists' panels show the ones that have some)
                JsonObject copy = subtype.deepCopy();
                int count = 0;
                for (JsonObject product : call.store.where("products", "product_subtype_id", text(subtype, "id"))) {
                    count += status(product) == ON_SALE ? 1 : 0;
                }
                copy.addProperty("product_count", count);
                list.add(copy);
            }
        }
        return map(SUBTYPE_KEYS[type], list);
    }

    /** a product to buy, of the type asked for, with its game and the buyer's envelopes */
    Object productDetail(Call call) throws ApiError {
        JsonObject product = product(call);
        String type = call.str("product_type_id");
        if (type != null && !type.equals(text(product, "product_type_id"))) {
            throw new ApiError(1, "商品不存在");
        }
        JsonObject view = product.deepCopy();
        JsonObject game = call.store.first("games", "game_id", text(product, "game_id"));
        view.addProperty("game_name", text(game, "game_name"));
        view.addProperty("game_pic", text(game, "game_pic"));
        view.addProperty("apk_down_url", url(text(game, "download_url")));
        JsonObject subtype = call.store.first("product_subtypes", "id", text(product, "product_subtype_id"));
        view.addProperty("product_subtype_name", text(subtype, "name"));
        view.addProperty("product_stock", stock(product));
        view.add("product_tags", product.has("product_tags") ? product.get("product_tags") : new JsonArray());
        view.add("imgs_small", product.has("imgs_small") ? product.get("imgs_small") : new JsonArray());
        return view;
    }

    /** the fee of a sale of a subtype: a rate of the price with a minimum, and its discount */
    static Object tradeCost(Call call) throws ApiError {
        JsonObject subtype = subtype(call);
        return map("rate", number(subtype, "fee_rate", 5), "min_fee", number(subtype, "min_fee", 1),
                "discount", number(subtype, "fee_discount", 100));
    }

    /** the tips and attributes a subtype asks for when published */
    static Object publishAttrs(Call call) throws ApiError {
        JsonObject subtype = subtype(call);
        return map("tips", text(subtype, "tips"), "sell_tips", text(subtype, "sell_tips"),
                "page_tips", text(subtype, "page_tips"), "product_attrs", subtype.get("product_attrs"),
                "user_attrs", subtype.get("user_attrs"));
    }

    /** an account listing checked before it is published: a code is sent to confirm it */
    static Object publishCheck(Call call) throws ApiError {
        JsonObject user = call.user();
        checkListing(call);
        String mobile = text(user, "mobile");
        if (mobile == null || mobile.isEmpty()) {
            mobile = AssistantApi.mobile(call, "mobile");
        }
        // No SMS is sent, unlike a real backend: Store.sendSms prints the code to standard output,
        // so the code to confirm with is read from the server log.
        call.store.sendSms(mobile);
        JsonObject subtype = subtype(call);
        return map("send_sms_code", true,
                "verify_msg", "验证码已发送至" + mobile.substring(0, 3) + "****" + mobile.substring(7),
                "official_msg", flag(subtype, "official_channel") ? "官方渠道账号由官方直接换绑" : "",
                "delay_payment", flag(subtype, "delay_payment"),
                "delay_msg", flag(subtype, "delay_payment") ? "该类账号成交后货款将延迟7天到账" : "",
                "sub_account_alert", false, "sub_account_msg", "",
                "verify_notice", "发布后需客服审核，审核通过后上架");
    }

    /**
     * An account listing published, confirmed by the code sent (and, from a user without a mobile,
     * by the code sent to the mobile to bind). A seller without the real-name check gets a draft.
     */
    Object publishProduct(Call call) throws ApiError {
        JsonObject user = call.user();
        checkListing(call);
        String bound = text(user, "mobile");
        String mobile = bound == null || bound.isEmpty() ? AssistantApi.mobile(call, "mobile") : bound;
        if (bound == null || bound.isEmpty()) {
            if (!call.store.checkSms(mobile, call.str("sms_vcode"))) {
                throw new ApiError(1, "手机验证码错误或已失效");
            }
            user.addProperty("mobile", mobile);
        }
        if (!call.store.checkSms(mobile, call.str("verify_code"))) {
            throw new ApiError(1, "验证码错误或已失效");
        }
        JsonObject product = call.param.deepCopy();
        product.remove("ext");
        product.remove("verify_code");
        product.remove("sms_vcode");
        String id = newProductId(call.store);
        product.addProperty("product_id", id);
        product.addProperty("product_price", Double.parseDouble(call.need("product_price")));
        product.addProperty("seller_uid", user.get("uid").getAsInt());
        product.addProperty("seller_user_nick_name", text(user, "nickname"));
        product.addProperty("game_account_name", text(product, "game_account"));
        product.addProperty("create_time", now());
        boolean auth = flag(user, "had_auth");
        product.addProperty("status", auth ? IN_REVIEW : OFF_SALE);
        ProductApi.nameServer(call, product);
        call.store.insert("products", product);
        return map("ok", true, "product_id", id, "need_auth", !auth, "need_verify", auth,
                "delay_msg", "", "publish_help_msg", "审核一般在2小时内完成", "publish_help_url", url("public/publish_help.html"));
    }

    /** one of the seller's account listings changed; it goes back to review */
    static Object modifyProduct(Call call) throws ApiError {
        JsonObject product = myProduct(call);
        checkListing(call);
        for (Map.Entry<String, JsonElement> e : call.param.entrySet()) {
            if (!e.getKey().equals("ext")) {
                product.add(e.getKey(), e.getValue());
            }
        }
        product.addProperty("product_price", Double.parseDouble(call.need("product_price")));
        product.addProperty("status", IN_REVIEW);
        ProductApi.nameServer(call, product);
        return map("ok", true, "product_id", text(product, "product_id"));
    }

    /**
     * Coins (or equipment) published, or coins changed (with their product_id); they go on sale at
     * once. Coins keep to the official range of coins a yuan buys.
     */
    static Object publishCoins(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject subtype = subtype(call);
        double price = call.param.get("product_price").getAsDouble();
        boolean equip = call.path.equals("product.publish_equip_product");
        long coins = equip ? 1 : call.param.get("coin_count").getAsLong();
        if (coins <= 0 || price <= 0 || call.num("product_count", 0) <= 0) {
            throw new ApiError(1, "售价和数量不能为0");
        }
        double ratio = coins / price;
        if (!equip && (number(subtype, "min_price", 0) > ratio
                || number(subtype, "max_price", 0) > 0 && number(subtype, "max_price", 0) < ratio)) {
            throw new ApiError(1, "比例超出官方规定范围");
        }
        call.need("server_id");
        String mobile = text(user, "mobile");
        if (mobile == null || mobile.isEmpty()) {
            mobile = AssistantApi.mobile(call, "mobile");
            if (!call.store.checkSms(mobile, call.str("sms_vcode"))) {
                throw new ApiError(1, "手机验证码错误或已失效");
            }
            user.addProperty("mobile", mobile);
        }
        JsonObject product;
        if (call.path.equals("product.modify_coin_product")) {
            product = myProduct(call);
        } else {
            product = new JsonObject();
            product.addProperty("product_id", newProductId(call.store));
            product.addProperty("seller_uid", user.get("uid").getAsInt());
            product.addProperty("seller_user_nick_name", text(user, "nickname"));
            product.addProperty("create_time", now());
            call.store.insert("products", product);
        }
        for (Map.Entry<String, JsonElement> e : call.param.entrySet()) {
            // the row keeps its id (the coin form sends "product_id": null)
            if (!e.getKey().equals("ext") && !e.getKey().equals("sms_vcode") && !e.getKey().equals("product_id")) {
                product.add(e.getKey(), e.getValue());
            }
        }
        product.addProperty("game_account_name", call.str("game_acount_name"));
        product.addProperty("product_stock", call.num("product_count", 1));
        product.addProperty("status", ON_SALE);
        ProductApi.nameServer(call, product);
        return map("ok", true, "product_id", text(product, "product_id"), "need_verify", false, "need_auth", false);
    }

    /** one of the seller's listings as its form fills it: its pictures and attribute values too */
    static Object myProductDetail(Call call) throws ApiError {
        JsonObject view = myProduct(call).deepCopy();
        view.add("img", view.has("image_list") ? view.get("image_list") : new JsonArray());
        JsonObject attrs = new JsonObject();
        attrs.add("product_attrs", view.has("product_attrs") ? view.get("product_attrs") : new JsonArray());
        attrs.add("sell_attrs", view.has("seller_attrs") ? view.get("seller_attrs") : new JsonArray());
        view.add("attrs", attrs);
        return view;
    }

    /** a page of the seller's listings of a status (-99: all), newest first */
    static Object myProducts(Call call) throws ApiError {
        JsonObject user = call.user();
        int status = call.num("status", -99);
        List<JsonObject> rows = new ArrayList<>();
        List<JsonObject> mine = call.store.where("products", "seller_uid", text(user, "uid"));
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject product = mine.get(i);
            int own = status(product);
            if (status == -99 || own == status) {
                JsonObject view = product.deepCopy();
                JsonObject game = call.store.first("games", "game_id", text(product, "game_id"));
                JsonObject subtype = call.store.first("product_subtypes", "id", text(product, "product_subtype_id"));
                view.addProperty("game_name", text(game, "game_name"));
                view.addProperty("game_pic", text(game, "game_pic"));
                view.addProperty("product_subtype_name", text(subtype, "name"));
                view.addProperty("support_db", flag(subtype, "support_db"));
                view.addProperty("need_auth", !flag(user, "had_auth"));
                view.addProperty("status", own);
                view.addProperty("status_desc", own == OFF_SALE ? "已下架" : STATUS_NAMES[own]);
                rows.add(view);
            }
        }
        return map("product_list", Store.page(rows, call.num("start_no", 1), call.num("page_size", 10)));
    }

    /** what putting a listing on sale again takes: review for accounts, and the fee of a sale */
    static Object checkVerify(Call call) throws ApiError {
        JsonObject product = myProduct(call);
        JsonObject subtype = call.store.first("product_subtypes", "id", text(product, "product_subtype_id"));
        double price = product.get("product_price").getAsDouble();
        double fee = Math.max(price * number(subtype, "fee_rate", 5) / 100, number(subtype, "min_fee", 1))
                * number(subtype, "fee_discount", 100) / 100;
        return map("need_auth", "3".equals(text(product, "product_type_id")), "fee", Math.round(fee * 100) / 100.0);
    }

    /** a listing off sale put on sale again: accounts through review, only after the real-name check */
    static Object shelve(Call call) throws ApiError {
        JsonObject product = myProduct(call);
        if (status(product) != OFF_SALE) {
            throw new ApiError(1, "商品不在下架状态");
        }
        boolean account = "3".equals(text(product, "product_type_id"));
        if (account && !flag(call.user(), "had_auth")) {
            throw new ApiError(1, "请先完成实名认证");
        }
        product.addProperty("status", account ? IN_REVIEW : ON_SALE);
        return map("ok", true, "msg", account ? "已提交审核，审核通过后上架" : "上架成功");
    }

    /** a picture of a listing kept; the answer is its address (url) */
    static Object uploadImage(Call call) throws ApiError {
        String uid = uid(call);
        String name = call.need("file_name");
        int size = java.util.Base64.getDecoder().decode(call.need("content")).length;
        JsonObject row = new JsonObject();
        int serial = call.store.nextId("uploads", "serial");
        row.addProperty("serial", serial);
        row.addProperty("uid", uid);
        row.addProperty("size", size);
        // Unlike a real upload, the picture bytes are decoded only to measure their size and are
        // not kept. The url returned is a relative upload/ path that StubServer.handle answers
        // with 404.
        row.addProperty("url", "upload/" + serial + name.substring(Math.max(0, name.lastIndexOf('.'))));
        call.store.insert("uploads", row);
        return map("url", row.get("url").getAsString());
    }

    // ---- orders

    /** an order of items of a product on sale, not the buyer's own, within its stock */
    static Object createOrder(Call call) throws ApiError {
        JsonObject user = call.user();
        JsonObject product = product(call);
        int count = call.num("buy_count", 1);
        if (status(product) != ON_SALE) {
            throw new ApiError(1, "商品已下架");
        }
        if (text(product, "seller_uid").equals(text(user, "uid"))) {
            throw new ApiError(1, "不能购买自己的商品");
        }
        if (count < 1 || count > stock(product)) {
            throw new ApiError(1, "库存不足");
        }
        JsonObject game = call.store.first("games", "game_id", text(product, "game_id"));
        JsonObject order = new JsonObject();
        String id = "o" + (2001 + call.store.table("orders").size());
        order.addProperty("order_id", id);
        order.addProperty("buyer_uid", user.get("uid").getAsInt());
        order.add("seller_uid", product.get("seller_uid"));
        for (String key : new String[]{"game_id", "product_id", "product_type_id", "product_subtype_id", "server_name"}) {
            order.add(key, product.get(key));
        }
        order.addProperty("game_name", text(game, "game_name"));
        order.addProperty("game_pic", text(game, "game_pic"));
        order.addProperty("product_name", text(product, "product_title"));
        order.addProperty("goods_price", product.get("product_price").getAsDouble());
        order.addProperty("product_count", count);
        order.addProperty("trade_mode_type", call.num("trade_mode_type", 0));
        order.addProperty("order_status", AssistantApi.ORDER_UNPAID);
        order.addProperty("create_time", now());
        call.store.insert("orders", order);
        return map("order_id", id, "pay_status", 0);
    }

    /** an order as its detail shows it, with what may be done with it now */
    static JsonObject orderView(Store store, JsonObject order) {
        JsonObject view = order.deepCopy();
        int status = order.get("order_status").getAsInt();
        int count = order.has("product_count") ? order.get("product_count").getAsInt() : 1;
        double amount = order.get("goods_price").getAsDouble() * count;
        JsonObject product = store.first("products", "product_id", text(order, "product_id"));
        JsonObject subtype = store.first("product_subtypes", "id", text(order, "product_subtype_id"));
        String type = text(order, "product_type_id");
        view.addProperty("product_type_name", PRODUCT_TYPES[Integer.parseInt(type)]);
        view.addProperty("product_subtype_name", text(subtype, "name"));
        view.addProperty("game_server_name", text(order, "server_name"));
        view.addProperty("product_count", count);
        view.addProperty("order_amount", amount);
        double fee = Math.round(amount * number(subtype, "fee_rate", 5)) / 100.0;
        view.addProperty("account_fee", fee);
        view.addProperty("real_receipt", amount - fee);
        view.addProperty("order_create_time", text(order, "create_time"));
        view.addProperty("current_time", now());
        view.addProperty("product_status", product == null ? 0 : status(product) == ON_SALE ? 7 : status(product));
        view.addProperty("product_stock", product == null ? 0 : stock(product));
        view.addProperty("can_cancel_order", canCancel(order));
        view.addProperty("can_reminder", status == 2);
        view.addProperty("can_kefu_chat", status == 2 || status == 4 || status == 6);
        view.addProperty("chat_flag", status == 2);
        return view;
    }

    /** an order is cancelled until it is delivered */
    static boolean canCancel(JsonObject order) {
        int status = order.get("order_status").getAsInt();
        return status == AssistantApi.ORDER_UNPAID || status == 2;
    }

    /** the steps an order went through, for its buyer (position 1) or seller (2) */
    static Object orderProgress(Call call) throws ApiError {
        String uid = uid(call);
        JsonObject order = call.store.first("orders", "order_id", call.need("order_id"));
        if (order == null || !uid.equals(text(order, "buyer_uid")) && !uid.equals(text(order, "seller_uid"))) {
            throw new ApiError(1, "订单不存在");
        }
        int status = order.get("order_status").getAsInt();
        String time = text(order, "create_time");
        List<Map<String, Object>> steps = new ArrayList<>();
        steps.add(map("time", time, "desc", "订单已创建，等待买家付款"));
        if (status >= 2 && status != 8 || status == 8 && order.has("pay_time")) {
            steps.add(map("time", text(order, "pay_time"), "desc", "买家已付款，等待卖家发货"));
        }
        if (status == 4 || status == 5 || status == 6) {
            steps.add(map("time", text(order, "deliver_time"), "desc", "卖家已发货，等待买家确认收货"));
        }
        if (status == 5) {
            steps.add(map("time", text(order, "deliver_time"), "desc", "买家申请了仲裁，客服处理中"));
        }
        if (status == 6) {
            steps.add(map("time", text(order, "finish_time"), "desc", "交易完成"));
        }
        if (status == 8) {
            steps.add(map("time", now(), "desc", "订单已取消：" + text(order, "cancel_reason")));
        }
        return map("current_time", now(), "handel_list", steps);
    }

    /** an online payment (alipay, weixin) of an unpaid order: the order signed for the payer */
    static Object onlinePay(Call call) throws ApiError {
        JsonObject order = myOrder(call, "buyer_uid");
        String type = call.need("pay_type");
        if (!type.equals("alipay") && !type.equals("weixin")) {
            throw new ApiError(1, "参数错误：pay_type");
        }
        if (order.get("order_status").getAsInt() != AssistantApi.ORDER_UNPAID) {
            throw new ApiError(1, "订单不是待支付状态");
        }
        // No payment provider is called, and the order stays unpaid. The sign is the hex of Java's
        // String.hashCode of the query string, which is not the key-based signature Alipay or
        // WeChat Pay checks, so a real payment SDK would reject pay_info.
        String info = "order_id=" + text(order, "order_id") + "&amount=" + orderView(call.store, order).get("order_amount")
                + "&pay_type=" + type;
        return map("order_id", text(order, "order_id"), "pay_status", 0, "msg", "",
                "pay_info", info + "&sign=" + Integer.toHexString(info.hashCode()));
    }

    // ---- vouchers

    /** the user's usable vouchers, with the counts of both tabs and where to take more */
    Object usableVouchers(Call call) throws ApiError {
        String uid = uid(call);
        List<Map<String, Object>> coupons = new ArrayList<>();
        for (JsonObject voucher : vouchers(call.store, uid, 1)) {
            Map<String, Object> view = voucherView(call.store, voucher);
            view.put("balance", voucher.get("balance").getAsDouble());
            view.put("beg_time", text(voucher, "beg_time"));
            coupons.add(view);
        }
        List<Map<String, Object>> take = new ArrayList<>();
        for (JsonObject banner : call.store.where("banners", "tag", "coupon_take")) {
            take.add(map("title", text(banner, "name"), "link", url(text(banner, "link"))));
        }
        return map("coupon_list", coupons, "useable_count", coupons.size(),
                "nonactivated_count", vouchers(call.store, uid, 0).size(), "take_coupon_arr", take);
    }

    static Object unactivatedVouchers(Call call) throws ApiError {
        String uid = uid(call);
        List<Map<String, Object>> coupons = new ArrayList<>();
        boolean canSell = false;
        for (JsonObject voucher : vouchers(call.store, uid, 0)) {
            Map<String, Object> view = voucherView(call.store, voucher);
            for (String key : new String[]{"amount", "sell_price", "reference_price"}) {
                view.put(key, voucher.get(key).getAsDouble());
            }
            view.put("can_sell", flag(voucher, "can_sell"));
            view.put("source_type", voucher.get("source_type").getAsInt());
            view.put("active_tip", text(voucher, "active_tip"));
            view.put("remark", text(voucher, "remark"));
            canSell |= flag(voucher, "can_sell");
            coupons.add(view);
        }
        return map("coupon_list", coupons, "useable_count", vouchers(call.store, uid, 1).size(),
                "nonactivated_count", coupons.size(), "enable_sell", canSell);
    }

    static Object voucherDetail(Call call) throws ApiError {
        JsonObject voucher = myVoucher(call);
        Map<String, Object> view = voucherView(call.store, voucher);
        view.put("balance", voucher.get("balance").getAsDouble());
        view.put("beg_time", text(voucher, "beg_time"));
        view.put("detail_desc", text(voucher, "detail_desc"));
        return view;
    }

    /** a page of the vouchers used: activated, sold or expired */
    static Object voucherHistory(Call call) throws ApiError {
        List<Map<String, Object>> used = new ArrayList<>();
        for (JsonObject voucher : call.store.where("vouchers", "uid", uid(call))) {
            int status = voucher.get("coupon_status").getAsInt();
            if (status == 2 || status == 3 || status == 5) {
                Map<String, Object> view = voucherView(call.store, voucher);
                view.put("amount", voucher.get("amount").getAsDouble());
                view.put("coupon_status", status);
                view.put("sell_price", voucher.get("sell_price").getAsDouble());
                for (String key : new String[]{"opt_time", "active_account", "active_game"}) {
                    view.put(key, text(voucher, key));
                }
                used.add(view);
            }
        }
        return map("coupon_list", Store.page(used, call.num("start_no", 1), call.num("page_size", 10)));
    }

    /** a voucher activated for an account of one of its games: it becomes usable */
    static Object activateVoucher(Call call) throws ApiError {
        JsonObject voucher = myVoucher(call);
        if (voucher.get("coupon_status").getAsInt() != 0) {
            throw new ApiError(1, "代金券已激活或已失效");
        }
        String gameId = call.str("game_id");
        List<String> games = gameIds(voucher);
        if (!games.isEmpty() && !games.contains(gameId)) {
            return map("ok", false, "msg", "请选择该代金券可激活的游戏");
        }
        String account = call.need("account");
        voucher.addProperty("coupon_status", 1);
        voucher.addProperty("opt_time", now());
        voucher.addProperty("active_account", account);
        voucher.addProperty("active_game", call.str("game_name"));
        return map("ok", true, "msg", "激活成功，" + text(voucher, "name") + "已发放到账号" + account);
    }

    /** a voucher not activated sold at its price */
    static Object sellVoucher(Call call) throws ApiError {
        JsonObject voucher = myVoucher(call);
        if (voucher.get("coupon_status").getAsInt() != 0 || !flag(voucher, "can_sell")) {
            throw new ApiError(1, "该代金券不能出售");
        }
        voucher.addProperty("coupon_status", 3);
        voucher.addProperty("opt_time", now());
        return true;
    }

    // ---- helpers

    private static List<JsonObject> vouchers(Store store, String uid, int status) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject voucher : store.where("vouchers", "uid", uid)) {
            if (voucher.get("coupon_status").getAsInt() == status) {
                list.add(voucher);
            }
        }
        return list;
    }

    /** a voucher's common fields, with its games */
    private static Map<String, Object> voucherView(Store store, JsonObject voucher) {
        List<Map<String, Object>> games = new ArrayList<>();
        for (String id : gameIds(voucher)) {
            JsonObject game = store.first("games", "game_id", id);
            games.add(map("game_id", id, "game_name", text(game, "game_name"), "game_pic", text(game, "game_pic"),
                    "package_name", text(game, "package_code"), "download_url", text(game, "download_url")));
        }
        return map("coupon_id", text(voucher, "coupon_id"), "name", text(voucher, "name"),
                "end_time", text(voucher, "end_time"), "suit_game", games);
    }

    private static List<String> gameIds(JsonObject voucher) {
        List<String> ids = new ArrayList<>();
        if (voucher.has("suit_game")) {
            for (JsonElement e : voucher.getAsJsonArray("suit_game")) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    private static JsonObject myVoucher(Call call) throws ApiError {
        JsonObject voucher = call.store.first("vouchers", "coupon_id", call.need("coupon_id"));
        if (voucher == null || !uid(call).equals(text(voucher, "uid"))) {
            throw new ApiError(1, "代金券不存在");
        }
        return voucher;
    }

    /** what every listing needs: a title, a description and a price above 0 */
    private static void checkListing(Call call) throws ApiError {
        call.need("product_title");
        call.need("product_info");
        double price;
        try {
            price = Double.parseDouble(call.need("product_price"));
        } catch (NumberFormatException e) {
            throw new ApiError(1, "请输入正确的出售价格");
        }
        if (price <= 0) {
            throw new ApiError(1, "售价不能为0");
        }
    }

    private static JsonObject product(Call call) throws ApiError {
        JsonObject product = call.store.first("products", "product_id", call.need("product_id"));
        if (product == null) {
            throw new ApiError(1, "商品不存在");
        }
        return product;
    }

    /** one of the user's listings */
    private static JsonObject myProduct(Call call) throws ApiError {
        JsonObject product = product(call);
        if (!uid(call).equals(text(product, "seller_uid"))) {
            throw new ApiError(1, "商品不存在");
        }
        return product;
    }

    private static JsonObject subtype(Call call) throws ApiError {
        JsonObject subtype = call.store.first("product_subtypes", "id", call.need("product_subtype_id"));
        if (subtype == null) {
            throw new ApiError(1, "商品类型不存在");
        }
        return subtype;
    }

    private static String newProductId(Store store) {
        return "p" + (1001 + store.table("products").size());
    }

    static int status(JsonObject product) {
        return product.has("status") ? product.get("status").getAsInt() : ON_SALE;
    }

    private static int stock(JsonObject product) {
        return product.has("product_stock") ? product.get("product_stock").getAsInt() : 1;
    }

    private static double number(JsonObject row, String key, double def) {
        return row != null && row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsDouble() : def;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private String url(String path) {
        return AssistantApi.url(server, path);
    }
}
