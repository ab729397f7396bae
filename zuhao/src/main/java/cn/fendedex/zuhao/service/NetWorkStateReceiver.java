/*
 * Receives connectivity broadcasts, logs the state of each network, then starts an asynchronous
 * lookup of the external IP. The parsed result goes into ClientParam.IP_AREA and into preferences.
 * The lookup runs on an OkHttp background thread, so onReceive returns before either value
 * changes, and a failed lookup leaves the earlier values in place.
 */
package cn.fendedex.zuhao.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.http.base.ClientParam;
import cn.fendedex.base.util.BaseAppPrefs;
import cn.fendedex.base.util.log.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetWorkStateReceiver extends BroadcastReceiver {

    private static final String CLASS_NAME = NetWorkStateReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(CLASS_NAME, "onReceive", "net state change");

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // The split is at API 21, where getAllNetworks became available. Below it, only the Wi-Fi
        // and mobile legacy types are queried.
        if (Build.VERSION.SDK_INT < 21) {
            NetworkInfo networkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            Logger.debug(CLASS_NAME, "OS<23", "WIFI:" + networkInfo.isConnected());
            Logger.debug(CLASS_NAME, "OS<23", "MOBILE:" + (mobileInfo != null && mobileInfo.isConnected()));
        } else {
            Network[] networks = connMgr.getAllNetworks();
            for (int i = 0; i < networks.length; i++) {
                NetworkInfo netInfo = connMgr.getNetworkInfo(networks[i]);
                Logger.debug(CLASS_NAME, "OS>=23", netInfo.getTypeName() + ":" + netInfo.isConnected());
            }
        }


        //检测外网ip所属地区
        getIpArea();
    }


    /**
     * Builds a new OkHttpClient on every call. enqueue does not block, so this can be called from
     * any thread.
     */
    public static void getIpArea() {
        Logger.debug(CLASS_NAME, "getIpArea", "start...");
        //Create a new HTTP client
        OkHttpClient httpClient = new OkHttpClient();

        //Send the request asynchronously
        httpClient.newCall(new Request.Builder().url(FendedexApp.serverUrl("http://ip.cn")).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                    /*
                      Code in this block is executed off of the main thread.
                     */
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, final Response response) {
                /*
                  Note: This code will still be executed on a background thread.
                 */
                try {
                    int status = response.code(); //200
                    Logger.debug(CLASS_NAME, "getIpArea", "start...");

                    // Non-200 responses leave the stored values unchanged, and the finally block
                    // still closes the response.
                    if (status != 200) {
                        return;
                    }

                    String body = response.body().string();

                    // Takes the text between the last "<code>" and the last "</code>"; 6 is the
                    // length of "<code>". If the closing tag is missing, substring throws and the
                    // catch only prints.
                    String ip = body.substring(body.lastIndexOf("<code>") + 6, body.lastIndexOf("</code>"));
                    System.out.println(ip);

                    //设置ip地址
                    ClientParam.IP_AREA = ip;
                    // The in-memory field serves immediate use, and the preference under
                    // "network.ip.area" keeps the value for later reads.
                    BaseAppPrefs.setValueString("network.ip.area",ip);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the connection on every path, including the
                    // early return.
                    response.close();
                }
            }
        });
    }
}
