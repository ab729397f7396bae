/*
 * Shows the web page named by the intent's "url" extra and lets that page call into the app
 * through the JavaScript object FendedexAppJsInterface. loadUrl adds the user id and records
 * pageUrl, and onPageStarted keeps it current, so each bridge method first checks isOwnPage and
 * returns at once when that fails. Results go back to the page by loading javascript: calls such
 * as onAppLoginSuccess, onQrScanSuccess and shareSuccess. Login, file picking and QR scanning
 * start other activities, and onActivityResult routes their results by request code; the camera
 * permission answer leads on to the scanner.
 */
package cn.fendedex.zuhao.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.http.base.ClientParam;
import cn.fendedex.base.util.DeviceUtil;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.login.LoginActivity;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.util.MyAlertDialog;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.util.Utils;
import cn.fendedex.zxinglib.android.CaptureActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.stat.StatConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import org.json.JSONObject;

public class BaseWebActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult and onRequestPermissionsResult use to tell their callers
     * apart, so they must stay distinct.
     */
    private final int REQUEST_CODE_FILECHOOSER = 10000;
    private final int REQUEST_CODE_CALL_LOGIN = 10001;
    private final int REQUEST_CODE_CAMERA_PERMISSION = 10002;
    private final int REQUEST_CODE_QR_SACN = 10003;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_top_home)
    LinearLayout ll_top_home;
    @BindView(R.id.activity_title)
    TextView activity_title;
    @BindView(R.id.ll_top_kf)
    LinearLayout ll_top_kf;
    /**
     * 网页加载进度显示方式
     * 0：顶部进度条
     * 1：加载对话框
     * 默认 0
     */
    private int PROCESS_MODE = 0;

    /**
     * Read once, in onCreate after super.onCreate, so a subclass must set it before that point,
     * for example in a field initialiser. A URL containing disablePullToRefresh or
     * enablePullToRefresh later overrides it.
     */
    protected boolean enablePullToRefresh = true;

    /**
     * openFileChooser fills the first and onShowFileChooser the second. Each is cleared once
     * onReceiveValue has been called, and the WebView offers no new file chooser until the pending
     * callback is answered, even with null.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageAboveL;

    /**
     * Parser for jsiStartGameWithKey; jsiGetAppInfo builds its own, which writes nulls.
     */
    public Gson gson = new Gson();

    /** the page in the view: the one loadUrl loads, then each page the view starts */
    volatile String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web);
        ButterKnife.bind(this);

        // Any trimmed value other than "0" picks the loading dialog, so "1", "2" or a typo all
        // give mode 1. With no property set, the default "0" keeps the top progress bar.
        String webProcessType = StatConfig.getCustomProperty("webProcessType", "0").trim();
        if ("0".equals(webProcessType)) {
            PROCESS_MODE = 0;
        } else {
            PROCESS_MODE = 1;
        }

        String initUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String shareDesc = getIntent().getStringExtra("shareDesc");
        String shareLogo = getIntent().getStringExtra("shareLogo");
        boolean unreadMsgCountMinusOne = getIntent().getBooleanExtra("unreadMsgCountMinusOne", false);

        // This runs in every onCreate, so recreating the activity from the same intent lowers the
        // unread count again.
        if (unreadMsgCountMinusOne) {
            FendedexAppPrefs.setUserUnreadMsgCountMinusOne();
        }

        activity_title.setText(title);
        ImageButton activity_back_btn = findViewById(R.id.activity_back_btn);
        // The title-bar back button and the system back key both go through back().
        activity_back_btn.setOnClickListener(v -> back());

        // Settings, clients and the bridge are set before the first loadUrl, so the first page
        // already has them.
        initWebView(webView);

        // Pull-to-refresh reloads the current page and ends the animation after 500 ms, whether or
        // not the reload has finished.
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            webView.reload();
            refreshlayout.finishRefresh(500);
        });

        // This is the initial state only; loadUrl and later navigations can switch it through the
        // URL markers checked in checkUrlAndSetRefreshMode.
        smartRefreshLayout.setEnabled(enablePullToRefresh);

        // A missing url extra leaves the view empty, because loadUrl returns on null.
        loadUrl(initUrl);
    }

    public void onclick_home() {
        MainActivity.openActivity(this, true);
    }

    public void onclick_kf() {
        UILoader.loadKefuUrl(this);
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView(WebView webView) {
        final WebSettings webSettings = webView.getSettings();
        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        // Lets an https page load some insecure subresources, such as images, instead of blocking
        // every one of them.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebView.setWebContentsDebuggingEnabled(true);
        //设置userAgent
        webSettings.setUserAgentString(FendedexApp.getWebUserAgent());
        webSettings.setDomStorageEnabled(true);

        // H5的数据存储
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);

        // 支持缩放
        webSettings.setSupportZoom(true);
        // 缩放至屏幕的大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // Page script reaches only the methods marked @JavascriptInterface. They run on a WebView
        // background thread rather than the UI thread, which is why much of their UI work below is
        // posted to the global handler.
        webView.addJavascriptInterface(this, "FendedexAppJsInterface");

        /**
         * 处理网页的加载开始、加载结束、出错等事件
         */
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.info("BaseWebActivity", "shouldOverrideUrlLoading", url);

                if (url.startsWith("http://") || url.startsWith("https://")) {
                    checkUrlAndSetRefreshMode(url);
                    return false;
                } else {
                    // 非http链接交给系统处理, 由对应的app打开
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        if (url.startsWith("weixin://")) {//如果本地没有安装app, 则提示
                            FendedexApp.toast("未安装微信");
                        }
                    }
                    return true;
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Follows redirects and in-page navigation, so isOwnPage judges the page now
                // loading, not the one first requested.
                pageUrl = url;
                if (PROCESS_MODE == 1) {
                    showLoading();
                }

                // Network images are held back until onPageFinished so that the text shows first;
                // the prefix "http" covers https as well.
                if (url != null && url.startsWith("http")) {// 开始加载url时, 暂时屏蔽图片
                    webSettings.setBlockNetworkImage(true);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (PROCESS_MODE == 1) {
                    destroyLoading();
                }

                try {
                    // Undoes the image block set in onPageStarted and turns automatic image
                    // loading back on if it was off.
                    webSettings.setBlockNetworkImage(false);
                    if (!webSettings.getLoadsImagesAutomatically()) {
                        webSettings.setLoadsImagesAutomatically(true);
                    }

                    CookieSyncManager.createInstance(FendedexApp.getContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                String data = "<html>"
                        + "<head>"
                        + "<title>出错了</title>"
                        + "</head>"
                        + "<body style='text-align:center;'><br/><img src=\"404.jpg\">"
                        + "</body>"
                        + "</html>";
                // 显示本地的错误页
                view.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", null);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the request on any certificate error, so pages with such
                // errors do not load and the user is given no choice to continue.
                handler.cancel();
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Each download the page starts is queued with the system DownloadManager using
                // only its URL; the user agent, content disposition, MIME type and length are not
                // passed on.
                DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                downloadManager.enqueue(request);
                FendedexApp.toast("开始下载");
            }
        });

        /**
         * WebChromeClient是辅助WebView处理网站title、加载进度、文件选择等。
         */
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's title replaces the one taken from the intent extra.
                activity_title.setText(title);
                // A page titled "客服" hides the customer-service button and turns pull-to-refresh
                // off. The button stays hidden for the rest of this activity, while a later URL
                // with enablePullToRefresh can turn refresh back on.
                if ("客服".equals(title)) {
                    ll_top_kf.setVisibility(View.GONE);
                    smartRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                if (PROCESS_MODE == 0) {
                    // In bar mode the bar shows while progress is under 100 and never shows less
                    // than 5, so a load reporting 0 or 3 draws a 5 percent sliver. At 100 it is
                    // filled and then hidden. Dialog mode only closes the dialog at 100.
                    if (newProgress < 100) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    if (newProgress > 5) {
                        progressBar.setProgress(newProgress);
                    } else {
                        progressBar.setProgress(5);
                    }
                    progressBar.postInvalidate();
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (newProgress == 100) {
                        destroyLoading();
                    }
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String msg = consoleMessage.message();
                // Every console message is logged at error level, whatever its own level.
                Logger.error(CLASS_NAME, "console", msg);
                return super.onConsoleMessage(consoleMessage);
            }

            // 3.0  4.0 + 调用这个方法
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String s1) {
                mUploadMessage = uploadMsg;
                openImageChooserActivity(acceptType);
            }

            // Android > 5.0 执行这个方法
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                mUploadMessageAboveL = uploadMsg;
                String acceptTypes = "image/*";
                if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                    acceptTypes = fileChooserParams.getAcceptTypes()[0];
                }
                openImageChooserActivity(acceptTypes);
                return true;
            }

        });
    }

    private void openImageChooserActivity(String acceptType) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(TextUtils.isEmpty(acceptType) ? "image/*" : acceptType);

        startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_CODE_FILECHOOSER);
    }

    /**
     * 加载链接
     */
    protected void loadUrl(String url_0) {
        if (url_0 == null) {
            return;
        }

        //根据disablePullToRefresh/enablePullToRefresh参数设置下拉刷新
        checkUrlAndSetRefreshMode(url_0);
        // The refresh markers are read from the URL as given, before the user id is added.
        String geneUrl = UILoader.geneUrlWithUid(url_0);
        Logger.info("BaseWebActivity", "loadUrl", url_0);
        Logger.info("BaseWebActivity", "geneUrl", geneUrl);
        // Set before loading, so bridge calls made while the first page loads already pass
        // isOwnPage ahead of onPageStarted.
        pageUrl = geneUrl;
        webView.loadUrl(geneUrl);
    }

    /** the bridge answers only the app's own pages, as RedirectActivity opens them */
    final boolean isOwnPage() {
        // Bridge calls read pageUrl on the WebView's background thread while the clients write it
        // on the UI thread, which is why the field is volatile.
        return RedirectActivity.isAppWebUrl(pageUrl);
    }

    private void checkUrlAndSetRefreshMode(String url_0) {
        // These are plain substring tests anywhere in the URL, query values included. Disable wins
        // when both markers appear, and a URL with neither leaves the current state.
        if (url_0.contains("disablePullToRefresh")) {
            smartRefreshLayout.setEnabled(false);
        } else if (url_0.contains("enablePullToRefresh")) {
            smartRefreshLayout.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Uri result = null;
        if (requestCode == REQUEST_CODE_FILECHOOSER) {
            // With no callback pending, for example after a second result for the same pick, there
            // is nothing to answer.
            if (null == mUploadMessage && null == mUploadMessageAboveL) return;
            // A cancelled pick or missing data gives null, which tells the older WebView callback
            // that no file was chosen.
            result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            // When the Lollipop callback is set it takes the result; only otherwise does the older
            // one get the single URI.
            if (mUploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        } else if (requestCode == REQUEST_CODE_CALL_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                // The page learns of a login only on success; a cancelled login calls nothing.
                webView.loadUrl("javascript:onAppLoginSuccess()");
            }
        }else if (requestCode == REQUEST_CODE_QR_SACN) {
            if (resultCode == Activity.RESULT_OK) {
                if(intent != null){
                    // A missing codedContent becomes an empty string literal through
                    // JSONObject.quote, so onQrScanSuccess is still called.
                    String codedContent = intent.getStringExtra("codedContent");
                    // 扫码内容作为JS字符串字面量传入, 需转义
                    webView.loadUrl("javascript:onQrScanSuccess(" + JSONObject.quote(codedContent) + ")");
                }
            }
        }
    }

    /**
     * 5.0 以上文件处理
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE_FILECHOOSER || mUploadMessageAboveL == null)
            return;
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Several picked files arrive as ClipData, but a non-null data string then
                // replaces that array with its one URI. For example, three clip items plus a data
                // URI X give [X].
                if (clipData != null) {

                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        // The callback is always answered, with null on cancel, and then cleared so that the next
        // chooser can open.
        mUploadMessageAboveL.onReceiveValue(results);
        mUploadMessageAboveL = null;
    }

    @JavascriptInterface
    public void jsiShowToast(String content) {
        if (!isOwnPage()) return;
        FendedexApp.toast(content);
    }

    @JavascriptInterface
    public void jsiShowLoading(String content) {
        if (!isOwnPage()) return;
        showLoading(content);
    }

    @JavascriptInterface
    public void jsiDestroyLoading() {
        if (!isOwnPage()) return;
        destroyLoading();
    }

    @JavascriptInterface
    public void jsiCopy(String str) {
        if (!isOwnPage()) return;
        // An empty string copies nothing and shows no toast; otherwise surrounding whitespace is
        // trimmed before copying.
        try {
            if (StringUtil.isEmpty(str)) {
                return;
            }
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(str.trim());
            FendedexApp.toast("复制成功");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jsiClose() {
        if (!isOwnPage()) return;
        // Closes the activity from the page, skipping the web history that back() would walk
        // first.
        finish();
    }

    @JavascriptInterface
    public String jsiGetAppInfo() {
        if (!isOwnPage()) return "";
        try {
            ClientParam clientParams = new ClientParam();
            // serializeNulls keeps every ClientParam field in the JSON, null values included, so
            // the page sees the same keys each time. Off-site or on failure the page gets an empty
            // string.
            Gson gson = new GsonBuilder().serializeNulls().create();
            return gson.toJson(clientParams);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @JavascriptInterface
    public void jsiOpenActivity(String skipUrl) {
        if (!isOwnPage()) return;
        // skipUrl goes as given to UILoader.loadFendedexSchemeUrl, which picks the screen to open.
        UILoader.loadFendedexSchemeUrl(this, skipUrl);
    }

    @JavascriptInterface
    public void jsiShare(String params) {
        if (!isOwnPage()) return;
        FendedexApp.getGlobalHandler().post(() -> {
            try {
                // params is a JSON object with picPath, title, content and skipUrl, and each
                // missing key becomes "". For example, {"title":"A"} shares a page titled A with
                // an empty link and thumbnail path. Bad JSON is only logged, and no board appears.
                JSONObject jsonObj = new JSONObject(params);
                String picPath = jsonObj.optString("picPath", "");
                String title = jsonObj.optString("title", "");
                String content = jsonObj.optString("content", "");
                String skipUrl = jsonObj.optString("skipUrl", "");
                UMWeb web = new UMWeb(skipUrl);
                web.setThumb(new UMImage(BaseWebActivity.this, picPath));
                web.setTitle(title);//标题
                web.setDescription(content);//描述

                new ShareAction(BaseWebActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
            } catch (Exception e) {
                Logger.error("BaseWebActivity", "share", e.getMessage());
            }
        });
    }

    @JavascriptInterface
    public void jsiShareImage(String url) {
        if (!isOwnPage()) return;
        FendedexApp.getGlobalHandler().post(() -> {
            try {
                UMImage image = new UMImage(BaseWebActivity.this, url);//网络图片
                // The shared image is also its own thumbnail.
                UMImage thumb = image;
                image.setThumb(thumb);
                new ShareAction(BaseWebActivity.this)
                        .withMedia(image)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
            } catch (Exception e) {
                Logger.error("BaseWebActivity", "share", e.getMessage());
            }
        });
    }

    @JavascriptInterface
    public void jsiShareImageBase64(String base64) {
        if (!isOwnPage()) return;
        FendedexApp.getGlobalHandler().post(() -> {
            try {
                // For a data URL, only the segment after the first comma is decoded, so
                // "data:image/png;base64,XYZ" decodes "XYZ"; a string with no comma is decoded
                // whole. Invalid Base64 throws and is only logged.
                byte[] decode = Base64.decode(base64.contains(",") ? base64.split(",")[1] : base64, Base64.DEFAULT);
                UMImage image = new UMImage(BaseWebActivity.this, decode);//以byte[]方式
                image.setThumb(image);
                new ShareAction(BaseWebActivity.this)
                        .withMedia(image)
                        .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
            } catch (Exception e) {
                Logger.error("BaseWebActivity", "share", e.getMessage());
            }
        });
    }

    @JavascriptInterface
    public void jsiCallLogin() {
        if (!isOwnPage()) return;
        FendedexApp.getGlobalHandler().post(() -> {
            // Opens the login screen only when no token is stored. When one is stored, the page
            // gets a toast but no onAppLoginSuccess call.
            if (StringUtil.isEmpty(FendedexAppPrefs.getToken())) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CALL_LOGIN);
            } else {
                FendedexApp.toast("APP已登录");
            }
        });
    }

    @JavascriptInterface
    public boolean jsiIsRoot() {
        if (!isOwnPage()) return false;
        // This is the same root test that jsiStartGameWithKey uses to refuse a launch.
        return DeviceUtil.isRoot();
    }

    @JavascriptInterface
    public void jsiStartGameWithKey(String param) {
        if (!isOwnPage()) return;
        // The checks run in order: empty param, root, then parsing, app presence and launch. Each
        // failure shows a dialog posted to the global handler.
        if (TextUtils.isEmpty(param)) {
            FendedexApp.getGlobalHandler().post(() -> new MyAlertDialog(this, null, "上号数据正在准备，请稍后再试", null, null).show());
            return;
        }
        // root环境不允许上号
        if (DeviceUtil.isRoot()) {
            FendedexApp.getGlobalHandler().post(() -> new MyAlertDialog(this, null, "您的手机环境存在风险，暂时无法上号，您可在下单后15分钟内免责撤单，款将即刻退回您的余额，如有疑问请联系客服", null, null).show());
            return;
        }

        try {
            // param is expected as {"bundleid": package, "data": [{key: value, ...}]}. Only the
            // first data object is used, and each value becomes a string extra, so {"a":"1","b":2}
            // gives a="1" and b="2". A nested object or array value, a missing key or an empty
            // data array throws and lands in the catch with the error dialog.
            JsonObject o = gson.fromJson(param, JsonObject.class);
            JsonArray dataArr = o.getAsJsonArray("data");
            JsonObject dataJo = dataArr.get(0).getAsJsonObject();
            Bundle bundle = new Bundle();
            for (String k : dataJo.keySet()) {
                bundle.putString(k, dataJo.get(k).getAsString());
            }
            String bundleid = o.get("bundleid").getAsString();
            if (!checkAppInstalled(bundleid)) {
                FendedexApp.getGlobalHandler().post(() -> new MyAlertDialog(this, null, "未检测到游戏，无法开始", null, null).show());
                return;
            }

            // A package without a launcher activity gives null here, which throws on putExtras and
            // also ends in the error dialog.
            Intent intent = getPackageManager().getLaunchIntentForPackage(bundleid);
            intent.putExtras(bundle);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("jsiStartGameWithKey", e.getMessage());
            FendedexApp.getGlobalHandler().post(() -> new MyAlertDialog(this, null, "启动出错，请联系客服进行撤单", null, null).show());
        }
    }

    private boolean checkAppInstalled(String appPackage) {
        if (appPackage == null || appPackage.isEmpty()) {
            return false;
        }
        PackageManager pManager = getPackageManager();
        // Scans the installed list one by one. On Android 11 and later that list holds only the
        // packages this app is allowed to see, so a game outside it counts as missing.
        List<PackageInfo> paklist = pManager.getInstalledPackages(0);

        if (paklist == null || paklist.isEmpty()) {
            return false;
        }
        for (int i = 0; i < paklist.size(); i++) {
            PackageInfo pak = paklist.get(i);
            if (appPackage.equals(pak.packageName)) {
                return true;
            }
        }
        return false;
    }

    @JavascriptInterface
    public void jsiWxMinShare(String oriId, String thumb, String title, String desc, String pagePath) {
        if (!isOwnPage()) return;
        // The WeChat check runs on the bridge thread before anything is posted; without WeChat the
        // call ends with a toast.
        if (!Utils.isWeixinAvilible(this)) {
            FendedexApp.toast("您没有安装微信");
            return;
        }

        FendedexApp.getGlobalHandler().post(() -> {
            try {
                // Every mini program share uses this same fixed web URL and goes straight to
                // WEIXIN with no board. Arguments the page leaves null are set as null.
                UMMin umMin = new UMMin("https://m.app.example");
                umMin.setThumb(new UMImage(BaseWebActivity.this, thumb));//:转发时显示的图标
                umMin.setTitle(title); //:转发时显示的小程序标题
                umMin.setDescription(desc); // :转发显示的小程序描述
                umMin.setUserName(oriId); // :小程序的原始id
                umMin.setPath(pagePath);//小程序页面路径

                ShareAction shareAction = new ShareAction(BaseWebActivity.this);
                shareAction.withMedia(umMin);
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                shareAction.setCallback(umShareListener);
                shareAction.share();
            } catch (Exception e) {
                Logger.error("CustomShareBoard", "wxMinShare", e.getMessage());
            }
        });
    }

    /**
     * 调起微信支付
     */
    @JavascriptInterface
    public void jsiCallWeixinPay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign) {
        if (!isOwnPage()) return;
        if (!Utils.isWeixinAvilible(this)) {
            FendedexApp.toast("您没有安装微信");
            return;
        }

        FendedexApp.getGlobalHandler().post(() -> {
            try {
                // Every payment field, including the appId passed to registerApp, comes from the
                // page unchanged. Failures are only printed, and this method sends the page no
                // answer.
                IWXAPI api = WXAPIFactory.createWXAPI(this, null);
                api.registerApp(appId);
                PayReq request = new PayReq();
                request.appId = appId;
                request.partnerId = partnerId;
                request.prepayId = prepayId;
                request.packageValue = packageValue;
                request.nonceStr = nonceStr;
                request.timeStamp = timeStamp;
                request.sign = sign;
                api.sendReq(request);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void jsiQrScan() {
        if (!isOwnPage()) return;
        FendedexApp.getGlobalHandler().post(() -> {
            try {
                // Without camera permission this only asks for it; the scanner opens from
                // onRequestPermissionsResult once permission is granted.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED)
                {
                    ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, REQUEST_CODE_CAMERA_PERMISSION);
                }else{//已授权
                    gotoQrScan();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_CODE_CAMERA_PERMISSION){
            // An interrupted request arrives with no results and is ignored.
            if (grantResults.length == 0) {
                return;
            }
            if(grantResults[0] == PackageManager.PERMISSION_GRANTED){//授权成功
                gotoQrScan();
            }else{//授权失败
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // After a denial, having no rationale to show means the user chose not to be
                    // asked again, so the app settings page is opened; a plain first denial does
                    // nothing.
                    if(!shouldShowRequestPermissionRationale(android.Manifest.permission.CAMERA)){//已拒绝(勾选不再询问)
                        gotoAppDetailSettingForPermission();
                    }
                }
            }
        }
    }

    private void gotoQrScan(){
        Intent intent = new Intent(BaseWebActivity.this, CaptureActivity.class);
        // The decoded text comes back in onActivityResult under REQUEST_CODE_QR_SACN.
        startActivityForResult(intent, REQUEST_CODE_QR_SACN);
    }

    /**
     * Shared by every share method: onStart shows the loading dialog and each ending closes it.
     * onResult calls the page's shareSuccess with the enum name, for example 'WEIXIN_CIRCLE'; enum
     * names hold no quotes, so the single-quoted literal stays intact. onError only shows a toast
     * with the message.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            destroyLoading();
            String platform = share_media.toString();
            webView.loadUrl("javascript:shareSuccess('" + platform + "')");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            destroyLoading();
            FendedexApp.toast(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            destroyLoading();
        }
    };


    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Back walks the web history first and closes the activity only when there is no history
        // left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }
}
