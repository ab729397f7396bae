/*
 * Routes an incoming intent and finishes at once, showing no UI of its own. An intent with a data
 * URI is forwarded unchanged to SplashActivity. Otherwise the "url" extra is opened as a web page,
 * but only when isAppWebUrl accepts it.
 */
package cn.fendedex.zuhao.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.zuhao.util.UILoader;

/*
* 1、深度链接跳转处理, 交给启动页处理
* 2、推送消息，跳转到web页
* */
public class RedirectActivity extends BaseActivity {
    Uri uri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        uri = getIntent().getData();

        if (uri != null)  //深度链接业务处理
            doWebBusiness();
        else   //消息推送业务处理
            doPushMessageBusiness();

        // Runs after either branch, so this activity never stays on the back stack.
        finish();
    }

    private void doWebBusiness() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setData(uri);
        startActivity(intent);
    }

    private void doPushMessageBusiness() {
        String url = getIntent().getStringExtra("url");
        // A rejected or missing url means nothing opens and the activity simply finishes.
        if (isAppWebUrl(url))
            UILoader.loadWebPage(this, url);
    }

    /**
     * Accepts only http or https, compared case-insensitively, with a host equal to the configured
     * web base's host. A null url, a null host, another scheme such as ftp, or a different host
     * all return false.
     */
    static boolean isAppWebUrl(String url) {
        if (url == null)
            return false;
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(FendedexApp.getZuhaoWebUrl());
        String scheme = target.getScheme();
        String host = target.getHost();
        return ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(base.getHost());
    }
}
