/*
 * Hosts a pull-to-refresh web view that loads a URL from the launch intent and lets the app's own
 * pages call native code through the FendedexAppJsInterface bridge. onCreate reads the extras,
 * wires the title bar, share button and helper clients, then calls loadUrl, which records pageUrl.
 * BrowserWebViewClient updates pageUrl on each page start, and every bridge method first checks
 * isOwnPage against it. Helper classes call back into the package-private members for file
 * choosers, fullscreen, pull-to-refresh mode and back navigation.
 */
package cn.fendedex.assistant.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.common.AppContext;
import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.base.http.base.ClientParam;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.assistant.util.security.Md5Utils;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshWebView;

import com.google.gson.GsonBuilder;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebActivity extends BaseActivity {
    RelativeLayout topBar;
    PullToRefreshWebView refreshWebView;
    WebView webView;
    ImageButton backButton;
    Button closeButton;
    ImageButton shareButton;
    TextView titleView;
    ProgressBar progressBar;
    /**
     * backToMain and returnResult come from the intent and decide in exitPage whether leaving
     * opens MainActivity or reports RESULT_CANCELED.
     */
    boolean backToMain;
    boolean returnResult;
    /**
     * Tags the chooser started by openFileChooser so onActivityResult can tell its result from
     * others, such as share results.
     */
    private static final int FILE_CHOOSER_REQUEST_CODE = 10000;
    /**
     * Pending web file requests, either the single-Uri callback or the Uri-array one; each is
     * answered once in onActivityResult and then set to null.
     */
    ValueCallback<Uri> filePathCallback;
    ValueCallback<Uri[]> filePathCallbacks;
    protected boolean pullToRefreshEnabled = true;  //是否下拉刷新
    /** the page in the view: the one loadUrl loads, then each page the view starts */
    volatile String pageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_simple_browser);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        backToMain = getIntent().getBooleanExtra("backToMain", false);
        returnResult = getIntent().getBooleanExtra("setResult", false);
        String shareDesc = getIntent().getStringExtra("shareDesc");
        String shareLogo = getIntent().getStringExtra("shareLogo");

        topBar = ((RelativeLayout) findViewById(R.id.layout_top_bar));
        titleView = (TextView) this.findViewById(R.id.activity_title);
        titleView.setText(title);
        backButton = (ImageButton) this.findViewById(R.id.activity_back_btn);
        backButton.setOnClickListener(new WebBackClickListener(this));
        closeButton = (Button) this.findViewById(R.id.activity_close_btn);
        closeButton.setVisibility(View.VISIBLE);
        closeButton.setOnClickListener(new WebCloseClickListener(this));
        ((ImageButton) this.findViewById(R.id.btn_title_bar_kefu))
                .setVisibility(View.GONE);
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        refreshWebView = (PullToRefreshWebView) findViewById(R.id.activity_browser_webview);
        updatePullToRefreshMode();
        webView = refreshWebView.getRefreshableView();
        setupWebView(webView);

        refreshWebView.setOnRefreshListener(new WebRefreshListener(this));

        shareButton = (ImageButton) findViewById(R.id.btn_share);
        shareButton.setOnClickListener(new WebShareClickListener(this, shareDesc, title, url, shareLogo));
        // The button is wired in every case but is shown only when sharing is on and shareDesc is
        // not empty.
        if (AppUtil.isShareEnabled() && StringUtil.isNotEmpty(shareDesc)) {
            shareButton.setVisibility(View.VISIBLE);
        }

        loadUrl(url);
    }

    /**
     * A URL containing "disablePullToRefresh" turns the pull off and one containing
     * "enablePullToRefresh" turns it on. A URL with neither keeps the current mode. The disable
     * mark is checked first, so it wins when both appear.
     */
    final void setPullToRefreshByUrl(String url) {
        if (url.contains("disablePullToRefresh")) {
            pullToRefreshEnabled = false;
            updatePullToRefreshMode();
        } else if (url.contains("enablePullToRefresh")) {
            pullToRefreshEnabled = true;
            updatePullToRefreshMode();
        }
    }

    private void updatePullToRefreshMode() {//设置下拉刷新模式
        if (refreshWebView != null) {
            refreshWebView.setMode(this.pullToRefreshEnabled ?
                    PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.DISABLED);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Network images stay blocked until BrowserWebViewClient's onPageFinished unblocks them,
        // so text renders first; nothing sets the block again, so later pages load images at once.
        settings.setBlockNetworkImage(true);
        // Exposes this activity's @JavascriptInterface methods to page scripts as
        // FendedexAppJsInterface; each of them returns early unless isOwnPage holds.
        webView.addJavascriptInterface(this, "FendedexAppJsInterface");

        webView.setWebViewClient(new BrowserWebViewClient(this, settings));

        webView.setDownloadListener(new WebDownloadListener(this));

        webView.setWebChromeClient(new WebChromeHandler(this));
    }

    final void openFileChooser(String acceptTypes) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(TextUtils.isEmpty(acceptTypes) ? "image/*" : acceptTypes);
        startActivityForResult(Intent.createChooser(i,
                "File Chooser"), FILE_CHOOSER_REQUEST_CODE);
    }

    /**
     * The pull-to-refresh mark is read from the raw URL. The URL built by
     * WebPageLauncher.generateUrl is recorded as pageUrl before loading, so the bridge check
     * already sees it before onPageStarted runs.
     */
    protected void loadUrl(String url) {
        if (url != null) {
            setPullToRefreshByUrl(url);
            String geneUrl = WebPageLauncher.generateUrl(url);
            Logger.debug("BaseWebActivity", "loadUrl", url);
            Logger.debug("BaseWebActivity", "geneUrl", geneUrl);
            pageUrl = geneUrl;
            webView.loadUrl(geneUrl);
        }
    }

    /** the bridge answers only the app's own pages, those on the host of its web base */
    protected final boolean isOwnPage() {
        // Only hosts are compared, ignoring case, scheme and path: any page on the web base's host
        // passes, and a null pageUrl or a URL without a host fails. pageUrl is volatile because
        // bridge calls arrive on a WebView thread while onPageStarted writes it on the UI thread.
        String host = pageUrl == null ? null : Uri.parse(pageUrl).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(UserSession.getWebBaseUrl()).getHost());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a login.html page is showing and a session token now exists, for example after
        // logging in on a native screen, the page's jsiLoginSuccess script function is called.
        if (webView.getUrl() != null && webView.getUrl().contains("login.html")
                && StringUtil.isNotEmpty(UserSession.getSessionToken())) {
            webView.loadUrl("javascript:jsiLoginSuccess()");//已登录时通知login.html页面
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Every result goes to the share SDK first, so share flows complete even when the request
        // code is not the file chooser's.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, intent);
        Uri result;
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && (filePathCallback != null || filePathCallbacks != null)) {
            // A cancelled chooser or a missing intent yields null, which still answers the pending
            // callback so the page is not left waiting.
            result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            // The array callback takes precedence and builds its own answer in
            // handleFileChooserResult; result serves only the single-Uri callback.
            if (filePathCallbacks != null) {
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (filePathCallback != null) {
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        }
    }

    //文件选择调用
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileChooserResult(int requestCode, int resultCode,
                                         Intent intent) {
        // Builds the array answer. With clip data each item's Uri is collected, so three picked
        // images give three Uris. A non-null data string then replaces that with a one-element
        // array, and a cancel gives null.
        if (requestCode != FILE_CHOOSER_REQUEST_CODE || this.filePathCallbacks == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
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
        filePathCallbacks.onReceiveValue(results);
        this.filePathCallbacks = null;
    }

    @JavascriptInterface
    public void jsiShowToast(String message) {
        if (!isOwnPage()) return;
        AppUtil.showToast(message);
    }


    @JavascriptInterface
    public void jsiShowLoading(String message) {
        // Loading calls pass straight through to the inherited showLoading and destroyLoading, but
        // only for own pages.
        if (!isOwnPage()) return;
        showLoading(message);
    }

    @JavascriptInterface
    public void jsiDestroyLoading() {
        if (!isOwnPage()) return;
        destroyLoading();
    }

    /**
     * web当前登录用户信息
     */
    @JavascriptInterface
    public String jsiGetUserInfo() {
        // Returns an empty string when the page is not the app's own or no member is logged in.
        // Otherwise it returns JSON with uid, mobile, qq and md5str, where md5str is the MD5 of a
        // fixed prefix, the uid and the package name. A JSONException keeps the fields put so far.
        if (!isOwnPage()) return "";
        String userInfo = "";
        if (AppUtil.isLoggedIn()) {
            JSONObject object = new JSONObject();
            MemberInfo memberInfo = UserSession.getMemberInfo();
            try {
                object.put("uid", memberInfo.getUid());
                object.put("mobile", memberInfo.getMobile());
                object.put("qq", memberInfo.getQq());
                object.put("md5str", Md5Utils.md5("YOUR_SALT" + memberInfo.getUid()
                        + "cn.fendedex.assistant"));
            } catch (JSONException e) {
                Logger.error("FendedexClientJSBridge", "getUserInfo", "获取用户信息异常");
            }
            userInfo = object.toString();
        }
        return userInfo;
    }

    /**
     * app参数
     */
    @JavascriptInterface
    public String jsiGetAppInfo() {
        if (!isOwnPage()) return "";
        try {
            ClientParam clientInfo = new ClientParam();
            // serializeNulls keeps every ClientParam field in the JSON, writing null values as
            // null, so the page always sees the same keys; any failure returns an empty string.
            return new GsonBuilder().serializeNulls().create()
                    .toJson(clientInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public void jsiCopy(String content) {
        if (!isOwnPage()) return;
        try {
            // Empty content is ignored; otherwise the trimmed text replaces the clipboard and a
            // success toast shows.
            if (!StringUtil.isEmpty(content)) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(content.trim());
                AppUtil.showToast(R.string.copy_success);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jsiOpenUrl(String argument) {
        if (!isOwnPage()) return;
        try {
            // Expects JSON such as {"title":"Help","url":"..."}. A missing key or bad JSON throws
            // JSONException and nothing opens; an empty title or url also opens nothing.
            JSONObject param = new JSONObject(argument);
            String title = param.getString("title");
            String url = param.getString("url");
            if (!StringUtil.isEmpty(title) && !StringUtil.isEmpty(url)) {
                WebPageLauncher.open(this, url, title);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jsiClose() {
        if (!isOwnPage()) return;
        // Closes directly without going through exitPage, so backToMain and the result code are
        // not applied.
        finish();
    }

    @JavascriptInterface
    public void jsiOpenActivity(String url) {
        if (!isOwnPage()) return;
        try {
            Uri uri = Uri.parse(url);
            String path = uri.getHost();
            if ("fendedex".equals(uri.getScheme())) {
                Class<?> c = Class.forName("cn.fendedex.assistant.activity." + path);
                Intent intent = new Intent();
                intent.setClass(this, c);
                for (String key : uri.getQueryParameterNames()) {
                    String value = uri.getQueryParameter(key);
                    try {
                        if (value.startsWith("_")) { //int类型
                            intent.putExtra(key, Integer.parseInt(value.substring(1)));
                        } else {
                            intent.putExtra(key, value);
                        }
                    } catch (Exception e) {
                        intent.putExtra(key, value);
                    }
                }
                startActivity(intent);
            }
        } catch (Exception e) {
            Logger.error("BaseWebActivity", "jsiOpenActivity", e.getMessage());
        }
    }

    @JavascriptInterface
    public void jsiShare(String param) {
        if (!isOwnPage()) return;
        // Bridge calls run on a WebView thread, so the share, which touches views, is posted to
        // AppContext.handler as a JsShareTask.
        AppContext.handler.post(new JsShareTask(this, param));
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Back first walks the web view's history; after following two links, for example, it takes
     * two presses before exitPage runs.
     */
    final void handleBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            exitPage();
        }
    }

    /**
     * 离开页面
     */
    protected void exitPage() {
        // backToMain opens MainActivity before closing; otherwise, when the caller asked for a
        // result, leaving counts as RESULT_CANCELED.
        if (backToMain) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (returnResult) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * fullScreen sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS and hides the top bar, and false
     * clears both and shows it. landscape picks the orientation, so false forces portrait rather
     * than leaving it free.
     */
    final void setFullscreen(boolean fullScreen, boolean landscape) {
        if (fullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            topBar.setVisibility(View.GONE);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            topBar.setVisibility(View.VISIBLE);
        }
        if (landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
