package cn.fendedex.assistant.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.fendedex.assistant.common.FendedexApplication;
import cn.fendedex.assistant.entity.client.AppConfigData;
import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.assistant.entity.game.GameSearchTextAndUrl;
import cn.fendedex.assistant.entity.homepage.KefuEnter;
import cn.fendedex.assistant.http.vo.model.user.RegisterModel;
import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.util.BaseAppPrefs;

/**
 * The session kept across starts: the logged-in member (its token also in base's prefs
 * "userInfo.token", which every request sends in ext.token), the app settings the backend gave at
 * the last start, the search histories and a few flags of the screens.
 */
public class UserSession {

    /** the backend's settings stay good this long for a start without waiting for them */
    static final long MEMBER_CACHE_MILLIS = 24 * 60 * 60 * 1000L;
    private static final int HISTORY_SIZE = 10;
    private static final String TOKEN_KEY = "userInfo.token";
    private static final Gson gson = new Gson();

    private static SharedPreferences prefs() {
        return FendedexApplication.getContext().getSharedPreferences("user_session", Context.MODE_PRIVATE);
    }

    /** the member logged in; one with uid 0 when nobody is */
    public static MemberInfo getMemberInfo() {
        MemberInfo member = gson.fromJson(prefs().getString("member", null), MemberInfo.class);
        return member == null ? new MemberInfo() : member;
    }

    public static void saveMemberInfo(MemberInfo member) {
        prefs().edit().putString("member", gson.toJson(member)).apply();
        if (member.getToken() != null) {
            BaseAppPrefs.setValueString(TOKEN_KEY, member.getToken());
        }
    }

    /** a registration logs the new member in */
    public static void saveRegisterModel(RegisterModel model) {
        MemberInfo member = new MemberInfo();
        member.setUid(model.getUid());
        member.setToken(model.getToken());
        member.setNickname(model.getNickname());
        member.setMobile(model.getMobile());
        member.setHead_img(model.getHead_img());
        member.setQq(model.getQq());
        saveMemberInfo(member);
    }

    public static void clearUser() {
        prefs().edit().remove("member").apply();
        BaseAppPrefs.removeKey(TOKEN_KEY);
    }

    public static int getUid() {
        return getMemberInfo().getUid();
    }

    /** the uid as text, empty when nobody is logged in */
    public static String getUserId() {
        int uid = getUid();
        return uid > 0 ? String.valueOf(uid) : "";
    }

    public static String getSessionToken() {
        return BaseAppPrefs.getValueString(TOKEN_KEY);
    }

    public static String getMobile() {
        return getMemberInfo().getMobile();
    }

    public static void setMobile(String mobile) {
        MemberInfo member = getMemberInfo();
        member.setMobile(mobile);
        saveMemberInfo(member);
    }

    public static String getQq() {
        return getMemberInfo().getQq();
    }

    public static int getUnreadCount() {
        return getMemberInfo().getUnread_count();
    }

    public static AppConfigData getAppConfig() {
        AppConfigData config = gson.fromJson(getCachedMember(), AppConfigData.class);
        return config == null ? new AppConfigData() : config;
    }

    /** keeps the settings of this start; they make the next start's cache */
    public static void saveAppConfig(AppConfigData config) {
        prefs().edit().putString("app_config", gson.toJson(config))
                .putLong("app_config_time", System.currentTimeMillis())
                .putInt("app_config_version", FendedexApp.getAppVersionCode()).apply();
    }

    /** the settings JSON of the last start, empty before the first */
    public static String getCachedMember() {
        return prefs().getString("app_config", "");
    }

    /** whether the last start's settings are recent and of this version of the app */
    public static boolean isMemberCacheValid() {
        long age = System.currentTimeMillis() - prefs().getLong("app_config_time", 0);
        return age >= 0 && age < MEMBER_CACHE_MILLIS
                && prefs().getInt("app_config_version", -1) == FendedexApp.getAppVersionCode();
    }

    public static KefuEnter getKefuEnter() {
        return getAppConfig().kefu_enter;
    }

    public static GameSearchTextAndUrl getSearchTextAndUrl() {
        return getAppConfig().search_text_and_url;
    }

    public static int getDisplayType() {
        return getAppConfig().display_type;
    }

    public static String getVoiceCallNumber() {
        return getAppConfig().voice_call_number;
    }

    public static String getInviteCode() {
        return getAppConfig().invite_code;
    }

    public static boolean isWandoujiaGame(String gameId) {
        List<String> ids = getAppConfig().wandoujia_game_ids;
        return ids != null && ids.contains(gameId);
    }

    /** the web pages' base URL (user/..., public/..., report/...) */
    public static String getWebBaseUrl() {
        return FendedexApp.serverUrl("https://m.tradehub.example/");
    }

    /** the search keywords, newest first */
    public static List<String> getSearchHistory() {
        String[] words = gson.fromJson(prefs().getString("search_history", "[]"), String[].class);
        return new ArrayList<String>(Arrays.asList(words));
    }

    public static void saveSearchHistory(String keyword) {
        List<String> words = getSearchHistory();
        words.remove(keyword);
        words.add(0, keyword);
        while (words.size() > HISTORY_SIZE) {
            words.remove(words.size() - 1);
        }
        prefs().edit().putString("search_history", gson.toJson(words)).apply();
    }

    /** the server search history as its screen keeps it (a JSON list) */
    public static String getServerSearchHistory() {
        return prefs().getString("server_search_history", "[]");
    }

    public static void saveServerSearchHistory(String json) {
        prefs().edit().putString("server_search_history", json).apply();
    }

    public static boolean isShowScTip() {
        return prefs().getBoolean("show_sc_tip", true);
    }

    public static void setShowScTip(boolean show) {
        prefs().edit().putBoolean("show_sc_tip", show).apply();
    }

    public static void setHelperShown(boolean shown) {
        prefs().edit().putBoolean("helper_shown", shown).apply();
    }

    public static void setShowDownload(boolean show) {
        prefs().edit().putBoolean("show_download", show).apply();
    }

    public static long getLastUrgeTime() {
        return prefs().getLong("last_urge_time", 0);
    }

    public static void setLastUrgeTime(long time) {
        prefs().edit().putLong("last_urge_time", time).apply();
    }
}
