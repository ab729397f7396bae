/*
 * Shows a confirm dialog about downloading without Wi-Fi, and its two buttons hand off to
 * WaitForWifiClickListener and UseMobileDataClickListener. The optional running_package extra
 * names another app to return to. Leaving by Back launches that app at once. Otherwise onDestroy
 * launches it when the activity goes away.
 */
package cn.fendedex.assistant.activity.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.common.AppContext;
import cn.fendedex.assistant.util.PackageLauncher;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.base.util.log.Logger;

public class DialogActivity extends BaseActivity{
	/**
	 * Null when the extra is absent. A value equal to this app's own package is ignored by both
	 * return paths.
	 */
	private String runningPackage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_default_style);
		runningPackage = getIntent().getStringExtra("running_package");
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(runningPackage != null && !getPackageName().equals(runningPackage)){
			Logger.debug(className, "onDestroy", "即将跳转回游戏: " +runningPackage);
			launchPackage(this,runningPackage);
		}
	};
	/**
	 * Resolves and starts the launcher intent through the application-wide AppContext.context, not
	 * the passed context. A package with no launch intent is skipped silently.
	 */
	private void launchPackage(final Context context , final String packageName){
		if(!StringUtil.isEmpty(packageName)){
			Intent intent = AppContext.context.getPackageManager().getLaunchIntentForPackage(packageName);
			if(intent!=null){
				AppContext.context.startActivity(intent);
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(runningPackage != null && !getPackageName().equals(runningPackage)){
			Logger.debug(className, "onBackPressed", "跳转回游戏: " +runningPackage);
			PackageLauncher.launch(this,runningPackage);
			// Cleared after launching so the later onDestroy does not start the same app a second
			// time.
			this.runningPackage = null;
		}
	}
	
	private void initViews() {
		TextView title =  (TextView) findViewById(R.id.title);
		title.setText(R.string.download_dialog_title);
		
		TextView content = (TextView) findViewById(R.id.content_text);
		content.setText(R.string.wifi_tips);
		Button buttonYes  = (Button) findViewById(R.id.positiveButton);
		buttonYes.setText(R.string.wifi_go_on);
		buttonYes.setOnClickListener(new WaitForWifiClickListener(this));
		
		Button buttonNo = (Button) findViewById(R.id.negativeButton);
		buttonNo.setOnClickListener(new UseMobileDataClickListener(this));
		buttonNo.setText(R.string.tuhao_go_on);
	}
}
