/*
 * Template for product screens: onCreate sets the layout from getLayoutResId, then runs initData,
 * initView and initListener in that order, so all three can already find views. Back, whether from
 * the key or from onBackPressed, ends in closeActivity, which subclasses can override.
 */
package cn.fendedex.assistant.activity.product;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import cn.fendedex.assistant.activity.BaseActivity;

public abstract class BaseProductActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId());
		initPage();
	}

	protected abstract int getLayoutResId();
	
	protected abstract void initData();
	
	protected abstract void initView();
	
	protected abstract void initListener();
	
	private void initPage() {
		initData();
		initView();
		initListener();
	}
	
	public void closeActivity() {
		finish();
	}
	
	@Override
	public void onBackPressed() {
		closeActivity();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// From ECLAIR on, the key is only tracked here; Activity.onKeyUp then calls
			// onBackPressed when the tracked press is released.
			if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.ECLAIR) {
				event.startTracking();
			} else {
				onBackPressed();
			}
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

}
