/*
 * Asks the server whether a newer app build exists and sends each returned item to the
 * AppUpdateHandler. Depending on the flags, an item becomes an update prompt, an install prompt
 * for an APK that was already downloaded, or a silent download over Wi-Fi. The request is a
 * blocking post through HttpWorker, so it runs on the caller's thread. Any network or parse
 * failure is logged and swallowed, so callers learn nothing beyond the handler callbacks or a
 * toast.
 */
package cn.fendedex.zuhao.service;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.base.http.base.RequestParam;
import cn.fendedex.base.http.base.net.HttpWorker;
import cn.fendedex.base.http.base.net.APNUtil;
import cn.fendedex.base.util.codec.Base64;
import cn.fendedex.base.util.download.DownLoadFileUtils;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.zuhao.common.AppUpdateHandler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppUpdateServcie {

    /**
     * manu enables the "already up to date" toasts. isCheckUpdate shows the update prompt even
     * when need_alert is false. isBackDown allows a background download on Wi-Fi. With no network
     * the method returns without doing anything.
     */
    public static void updateApp(AppUpdateHandler handler, boolean manu, boolean isCheckUpdate, boolean isBackDown) {
        if (APNUtil.isNetworkAvailable(FendedexApp.getContext())) {
            // serializeNulls keeps null fields of the request parameters in the JSON body instead
            // of dropping them.
            Gson gson = new GsonBuilder().serializeNulls().create();
            try {
                String request = gson.toJson(new RequestParam("app.update", new BaseParam()));
                String response = HttpWorker.doPostAssistant(request);
                // getJSONObject throws if "data" is absent, and that lands in the catch below,
                // which only logs.
                JSONObject jsonObject = new JSONObject(response).getJSONObject("data");

                boolean need_update = jsonObject.optBoolean("need_update");
                if (need_update) {
                    // A missing required key in any entry throws, which stops processing of all
                    // remaining entries.
                    JSONArray jsonArray = jsonObject.getJSONArray("content");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject contentItem = jsonArray.getJSONObject(i);
                        String type = contentItem.getString("type");
                        String download_url = contentItem.getString("download_url");
                        int vesion_code = contentItem.getInt("vesion_code");
                        String vesion_name = contentItem.getString("vesion_name");

                        boolean force_update = contentItem.getBoolean("force_update");

                        if ("app".equals(type)) {
                            // Both file names come from the Base64 of the trimmed URL, so a given
                            // URL always maps to the same finished path and the same in-progress
                            // path. The finished file existing is how an earlier download is
                            // detected.
                            String savePath = DownLoadFileUtils.getStorageDownLoadPath() + "/" + Base64.encode(download_url.trim().getBytes()) + ".apk";//程序把下载apk的名称base64
                            String savingPath=DownLoadFileUtils.getStorageDownLoadPath() + "/" + Base64.encode(download_url.trim().getBytes()) + "_downloading.apk";

                            // Forced updates skip the downloaded-file check and the background
                            // download, and go straight to the prompt rules.
                            if (force_update) {
                                String update_desc = contentItem.getString("update_desc");
                                boolean need_alert = contentItem.getBoolean("need_alert");
                                // Example: with isCheckUpdate false and need_alert false, this
                                // entry produces no callback at all.
                                if (isCheckUpdate) {
                                    handler.startUpdate(force_update, vesion_name, update_desc, download_url);
                                } else if (need_alert) {
                                    handler.startUpdate(force_update, vesion_name, update_desc, download_url);
                                }
                            } else {

                                // Only the finished name is checked, so a file still named
                                // _downloading.apk does not trigger the install prompt.
                                if (new File(savePath).exists()) {//提示安装
                                    handler.alertInstallDialog(vesion_name, savePath);
                                } else {
                                    // A background download needs both Wi-Fi and isBackDown.
                                    // Otherwise the same prompt rules as a forced update apply,
                                    // with force_update passed as false.
                                    if (APNUtil.isWifiNetworkAvailable(FendedexApp.getContext()) && isBackDown) {
                                        //在后台下载
                                        handler.startDownInBack(download_url.trim(), savingPath);
                                    } else {
                                        String update_desc = contentItem.getString("update_desc");
                                        boolean need_alert = contentItem.getBoolean("need_alert");
                                        if (isCheckUpdate) {
                                            handler.startUpdate(force_update, vesion_name, update_desc, download_url);
                                        } else if (need_alert) {
                                            handler.startUpdate(force_update, vesion_name, update_desc, download_url);
                                        }
                                    }
                                }
                            }
                        } else {
                            // Each non-"app" entry toasts separately when manu is set, so two such
                            // entries give two toasts.
                            if (manu) {
                                FendedexApp.toast("程序已经是最新了");
                            }
                        }
                    }
                } else {
                    if (manu) {
                        FendedexApp.toast("程序已经是最新了");
                    }
                }
            } catch (Exception e) {
                Logger.error("AppUpdateServcie", "updateApp", "查询App更新信息出现异常", e);
            }
        }
    }


}
