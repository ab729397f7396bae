/*
 * Routes an incoming intent to the right screen and then closes itself. SDK intents, intents
 * carrying a data URI, and the rest (push) each follow their own path. In every path, when
 * AppContext has no current activity, SplashActivity is started with the extras or URI; otherwise
 * WebPageLauncher handles it.
 */
package cn.fendedex.assistant.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.fendedex.assistant.common.AppContext;
import cn.fendedex.assistant.util.WebPageLauncher;

//专用于URL或Intent取值跳转并finish
public class RedirectActivity extends Activity {
	/**
	 * Set only on the non-SDK path, before launchWithUri reads it.
	 */
	Uri pendingUri;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		boolean fromFendedexSdk = getIntent().getBooleanExtra("FromFendedexSdk", false);
		if(fromFendedexSdk){
			launchWithSdkIntent(getIntent());
		}else {
			pendingUri = getIntent().getData();
			if(pendingUri != null){
				launchWithUri();
			}else{ // 推送
				launchMain();
			}
		}

		// Called after whichever start was made, so this activity never stays on screen.
		finish();
	}

	/**
	 * 说明：处理Sdk跳转
	 */
	private void launchWithSdkIntent(Intent sdkDataIntent) {
		// A null current activity is treated as the app not running, so the splash screen receives
		// the SDK extras to handle them itself.
		if(AppContext.currentActivity == null){
			Intent intent = new Intent(this , SplashActivity.class);
			intent.putExtras(sdkDataIntent);
			startActivity(intent);
		}else{
			WebPageLauncher.openSdkIntent(RedirectActivity.this , sdkDataIntent);
		}
	}

	private void launchWithUri() {
		if (AppContext.currentActivity == null) {
			Intent intent = new Intent(this, SplashActivity.class);
			intent.setData(pendingUri);

			startActivity(intent);
		} else {
			WebPageLauncher.openUri(RedirectActivity.this, pendingUri);
		}
	}

	private void launchMain() {
		if (AppContext.currentActivity == null) {
			Intent intent = new Intent(this, SplashActivity.class);
			intent.putExtras(getIntent());
			startActivity(intent);
		} else {
			WebPageLauncher.openNotificationPage(this);
		}
	}
}
