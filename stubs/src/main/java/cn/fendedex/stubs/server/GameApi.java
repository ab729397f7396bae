package cn.fendedex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import static cn.fendedex.stubs.server.AssistantApi.flag;
import static cn.fendedex.stubs.server.AssistantApi.map;
import static cn.fendedex.stubs.server.AssistantApi.text;

/**
 * Part of the stand-in for the apps' backend (see StubServer).
 * The assistant app's game catalogue methods (letters, lists, search, hot keys, rankings, tags,
 * reservations), the official channel page and the user's goods on sale, computed from the store.
 * A position picks the games: "8868game" the 8868 games (is_8868), "official_channel" those sold
 * in an official channel, "publish" those that take goods, "gift" those with gifts, else those
 * with goods of the product type (none or "0": all); a channel_id keeps the channel's games.
 * Tables: games (with is_8868, hot_key, tags, first_publish_date, subscribe_uids), products,
 * banners, official_channels, gifts; the rankings are the "ranks" of the settings object.
 */
public class GameApi {

    private final StubServer server;

    private GameApi(StubServer server) {
        this.server = server;
    }

    public static void register(StubServer server) {
        GameApi api = new GameApi(server);
        server.register("game.get_game_alphabet", GameApi::alphabet);
        server.register("game.get_game_list", api::gameList);
        server.register("game.search", api::search);
        server.register("game.hot_search_key", api::hotKeys);
        server.register("game.get_game_list_with_product_type_info", api::gamesWithSubtypes);
        server.register("game.get_rank_names", call -> map("rank_list", call.store.object("assistant").get("ranks")));
        server.register("game.rank", api::rank);
        server.register("game.tag", api::tag);
        server.register("game.subscribe_games", call -> api.subscribeGames(call, false));
        server.register("account.my_subscribe_games", call -> api.subscribeGames(call, true));
        server.register("game.subscribe", call -> api.subscribe(call, true));
        server.register("game.unsubscribe", call -> api.subscribe(call, false));
        server.register("app.official_channel_page", api::channelPage);
        server.register("product.get_my_product_at_sell_page", GameApi::mySellInfo);
    }

    /** the placeholder apk of a game whose download_url is "download/<name>"; null for no such game */
    static byte[] apk(Store store, String name) {
        JsonObject game = store.first("games", "download_url", "download/" + name);
        return game == null ? null
                : ("Placeholder apk of " + text(game, "game_name") + " from the stand-in server\n").getBytes(StandardCharsets.UTF_8);
    }

    static Object alphabet(Call call) {
        TreeSet<String> letters = new TreeSet<>();
        for (JsonObject game : games(call)) {
            if (text(game, "alphabet") != null) {
                letters.add(text(game, "alphabet"));
            }
        }
        return map("alphabets", new ArrayList<>(letters));
    }

