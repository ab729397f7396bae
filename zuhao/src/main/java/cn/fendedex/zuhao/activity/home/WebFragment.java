/*
 * Hosts a web page inside a home tab: the fragment arguments give the title and URL, ButterKnife
 * fills the view fields, and initWebView wires pull-to-refresh, settings and the two clients
 * before the first load. Links clicked in the page stay in this WebView only when they contain a
 * configured embed pattern; every other non-null link is handed to UILoader.loadWebPage. Network
 * images stay blocked until onPageFinished lifts the block.
 */
package cn.fendedex.zuhao.activity.home;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.util.MtaUtil;
import cn.fendedex.zuhao.util.UILoader;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class WebFragment extends Fragment {
    TextView tv_title;

    SmartRefreshLayout smartRefreshLayout;

    ProgressBar progressBar;

    WebView webView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view =  inflater.inflate(R.layout.fragment_home_web,container,false);
        // Must run before initWebView, which reads the bound smartRefreshLayout, webView and
        // progressBar fields.
        ButterKnife.bind(this,view);
       initWebView(webView);
       Bundle bundle = getArguments();
        // Without arguments the title stays as laid out and no page loads.
        if(bundle!=null){
            String title = bundle.getString("title");
            String url = bundle.getString("url");
            tv_title.setText(title);
            webView.loadUrl(url);
        }
        return view;
    }

    private void initWebView(WebView webView){
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            webView.reload();
            // Pull-to-refresh reloads the page and closes the refresh indicator after 500 ms
            // instead of waiting for the page to finish.
            refreshLayout.finishRefresh(500);
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); // android
            // 5.x不允许http和https混合使用的情况下,设置为允许
        }

        webSettings.setUserAgentString(FendedexApp.getWebUserAgent());

        webSettings.setDomStorageEnabled(true);

        webSettings.setBlockNetworkImage(true);  //防止网页中的多张图片同一时间一级刷新

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.info("WebFragment", "shouldOverrideUrlLoading", url);
                if (url != null) {
                    List<String> embedUrls = MtaUtil.getProperty_webEmbed();
                    if (embedUrls != null) {
                        for (String embedUrl : embedUrls) {
                            // A substring match on the trimmed pattern keeps the link in this
                            // WebView by returning false.
                            if (url.contains(embedUrl.trim())) {
                                return false;
                            }
                        }
                    }

                    BaseActivity activity = (BaseActivity) getActivity();
                    UILoader.loadWebPage(activity, url);
                    // Returning true cancels the load here because the link has been opened
                    // through UILoader instead.
                    return  true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                try {
                    // Lifting the block set during setup lets the images held back so far start
                    // loading once the page is done.
                    webSettings.setBlockNetworkImage(false);
                    if (!webSettings.getLoadsImagesAutomatically()) {
                        webSettings.setLoadsImagesAutomatically(true);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                super.onPageFinished(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress < 100) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                // Progress is floored at 5 so the bar shows a visible start even at 0; the bar is
                // hidden again when progress reaches 100.
                progressBar.setProgress(newProgress > 5 ? newProgress : 5);
                progressBar.postInvalidate();

                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
