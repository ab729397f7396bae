package cn.fendedex.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * Part of the stand-in for the apps' backend (see StubServer).
 * The update check: app.update answers from the table "releases" (pkg_name, vesion_code,
 * vesion_name, force_update, need_alert, update_desc) for the package and version code that the
 * request's client param carries. The newest release of the package is offered when it is newer
 * than the client; the update is forced when any release newer than the client is. Its
 * download_url points at this server's /download/, which serves a small placeholder apk.
 */
public class UpdateApi {

    static void register(StubServer server) {
        server.register("app.update", call -> update(call, server.url()));
    }

    static JsonObject update(Call call, String serverUrl) throws ApiError {
        JsonElement client = call.param.get("client");
        if (client == null || !client.isJsonObject()) {
            throw new ApiError(1, "缺少参数：client");
        }
        Call clientCall = new Call(call.path, client.getAsJsonObject(), call.store);
        String pkg = clientCall.need("pkg_name");
        int code = clientCall.num("ve_code", 0);
        JsonObject newest = null;
        boolean force = false;
        for (JsonObject release : call.store.where("releases", "pkg_name", pkg)) {
            int releaseCode = release.get("vesion_code").getAsInt();
            if (releaseCode > code) {
                force |= release.get("force_update").getAsBoolean();
                if (newest == null || releaseCode > newest.get("vesion_code").getAsInt()) {
                    newest = release;
                }
            }
        }
        JsonObject data = new JsonObject();
        JsonArray content = new JsonArray();
        data.addProperty("need_update", newest != null);
        data.add("content", content);
        if (newest != null) {
            JsonObject item = newest.deepCopy();
            item.remove("pkg_name");
            item.addProperty("type", "app");
            item.addProperty("force_update", force);
            item.addProperty("download_url", serverUrl + "/download/" + pkg + "-" + newest.get("vesion_code").getAsInt() + ".apk");
            content.add(item);
        }
        return data;
    }

    /** the placeholder apk of a release, named "<pkg_name>-<vesion_code>.apk"; null when there is no such release */
    static byte[] apk(Store store, String name) {
        for (JsonObject release : store.table("releases")) {
            String pkg = release.get("pkg_name").getAsString();
            if (name.equals(pkg + "-" + release.get("vesion_code").getAsInt() + ".apk")) {
                return ("Placeholder apk of " + pkg + " " + release.get("vesion_name").getAsString()
                        + " from the stand-in server\n").getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
