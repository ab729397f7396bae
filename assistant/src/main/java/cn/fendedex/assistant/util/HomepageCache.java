/*
 * Stores the homepage model as Gson JSON under "homepage" in the private preferences file
 * "homepage_cache" and reads it back; before the first save the read finds no string and returns
 * null.
 */
package cn.fendedex.assistant.util;

import android.content.Context;

import com.google.gson.Gson;

import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.http.vo.model.other.HomepageModel;

/**
 * The last homepage the backend sent, shown at once while a new one loads.
 */
public class HomepageCache {

    private static final Gson gson = new Gson();

    public static HomepageModel getHomepage() {
        String json = FendedexApplication.getContext().getSharedPreferences("homepage_cache", Context.MODE_PRIVATE)
                .getString("homepage", null);
        return gson.fromJson(json, HomepageModel.class);
    }

    public static void save(HomepageModel model) {
        // apply() writes to disk in the background, but a getHomepage right after already sees the
        // new value.
        FendedexApplication.getContext().getSharedPreferences("homepage_cache", Context.MODE_PRIVATE)
                .edit().putString("homepage", gson.toJson(model)).apply();
    }
}
