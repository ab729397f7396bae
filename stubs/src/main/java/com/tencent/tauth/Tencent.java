// Stand-in for the QQ connect SDK (com.tencent.tauth), which no registry serves.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * QQ sign-in. There is no QQ here: login signs this device's QQ user in at once and completes on
 * the listener with {"ret": 0, "openid", "access_token", "expires_in"}. The openid is the same on
 * each login from this device for this app id (made from the app id and ANDROID_ID); the access
 * token is new each time and valid for expires_in seconds. One instance an app id keeps the session.
 */
public class Tencent {

    private static final long EXPIRES_IN = 90L * 24 * 3600;
    private static final Map<String, Tencent> instances = new HashMap<>();

    private final String appId;
    private final Context context;
    private String accessToken;
    private String openId;
    private long expiresAt;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static synchronized Tencent createInstance(String appId, Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Tencent tencent = instances.get(appId);
        if (tencent == null || tencent.context != app) {
            tencent = new Tencent(appId, app);
            instances.put(appId, tencent);
        }
        return tencent;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject response = new JSONObject();
        try {
            byte[] token = new byte[16];
            new SecureRandom().nextBytes(token);
            response.put("ret", 0);
            response.put("openid", hex(MessageDigest.getInstance("MD5").digest((appId + ":"
                    + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).getBytes(StandardCharsets.UTF_8))));
            response.put("access_token", hex(token));
            response.put("expires_in", EXPIRES_IN);
            setAccessToken(response.getString("access_token"), String.valueOf(EXPIRES_IN));
            setOpenId(response.getString("openid"));
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
        return 0;
    }

    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    /** expiresIn: seconds from now */
    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** login completes on its listener without a QQ screen, so no activity result is QQ's: false */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02X", b));
        }
        return s.toString();
    }
}
