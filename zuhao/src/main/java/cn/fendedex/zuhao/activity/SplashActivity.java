/*
 * Gates app start on a remote config fetch. onCreate requests the config with the app version
 * code, and only a usable reply leads on to the policy check and then MainActivity. The OkHttp
 * callbacks run off the UI thread, so every dialog and all of parseData's work are posted through
 * runOnUiThread. A network failure, a non-2xx reply, a parse error, or a missing domain with no
 * stored fallback each show a dialog whose button exits the process. A returned domain is stored
 * under BASE_SERVER_URL in default shared preferences for later launches.
 */
package cn.fendedex.zuhao.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.zuhao.FendedexApplication;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.util.MyAlertDialog;
import cn.fendedex.zuhao.util.ProtocolDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        getServerConfig();
    }

    private void getServerConfig() {
        // The config address is wrapped by FendedexApp.serverUrl, and the version code is passed
        // as the ver parameter.
        Request request = new Request.Builder()
                .url(FendedexApp.serverUrl("https://config.example/config?ver=" + FendedexApp.getAppVersionCode()))
                .get()
                .build();
        new OkHttpClient()
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // The callback runs on an OkHttp thread, so the dialog is shown on the
                        // UI thread.
                        runOnUiThread(() -> new MyAlertDialog(SplashActivity.this, null, "无法连接服务器，请检查网络设置", null, v ->
                                System.exit(0)).show());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // isSuccessful means a 2xx status; any other status shows the exit
                            // dialog.
                            if (response.isSuccessful()) {
                                String result = response.body().string();
                                parseData(result);
                            } else
                                runOnUiThread(() -> new MyAlertDialog(SplashActivity.this, null, "初始化失败，请检查网络", null, v ->
                                    System.exit(0)).show());
                        } catch (Exception e) {
                            // An exception here is printed and the exit dialog is shown.
                            e.printStackTrace();
                            runOnUiThread(() -> new MyAlertDialog(SplashActivity.this, null, "初始化失败，请检查网络", null, v ->
                                    System.exit(0)).show());
                        } finally {
                            // Closes the response on every path, including after the body was read
                            // or an exception was thrown, so the connection is released.
                            response.close();
                        }
                    }
                });
    }

    private void parseData(String data) {
        runOnUiThread(() -> {
            try {
                Log.i("config", data);
                JSONObject jsonObject = new JSONObject(data);
                // optString returns an empty string when the key is absent, so the isEmpty check
                // below covers both an absent and an empty domain.
                String serverUrl = jsonObject.optString("domain");

                //服务器未返回域名时使用本地保存的url
                String localUrl = PreferenceManager.getDefaultSharedPreferences(FendedexApp.getContext())
                        .getString("BASE_SERVER_URL", null);
                if (TextUtils.isEmpty(serverUrl)) {
                    // With no domain from the server, startup continues only if an earlier launch
                    // stored one.
                    if (localUrl == null) {
                        new MyAlertDialog(this, null, "初始化失败，请检查网络", null, v ->
                                System.exit(0)).show();
                        return;
                    }
                } else {
                    // apply writes asynchronously, so startup continues without waiting for the
                    // disk.
                    PreferenceManager.getDefaultSharedPreferences(FendedexApp.getContext())
                            .edit().putString("BASE_SERVER_URL", serverUrl).apply();
                }

                // Reached only when the server sent a domain or a stored one exists.
                justDoIt();
            } catch (Exception e) {
                new MyAlertDialog(this, null, "初始化失败，请稍后重试", null, v ->
                        System.exit(0)).show();
                e.printStackTrace();
            }
        });
    }

    /**
     * 进入首页
     */
    private void justDoIt() {
        // A "policy" value of 0, the default, means the policy has not been accepted yet.
        // Cancelling exits the app. Submitting stores 1, so later launches skip the dialog.
        if (FendedexAppPrefs.getValueInt("policy", 0) == 0) {
            ProtocolDialog dialog = new ProtocolDialog(this);
            dialog.setCallback(new ProtocolDialog.Callback() {
                @Override
                public void onCancel() {
                    System.exit(0);
                }

                @Override
                public void onSubmit() {
                    // initUmeng runs only after the user accepts, or on launches where acceptance
                    // is already stored.
                    FendedexApplication.getInstance().initUmeng();
                    FendedexAppPrefs.setValueInt("policy", 1);

                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    // Finishing the splash keeps Back in MainActivity from returning here.
                    finish();
                }
            });
            dialog.show();
        } else {
            FendedexApplication.getInstance().initUmeng();

            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
