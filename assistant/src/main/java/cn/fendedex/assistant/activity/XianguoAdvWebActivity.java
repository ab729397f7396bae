/*
 * Shows a web page from the intent's "url" extra with its "title", with JavaScript on and the
 * client, download and chrome callbacks each given this activity. Back and the back button step
 * through web history and close the page once there is none. Closing first starts MainActivity
 * when the "backToMain" extra was true. If shouldCloseOnResume is true when the activity resumes,
 * the page closes at once.
 */
package cn.fendedex.assistant.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshWebView;

public class XianguoAdvWebActivity extends Activity{
	WebView webView;
	ImageButton backButton;
	Button closeButton;
	TextView titleView;
	ProgressBar progressBar;
	boolean backToMain;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_simple_browser);

		backButton = (ImageButton) findViewById(R.id.activity_back_btn);
		backButton.setOnClickListener(new AdvBackClickListener(this));

		closeButton = (Button) findViewById(R.id.activity_close_btn);
		closeButton.setVisibility(View.VISIBLE);
		closeButton.setOnClickListener(new AdvCloseClickListener(this));

		ImageButton kefuButton = (ImageButton) findViewById(R.id.btn_title_bar_kefu);
		kefuButton.setVisibility(View.GONE);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		// The WebView used is the inner view held by the pull-to-refresh wrapper.
		webView = ((PullToRefreshWebView) findViewById(R.id.activity_browser_webview)).getRefreshableView();

		configureWebView(webView);

		String url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");
		backToMain = getIntent().getBooleanExtra("backToMain", false);

		titleView = (TextView) findViewById(R.id.activity_title);
		titleView.setText(title);

		webView.loadUrl(url);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView(WebView webView) {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webView.setWebViewClient(new AdvWebViewClient(this));

		// 监听下载动作
		webView.setDownloadListener(new AdvDownloadListener(this));

		webView.setWebChromeClient(new AdvWebChromeClient(this));
	}

	/**
	 * Starts false and is package-visible; it is only read in onResume.
	 */
	boolean shouldCloseOnResume;

	@Override
	protected void onResume() {
		super.onResume();
		if (shouldCloseOnResume) {
			closePage();
		}
	}

	@Override
	public void onBackPressed() {
		goBackOrClose();
	}

	final void goBackOrClose() {
		// History is tried first, so with two pages visited one back returns to the first page and
		// a second back closes.
		if (webView.canGoBack()) {
			webView.goBack();
			return;
		}else{
			closePage();
		}
	}

	final void closePage() {
		// MainActivity is started before finish so the user lands on it rather than on whatever
		// screen was behind this one.
		if (backToMain) {
			Intent mainIntent = new Intent(this,
					MainActivity.class);
			startActivity(mainIntent);
		}
		finish();
	}
}
