/*
 * Runs the app's launch screen. Without a network it only shows a settings dialog; otherwise it
 * loads the member session, then requests the splash banner and game details. A banner, or else an
 * ad, is shown with a three-second countdown driven by one shared Timer and TimerTask; otherwise
 * the main screen opens at once or after a 1500 ms fallback. Each exit to the next screen goes
 * through startActivityAndFinish.
 */
package cn.fendedex.assistant.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.guide.GuideActivity;
import cn.fendedex.assistant.http.base.network.NetworkUtils;
import cn.fendedex.assistant.http.request.ActivityConfigRequest;
import cn.fendedex.assistant.http.request.GameDetailRequest;
import cn.fendedex.assistant.http.request.MemberSession;
import cn.fendedex.assistant.http.request.SplashAdRequest;
import cn.fendedex.assistant.http.request.StatRequest;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;

import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.tencent.stat.StatConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {
	/**
	 * Set only in checkNetworkAndLoad; startActivityAndFinish dereferences it, so it must be
	 * non-null before any path opens the next screen.
	 */
	MemberSession splashRequest;
	ImageView bannerView;
	TextView countdownText;
	Timer countdownTimer = new Timer();
	/**
	 * With the 500 ms delay and 1000 ms period, the skip button reads 3, 2, 1 at 0.5, 1.5 and 2.5
	 * s, and the main screen opens on the fourth run, near 3.5 s.
	 */
	int secondsLeft = 3;
	/**
	 * A TimerTask can be scheduled only once, so showBanner and SplashAdCallback must not both
	 * schedule it.
	 */
	TimerTask countdownTask = new SplashCountdownTask(this);


	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}


	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		bannerView = (ImageView)findViewById(R.id.splash_banner);
		countdownText = (TextView)findViewById(R.id.txt_close_time);
		countdownText.setOnClickListener(new SkipClickListener(this));

		// 检查网络是否可用
		if(!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			showNetworkDialog(this);
		} else{
			AppUtil.trackEvent("appStart");
			StatConfig.initNativeCrashReport(this, null);
			checkNetworkAndLoad();
		}

	}


	private void checkNetworkAndLoad() {
		// A non-empty, still valid cached member lets the splash go on at once while the session
		// reloads without a callback; otherwise MemberLoadedCallback decides when to go on.
		if ((StringUtil.isNotEmpty(UserSession.getCachedMember()) && UserSession.isMemberCacheValid())) {
			splashRequest = new MemberSession(null);
			splashRequest.load();
			proceedToNext();
		} else {
			splashRequest = new MemberSession(new MemberLoadedCallback(this));
			splashRequest.load();
		}
	}


	public void proceedToNext() {
		new ActivityConfigRequest(new SplashBannerCallback(this)).requestSplashBanner();
		new GameDetailRequest(null).load();

		// isGuideNeeded always returns false, so the delayed fallback is always posted.
		if(isGuideNeeded()){
			startActivityAndFinish(new Intent(SplashActivity.this, GuideActivity.class));
		} else{
			// The fallback acts only if no countdown is visible by then, so a banner or ad shown
			// within 1500 ms keeps the splash open.
			new Handler().postDelayed(new SplashDelayTask(this), 1500);
		}

	}

	void showBanner(BannerByTagModel model) {
		if (isFinishing()) {
			return;
		}
		// Compared as strings: this fixed-width pattern sorts like time, so start and end must use
		// the same pattern; a time equal to either bound counts as outside.
		String date =  new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());   //当前的系统时间
		// A missing banner, a time outside the window, or an image absent from Fresco's disk cache
		// all fall back to the ad when adv_switch_splash is positive, else to the main screen.
		if (model == null || date.compareTo(model.getStart_time()) <= 0 || date.compareTo(model.getEnd_time()) >= 0
				|| !isImageCached(model.getImage_url())) {
			if(UserSession.getAppConfig().adv_switch_splash>0){
				new SplashAdRequest(new SplashAdCallback(this)).load();
			}else{
				startActivityAndFinish(new Intent(SplashActivity.this, MainActivity.class));
			}
		} else {
			bannerView.setImageURI(Uri.parse(model.getImage_url()));
			bannerView.setOnClickListener(new SplashBannerClickListener(this, model));
			countdownText.setVisibility(View.VISIBLE);
			countdownTimer.schedule(countdownTask, 500, 1000);
			new StatRequest(null).report("app_splash_show", model.getName(), model.getLink());  //闪屏页统计
		}
	}


	public void startActivityAndFinish(Intent intent){
		splashRequest.setActive(false);
		// Forwards the launching intent's data URI and extras so a link that started the app
		// reaches the next screen.
		intent.setData(getIntent().getData());
		intent.putExtras(getIntent());
		startActivity(intent);
		finish();
	}


	/**
	 * exitCode 10 gives an exit button and 20 a dismiss button; any other code leaves the positive
	 * button without a listener, and since the dialog can't be cancelled it stays open.
	 */
	final void showNoticeDialog(String message, final int exitCode) {
		final Dialog dialog = new Dialog(this, R.style.MyAlertDialog);
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.dialog_default_style, null);
		dialog.setCancelable(false); // 不可取消
		dialog.setContentView(layout);
		dialog.show();

		TextView title = (TextView) layout.findViewById(R.id.title);
		title.setText(R.string.notice);

		TextView content = (TextView) layout.findViewById(R.id.content_text);
		content.setText(message);

		Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);

		switch (exitCode) {
			case 10:
				positiveButton.setText(R.string.exit);
				positiveButton.setOnClickListener(new ExitAppClickListener(this, dialog));
				break;
			case 20:
				positiveButton.setText(R.string.i_know);
				positiveButton.setOnClickListener(new DialogDismissClickListener(this, dialog));
				break;
			default:
				break;
		}

		((Button) layout.findViewById(R.id.negativeButton)).setVisibility(View.GONE);
	}

	private boolean isGuideNeeded() {
		return false;
	}

	private boolean isImageCached(String imageUri) {
		return Fresco.getImagePipelineFactory().getMainFileCache().hasKey(new SimpleCacheKey(imageUri));
	}


	public void showNetworkDialog(Context context) {
		final Dialog dialog = new Dialog(this, R.style.MyAlertDialog);
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout = inflater.inflate(R.layout.dialog_default_style, null);
		dialog.setCancelable(false); // 不可取消
		dialog.setContentView(layout);
		dialog.show();
		TextView title = (TextView) layout.findViewById(R.id.title);
		title.setText(R.string.network_setting);
		TextView content = (TextView) layout.findViewById(R.id.content_text);
		content.setText(R.string.network_setting_request_desc);
		Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
		positiveButton.setText(R.string.setting);
		positiveButton.setOnClickListener(new NetworkSettingClickListener(this, dialog, context));

		((Button) layout.findViewById(R.id.negativeButton))
				.setOnClickListener(new NetworkCancelClickListener(this, dialog));
	}

}
