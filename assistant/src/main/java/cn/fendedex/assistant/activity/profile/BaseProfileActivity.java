package cn.fendedex.assistant.activity.profile;

import android.os.Bundle;

import cn.fendedex.assistant.activity.BaseActivity;

/**
 * The base of the profile and order screens: sets the layout, then runs the setup hooks in order
 * (views, receivers, listeners, data, after-init); back closes the screen.
 */
public abstract class BaseProfileActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
		registerReceivers();
		setupListeners();
		initData();
		afterInit();
	}

	protected abstract int getLayoutId();

	protected abstract void initViews();

	protected void registerReceivers() {
	}

	protected void setupListeners() {
	}

	protected void initData() {
	}

	protected void afterInit() {
	}

	public void goBack() {
		finish();
	}
}
