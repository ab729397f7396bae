package cn.fendedex.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the stand-in for the apps' backend (see StubServer).
 * One request: its method ("path"), its "param" object and the store it works on.
 */
public class Call {

    public final String path;
    public final JsonObject param;
    public final Store store;

    Call(String path, JsonObject param, Store store) {
        this.path = path;
        this.param = param;
        this.store = store;
    }

    /** the param's field as a string, null when it is absent or null */
    public String str(String key) {
        JsonElement e = param.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** a field the method can't do without: absent or empty answers code 1 */
    public String need(String key) throws ApiError {
        String value = str(key);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError(1, "缺少参数：" + key);
        }
        return value;
    }

    public int num(String key, int def) throws ApiError {
        String value = str(key);
        if (value == null || value.isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ApiError(1, "参数错误：" + key);
        }
    }

    /** the login token that base's BaseParam sends in ext.token */
    public String token() {
        JsonElement ext = param.get("ext");
        if (ext == null || !ext.isJsonObject()) {
            return null;
        }
        JsonElement token = ext.getAsJsonObject().get("token");
        return token == null || token.isJsonNull() ? null : token.getAsString();
    }

    /** the user the token belongs to; an unknown or expired token answers code 501 */
    public JsonObject user() throws ApiError {
        JsonObject user = store.userByToken(token());
        if (user == null) {
            throw new ApiError(501, "登录已过期，请重新登录");
        }
        return user;
    }
}
