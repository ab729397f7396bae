package cn.fendedex.assistant.activity.login;

import android.os.Bundle;

import cn.fendedex.assistant.activity.BaseActivity;

/**
 * The login screens' steps: the layout, then its views, then what the screen registers, then what
 * it loads.
 */
public abstract class BaseLoginActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutResId());
		initViews();
		onPrepare();
		onStartLoad();
	}

	protected abstract int getLayoutResId();

	protected abstract void initViews();

	protected abstract void onPrepare();

	protected abstract void onStartLoad();

	public void goBack() {
		finish();
	}
}
