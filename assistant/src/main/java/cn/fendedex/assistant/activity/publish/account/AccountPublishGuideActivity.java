/*
 * Shows the account-sale process guide in a WebView with a confirm button. The page comes from the
 * "descUrl" extra, or from the app config's sell_process_guide_url when that extra is empty.
 * JavaScript is enabled, and this activity's own WebViewClient and WebChromeClient receive page
 * events. A runnable bound to this activity is posted to run 500 ms after creation.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.Button;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;

/**
 * 账号出售流程引导
 */
public class AccountPublishGuideActivity extends BaseActivity{
	WebView webView;
	Button confirmButton;
	
	int retryCount = 5;
	Handler handler = new Handler();
	Runnable hideGuideRunnable = new HideGuideRunnable(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_publish_guide);
		this.setTitle("账号出售流程");
		
		this.webView = (WebView)findViewById(R.id.wv);
		this.confirmButton = (Button)findViewById(R.id.btn);
		
		// The settings and clients are installed before loadUrl, so the first page load already
		// runs with JavaScript and these callbacks.
		this.setupWebView(webView);
		String descUrl = getIntent().getStringExtra("descUrl");
		// 未传入地址时使用默认的出售流程说明页
		if(StringUtil.isEmpty(descUrl)){
			descUrl = UserSession.getAppConfig().sell_process_guide_url;
		}
		
		webView.loadUrl(descUrl);
		
		confirmButton.setOnClickListener(new GuideConfirmClickListener(this));
		
		// The Handler is created on the main thread with the activity, so hideGuideRunnable runs
		// there about 500 ms after onCreate.
		handler.postDelayed(hideGuideRunnable, 500);
		
	}
	
	@SuppressLint("SetJavaScriptEnabled") 
	private void setupWebView(WebView webView){
		
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new GuideWebViewClient(this));
		
		webView.setWebChromeClient(new GuideWebChromeClient(this));
	}
}
