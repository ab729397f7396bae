package cn.fendedex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the apps' backend (see StubServer).
 * The assistant app's goods methods (its activity/product screens): the goods on sale with their
 * conditions, filters, orders and pages, a game's servers, shops and running activity, and the
 * share codes of goods (a product's detail and a game's subtypes are TradeApi's). Data
 * (data.json): the tables products (their attributes in "filter_list"), product_subtypes and
 * games; a game row holds its "server_groups" ({group_id, group_name, servers: [{server_id,
 * server_name}]}) and "activity".
 */
public class ProductApi {

    private final StubServer server;

    private ProductApi(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        ProductApi api = new ProductApi(server);
        server.register("product.get_product_list", call -> api.productList(call, false));
        server.register("product.search", call -> api.productList(call, true));
        server.register("product.get_sell_shops", ProductApi::shops);
        server.register("game.partition_group", call -> AssistantApi.map("group_list", groups(call)));
        server.register("game.partition_list", ProductApi::servers);
        server.register("game.partition_search", ProductApi::servers);
        server.register("activities.get_activity_by_game_id", call -> AssistantApi.game(call).get("activity"));
        server.register("app.share_code", ProductApi::shareCode);
    }

    /**
     * A page of the goods on sale: of a game (game_id or package_code, else every game) and a type ("5,6":
     * either), of a seller and a channel when given, meeting every condition of sel_where (field,
     * op EQ/LT/GT/BETWEEN "min,max", value; a subtype of "-1" is any) and every attribute of
     * sel_filter, with the flags asked for, in the order of sel_order. A search keeps the goods
     * whose title or server holds the key word.
     */
    Object productList(Call call, boolean search) throws ApiError {
        String gameId = gameId(call);
        String types = "," + call.need("product_type_id") + ",";
        int sellerUid = call.num("seller_uid", 0);
        String channelId = call.str("channel_id");
        String keyWord = call.str("key_word");
        if (search && (keyWord == null || keyWord.trim().isEmpty())) {
            throw new ApiError(1, "请输入搜索关键字");
        }
        String subtypeId = null;
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject product : call.store.table("products")) {
            String type = AssistantApi.text(product, "product_type_id");
            if ((gameId != null && !gameId.equals(AssistantApi.text(product, "game_id")))
                    || TradeApi.status(product) != TradeApi.ON_SALE
                    || !types.contains("," + type + ",")
                    || (sellerUid > 0 && sellerUid != product.get("seller_uid").getAsInt())
                    || (channelId != null && !channelId.isEmpty() && !channelId.equals(AssistantApi.text(product, "channel_id")))
                    || (search && !contains(product, keyWord.trim()))
                    || !flags(call, product)) {
                continue;
            }
            boolean meets = true;
            for (JsonElement e : array(call.param.get("sel_where"))) {
                JsonObject condition = e.getAsJsonObject();
                String field = AssistantApi.text(condition, "field");
                if ("product_subtype_id".equals(field)) {
                    subtypeId = AssistantApi.text(condition, "value");
                }
                meets &= meets(product, field, AssistantApi.text(condition, "op"), AssistantApi.text(condition, "value"));
            }
            for (JsonElement e : array(call.param.get("sel_filter"))) {
                meets &= array(product.get("filter_list")).contains(e);
            }
            if (meets) {
                goods.add(links(call.store, product));
            }
        }
        for (JsonElement e : array(call.param.get("sel_order"))) {
            JsonObject order = e.getAsJsonObject();
            String field = column(AssistantApi.text(order, "field"));
            Comparator<JsonObject> by = "end_time".equals(field)
                    ? Comparator.comparing(p -> String.valueOf(AssistantApi.text(p, field)))
                    : Comparator.comparingDouble(p -> number(p, field));
            goods.sort("DESC".equalsIgnoreCase(AssistantApi.text(order, "order")) ? by.reversed() : by);
            break;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("goods_list", Store.page(goods, call.num("start_no", 1), call.num("page_size", 20)));
        if (subtypeId == null) {
            data.put("product_subtype_id", "0");
            data.put("product_subtype_name", "");
        } else {
            JsonObject subtype = call.store.first("product_subtypes", "id", subtypeId);
            data.put("product_subtype_id", subtypeId);
            data.put("product_subtype_name", subtype == null ? "全部" : AssistantApi.text(subtype, "name"));
        }
        return data;
    }

    /** a copy of the product with its game's name and picture, its links (source, tags) made URLs */
    private JsonObject links(Store store, JsonObject product) {
        JsonObject copy = product.deepCopy();
        JsonObject game = store.first("games", "game_id", AssistantApi.text(product, "game_id"));
        copy.addProperty("game_name", AssistantApi.text(game, "game_name"));
        copy.addProperty("game_pic", AssistantApi.text(game, "game_pic"));
        if (copy.has("source_url")) {
            copy.addProperty("source_url", AssistantApi.url(server, AssistantApi.text(copy, "source_url")));
        }
        for (JsonElement tag : array(copy.get("product_tags"))) {
            JsonObject row = tag.getAsJsonObject();
            row.addProperty("url", AssistantApi.url(server, AssistantApi.text(row, "url")));
        }
        return copy;
    }

    /** the sellers of a kind of goods of a game (of a subtype, unless "0", "-1" or none) */
    static Object shops(Call call) throws ApiError {
        String gameId = gameId(call);
        String type = call.need("product_type_id");
        String subtypeId = call.str("product_subtype_id");
        boolean anySubtype = subtypeId == null || subtypeId.isEmpty() || "0".equals(subtypeId) || "-1".equals(subtypeId);
        Map<Integer, Map<String, Object>> shops = new LinkedHashMap<>();
        for (JsonObject product : call.store.where("products", "game_id", gameId)) {
            if (type.equals(AssistantApi.text(product, "product_type_id"))
                    && (anySubtype || subtypeId.equals(AssistantApi.text(product, "product_subtype_id")))) {
                int uid = product.get("seller_uid").getAsInt();
                Map<String, Object> shop = shops.computeIfAbsent(uid, k -> AssistantApi.map("uid", k,
                        "nick_name", AssistantApi.text(product, "seller_user_nick_name"), "product_count", 0));
                shop.put("product_count", (Integer) shop.get("product_count") + 1);
            }
        }
        return AssistantApi.map("shops", new ArrayList<>(shops.values()));
    }

    /** the server groups of a game */
    static List<JsonObject> groups(Call call) throws ApiError {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonElement e : array(AssistantApi.game(call).get("server_groups"))) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            group.remove("servers");
            groups.add(group);
        }
        return groups;
    }

    /** the servers of a game: of a group when one is given, whose name holds the key when one is given */
    static Object servers(Call call) throws ApiError {
        String groupId = call.str("group_id");
        String key = call.str("key");
        List<JsonObject> servers = new ArrayList<>();
        for (JsonObject server : allServers(AssistantApi.game(call))) {
            if ((groupId == null || groupId.isEmpty() || "-1".equals(groupId)
                    || groupId.equals(AssistantApi.text(server, "group_id")))
                    && (key == null || AssistantApi.text(server, "server_name").contains(key))) {
                servers.add(server);
            }
        }
        return AssistantApi.map("server_list", servers);
    }

    /** a listing takes the name and group of its server (its server_id) from its game's server groups */
    static void nameServer(Call call, JsonObject product) {
        JsonObject game = call.store.first("games", "game_id", AssistantApi.text(product, "game_id"));
        for (JsonObject server : allServers(game)) {
            if (AssistantApi.text(server, "server_id").equals(AssistantApi.text(product, "server_id"))) {
                product.addProperty("server_name", AssistantApi.text(server, "server_name"));
                product.addProperty("server_group_id", AssistantApi.text(server, "group_id"));
            }
        }
    }

    /** every server of a game, each with the id of its group */
    private static List<JsonObject> allServers(JsonObject game) {
        List<JsonObject> servers = new ArrayList<>();
        for (JsonElement g : array(game.get("server_groups"))) {
            for (JsonElement s : array(g.getAsJsonObject().get("servers"))) {
                JsonObject server = s.getAsJsonObject().deepCopy();
                server.addProperty("group_id", AssistantApi.text(g.getAsJsonObject(), "group_id"));
                servers.add(server);
            }
        }
        return servers;
    }

    /** keeps the code a share of a product carries, so that app.parse_code leads to the product */
    static Object shareCode(Call call) throws ApiError {
        String code = call.need("code");
        JsonObject product = call.store.first("products", "product_id", call.need("product_id"));
        if (product == null) {
            throw new ApiError(1, "商品不存在或已下架");
        }
        if (call.store.first("share_codes", "code", code) == null) {
            JsonObject row = new JsonObject();
            row.addProperty("code", code);
            row.addProperty("name", AssistantApi.text(product, "product_title"));
            row.addProperty("image_url", AssistantApi.text(product, "game_pic"));
            row.addProperty("link", "fendedex://product.account.GoodsInfoActivity?product_id="
                    + AssistantApi.text(product, "product_id"));
            call.store.insert("share_codes", row);
        }
        return code;
    }

    /** the game of the request by game_id or package_code; null (every game) when it names none */
    private static String gameId(Call call) throws ApiError {
        String gameId = call.str("game_id");
        if (gameId != null && !gameId.isEmpty()) {
            return gameId;
        }
        String packageCode = call.str("package_code");
        if (packageCode == null || packageCode.isEmpty()) {
            return null;
        }
        JsonObject game = call.store.first("games", "package_code", packageCode);
        if (game == null) {
            throw new ApiError(1, "游戏不存在");
        }
        return AssistantApi.text(game, "game_id");
    }

    /** the flags of the account list (1 = only goods that have it) */
    private static boolean flags(Call call, JsonObject product) throws ApiError {
        return (call.num("is_official", 0) != 1 || product.has("official_ch_id") || AssistantApi.flag(product, "is_8868_official_ch"))
                && (call.num("is_support_kefu_screen", 0) != 1 || array(product.get("system_img")).size() > 0)
                && (call.num("xc_promotion", 0) != 1 || AssistantApi.flag(product, "xc_promotion"))
                && (call.num("get_back_return_money", 0) != 1 || AssistantApi.flag(product, "get_back_return_money"))
                && (call.num("is_general_coupon", 0) != 1 || AssistantApi.flag(product, "is_general_coupon"));
    }

    private static boolean meets(JsonObject product, String field, String op, String value) throws ApiError {
        String column = column(field);
        if (value == null || ("product_subtype_id".equals(field) && "-1".equals(value))) {
            return true;
        }
        if ("EQ".equals(op)) {
            return value.equals(AssistantApi.text(product, column));
        }
        if (AssistantApi.text(product, column) == null) {
            return false;
        }
        double n = number(product, column);
        try {
            if ("LT".equals(op)) {
                return n < Double.parseDouble(value);
            } else if ("GT".equals(op)) {
                return n > Double.parseDouble(value);
            } else if ("BETWEEN".equals(op)) {
                String[] range = value.split(",");
                return n >= Double.parseDouble(range[0]) && n <= Double.parseDouble(range[1]);
            }
        } catch (RuntimeException e) {
            throw new ApiError(1, "筛选条件有误：" + field + " " + op + " " + value);
        }
        throw new ApiError(1, "筛选条件有误：" + op);
    }

    /** the product field a condition or an order names */
    private static String column(String field) {
        switch (String.valueOf(field)) {
            case "price":
                return "product_price";
            case "original_price":
                return "product_original_price";
            case "transactionrate":
                return "transaction_rate";
            case "expire_time":
                return "end_time";
            default:
                return field;
        }
    }

    private static double number(JsonObject product, String field) {
        String value = AssistantApi.text(product, field);
        return value == null ? 0 : Double.parseDouble(value);
    }

    private static boolean contains(JsonObject product, String key) {
        String title = AssistantApi.text(product, "product_title");
        String server = AssistantApi.text(product, "server_name");
        return (title != null && title.contains(key)) || (server != null && server.contains(key));
    }

    private static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
