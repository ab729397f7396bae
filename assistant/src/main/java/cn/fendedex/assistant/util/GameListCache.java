/*
 * Keeps two backend models as Gson JSON in the private preferences file "game_list_cache": the
 * games with their subtypes and the product filter. Each save writes its own key with apply() and
 * each load reads that key back, so a load returns the last model saved, or null before any save.
 */
package cn.fendedex.assistant.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.http.vo.model.game.GetGamesWithSubtypeModel;
import cn.fendedex.assistant.http.vo.model.product.ProductFilterModel;

/**
 * Lists kept across starts: the equipment games with their subtypes, and the publish attributes
 * (product filter) loaded at the start.
 */
public class GameListCache {

    private static final Gson gson = new Gson();

    /**
     * Looked up through the application context on every call, so the class holds no state but its
     * Gson instance.
     */
    private static SharedPreferences prefs() {
        return FendedexApplication.getContext().getSharedPreferences("game_list_cache", Context.MODE_PRIVATE);
    }

    public static GetGamesWithSubtypeModel load() {
        return gson.fromJson(prefs().getString("games_with_subtype", null), GetGamesWithSubtypeModel.class);
    }

    public static void save(GetGamesWithSubtypeModel model) {
        prefs().edit().putString("games_with_subtype", gson.toJson(model)).apply();
    }

    public static ProductFilterModel getProductFilter() {
        return gson.fromJson(prefs().getString("product_filter", null), ProductFilterModel.class);
    }

    public static void saveProductFilter(ProductFilterModel model) {
        prefs().edit().putString("product_filter", gson.toJson(model)).apply();
    }
}