    Object gameList(Call call) {
        String alphabet = call.str("alphabet");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject game : games(call)) {
            if (alphabet == null || alphabet.isEmpty() || alphabet.equals(text(game, "alphabet"))) {
                list.add(row(game));
            }
        }
        return map("game_list", list);
    }

    /** the position's games whose name holds the key, in each shape the app reads */
    Object search(Call call) throws ApiError {
        String key = call.need("key");
        List<Map<String, Object>> list = new ArrayList<>();
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonObject game : games(call)) {
            if (text(game, "game_name").contains(key)) {
                list.add(row(game));
                found.add(map("gameId", text(game, "game_id"), "gameName", text(game, "game_name")));
            }
        }
        return map("list", list, "search_games", found);
    }

    /** the games marked hot_key, then (but for the 8868 search) the pages of the banners tagged "hot_search_key" */
    Object hotKeys(Call call) {
        List<Map<String, Object>> keys = new ArrayList<>();
        for (JsonObject game : games(call)) {
            if (flag(game, "hot_key")) {
                keys.add(map("hot_key", text(game, "game_name"), "game_id", text(game, "game_id"),
                        "game_name", text(game, "game_name"), "url", null));
            }
        }
        // the 8868 search takes each key as a game: there the keys are games only
        if (!"8868game".equals(call.str("position"))) {
            for (JsonObject banner : call.store.where("banners", "tag", "hot_search_key")) {
                keys.add(map("hot_key", text(banner, "name"), "url", url(text(banner, "link"))));
            }
        }
        return map("hot_keys", keys);
    }

    /** the games with goods of the type, each with the subtypes of those goods */
    Object gamesWithSubtypes(Call call) throws ApiError {
        String type = call.need("product_type_id");
        Map<String, Map<String, Object>> games = new LinkedHashMap<>();
        for (JsonObject product : call.store.where("products", "product_type_id", type)) {
            JsonObject game = call.store.first("games", "game_id", text(product, "game_id"));
            Map<String, Object> row = games.computeIfAbsent(text(game, "game_id"), id -> map("game_id", id,
                    "game_name", text(game, "game_name"), "game_pic", url(text(game, "game_pic")),
                    "subtype_list", new ArrayList<String>()));
            @SuppressWarnings("unchecked")
            List<String> subtypes = (List<String>) row.get("subtype_list");
            String subtype = text(product, "product_subtype_name");
            if (subtype != null && !subtypes.contains(subtype)) {
                subtypes.add(subtype);
            }
        }
        return map("game_list", new ArrayList<>(games.values()));
    }

    /** a ranking's games, by its order: "products" most goods first, "subscribe" most reserved, else newest */
    Object rank(Call call) throws ApiError {
        int id = call.num("rank_id", 0);
        JsonObject rank = null;
        for (JsonElement e : call.store.object("assistant").getAsJsonArray("ranks")) {
            rank = e.getAsJsonObject().get("id").getAsInt() == id ? e.getAsJsonObject() : rank;
        }
        if (rank == null) {
            throw new ApiError(1, "榜单不存在");
        }
        String order = text(rank, "order");
        List<JsonObject> games = call.store.table("games");
        Comparator<JsonObject> by = "products".equals(order)
                ? Comparator.comparingInt(g -> -call.store.where("products", "game_id", text(g, "game_id")).size())
                : "subscribe".equals(order) ? Comparator.comparingInt(g -> -subscribers(g).size())
                : Comparator.comparing((JsonObject g) -> String.valueOf(text(g, "first_publish_date"))).reversed();
        games.sort(by);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject game : games) {
            list.add(row(game));
        }
        return map("game_list", list);
    }

    Object tag(Call call) throws ApiError {
        String id = call.need("id");
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject game : call.store.table("games")) {
            if (game.has("tags") && game.getAsJsonArray("tags").toString().contains("\"" + id + "\"")) {
                list.add(row(game));
            }
        }
        return map("game_list", list);
    }

    /** the games open for reservation (or those the user reserved), a page of them */
    Object subscribeGames(Call call, boolean mine) throws ApiError {
        JsonObject user = mine ? call.user() : call.store.userByToken(call.token());
        String uid = user == null ? null : text(user, "uid");
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject game : call.store.table("games")) {
            if (flag(game, "can_subscribe") && (!mine || subscribers(game).contains(new JsonPrimitive(uid)))) {
                games.add(game);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject game : Store.page(games, call.num("start_no", 1), call.num("page_size", 10))) {
            list.add(subscribeGame(game, uid));
        }
        return map("game_list", list);
    }

    /** reserving a game (or no longer): the game as its list shows it now */
    Object subscribe(Call call, boolean on) throws ApiError {
        String uid = text(call.user(), "uid");
        JsonObject game = call.store.first("games", "game_id", call.need("game_id"));
        if (game == null || !flag(game, "can_subscribe")) {
            throw new ApiError(1, "该游戏暂不能预约");
        }
        JsonArray uids = subscribers(game);
        if (on == uids.contains(new JsonPrimitive(uid))) {
            throw new ApiError(1, on ? "您已预约过该游戏" : "您还没有预约该游戏");
        }
        if (on) {
            uids.add(uid);
        } else {
            uids.remove(new JsonPrimitive(uid));
        }
        game.add("subscribe_uids", uids);
        return subscribeGame(game, uid);
    }

    /** an official channel: its name and banners, the games and the goods sold in it */
    Object channelPage(Call call) throws ApiError {
        JsonObject channel = call.store.first("official_channels", "channel_id", call.need("channel_id"));
        if (channel == null) {
            throw new ApiError(1, "渠道不存在");
        }
        List<JsonObject> products = call.store.where("products", "official_ch_id", text(channel, "channel_id"));
        List<Map<String, Object>> games = new ArrayList<>();
        for (JsonObject game : call.store.table("games")) {
            if (products.stream().anyMatch(p -> text(game, "game_id").equals(text(p, "game_id")))) {
                games.add(map("id", text(game, "game_id"), "fullname", text(game, "game_name"),
                        "icon", url(text(game, "game_pic")), "alphabet", text(game, "alphabet")));
            }
        }
        List<JsonObject> banners = new ArrayList<>();
        for (JsonObject banner : call.store.where("banners", "tag", "official_channel_" + text(channel, "channel_id"))) {
            JsonObject copy = banner.deepCopy();
            copy.addProperty("link", url(text(banner, "link")));
            copy.addProperty("image_url", url(text(banner, "image_url")));
            banners.add(copy);
        }
        return map("official_ch_name", text(channel, "name"), "slide_list", banners, "hot_game_list", games,
                "recommend_products", products);
    }

    /** the user's goods on sale, counted by product type */
    static Object mySellInfo(Call call) throws ApiError {
        String uid = text(call.user(), "uid");
        Map<String, Map<String, Object>> infos = new LinkedHashMap<>();
        for (JsonObject product : call.store.where("products", "seller_uid", uid)) {
            String type = text(product, "product_type_id");
            Map<String, Object> info = infos.computeIfAbsent(type, t -> map("product_type_id", t,
                    "product_type_name", AssistantApi.PRODUCT_TYPES[Integer.parseInt(t)], "count", 0));
            info.put("count", (Integer) info.get("count") + 1);
        }
        return map("sell_infos", new ArrayList<>(infos.values()));
    }

    // ---- helpers

    /** the games of the request's position, product type and channel */
    private static List<JsonObject> games(Call call) {
        String position = String.valueOf(call.str("position"));
        String type = call.str("product_type_id");
        String channel = call.str("channel_id");
        List<JsonObject> games = new ArrayList<>();
        for (JsonObject game : call.store.table("games")) {
            String id = text(game, "game_id");
            boolean in;
            if (position.equals("8868game")) {
                in = flag(game, "is_8868");
            } else if (position.equals("official_channel")) {
                in = sold(call.store, id, null, "");
            } else if (position.equals("publish")) {
                in = flag(game, "support_account_publish") || flag(game, "support_coin_publish")
                        || flag(game, "support_equip_publish");
            } else if (position.equals("gift")) {
                in = !call.store.where("gifts", "game_id", id).isEmpty();
            } else {
                in = type == null || type.isEmpty() || type.equals("0") || sold(call.store, id, type, null);
            }
            if (in && (channel == null || channel.isEmpty() || sold(call.store, id, null, channel))) {
                games.add(game);
            }
        }
        return games;
    }

    /** whether the game has goods of the type (null: any), in the channel ("": any channel; null: none asked) */
    private static boolean sold(Store store, String gameId, String type, String channel) {
        for (JsonObject product : store.where("products", "game_id", gameId)) {
            String ch = text(product, "official_ch_id");
            if ((type == null || type.equals(text(product, "product_type_id")))
                    && (channel == null || ch != null && (channel.isEmpty() || channel.equals(ch)))) {
                return true;
            }
        }
        return false;
    }

    /** a game as the lists read it: the catalogue's fields (id, fullname) and the others' (game_id, game_name) */
    private Map<String, Object> row(JsonObject game) {
        String pic = url(text(game, "game_pic"));
        return map("id", text(game, "game_id"), "fullname", text(game, "game_name"), "icon", pic,
                "alphabet", text(game, "alphabet"), "game_id", text(game, "game_id"), "game_name", text(game, "game_name"),
                "game_pic", pic, "game_desc", text(game, "game_desc"),
                "support_account_publish", flag(game, "support_account_publish"),
                "support_coin_publish", flag(game, "support_coin_publish"),
                "support_equip_publish", flag(game, "support_equip_publish"));
    }

    private Map<String, Object> subscribeGame(JsonObject game, String uid) {
        List<String> images = new ArrayList<>();
        for (JsonElement e : game.has("image_list") ? game.getAsJsonArray("image_list") : new JsonArray()) {
            images.add(url(e.getAsString()));
        }
        JsonArray uids = subscribers(game);
        return map("game_id", text(game, "game_id"), "game_name", text(game, "game_name"),
                "package_code", text(game, "package_code"), "game_pic", url(text(game, "game_pic")),
                "download_url", url(text(game, "download_url")), "subscribe_count", String.valueOf(uids.size()),
                "is_subscribed", uid != null && uids.contains(new JsonPrimitive(uid)),
                "subscribe_desc", text(game, "subscribe_desc"), "bottom_txt", text(game, "game_desc"),
                "image_list", images, "first_publish_date", text(game, "first_publish_date"));
    }

    private static JsonArray subscribers(JsonObject game) {
        JsonArray uids = new JsonArray();
        if (game.has("subscribe_uids")) {
            for (JsonElement e : game.getAsJsonArray("subscribe_uids")) {
                uids.add(e.getAsString());
            }
        }
        return uids;
    }

    private String url(String path) {
        return AssistantApi.url(server, path);
    }
}
