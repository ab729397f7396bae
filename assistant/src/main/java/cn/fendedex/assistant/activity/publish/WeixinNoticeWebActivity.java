package cn.fendedex.assistant.activity.publish;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.util.UserSession;

/**
 * The page asking a seller to follow the WeChat account, to hear at once when the goods sell; its
 * button closes it.
 */
public class WeixinNoticeWebActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_publish_guide);
		setTitle(getString(R.string.notice_follow_wx_title));
		WebView webView = (WebView) findViewById(R.id.wv);
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(UserSession.getWebBaseUrl() + "public/weixin_notice.html");
		findViewById(R.id.btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
