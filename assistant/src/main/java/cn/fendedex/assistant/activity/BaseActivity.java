/*
 * Base screen for the app's activities. onCreate removes the saved fragment state, so fragments
 * start fresh, and it turns off the title bar. onResume records the activity in
 * AppContext.currentActivity, and both lifecycle callbacks report to the MobclickAgent and
 * StatService analytics. One loading dialog is created lazily and reused by every showLoading
 * variant. startActivity and finish add slide animations, and showPopup dims the window behind a
 * help popup.
 */
package cn.fendedex.assistant.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.common.AppContext;
import cn.fendedex.base.util.LoadingDialog;
import cn.fendedex.assistant.util.WebPageLauncher;

import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends FragmentActivity {

	/** FragmentActivity保存fragment状态时使用的key */
	static final String fragmentsKey = "android:support:fragments";
	/**
	 * Created on the first show call and kept afterwards, so every variant shows the same
	 * instance; destroyLoading cancels it but does not clear the field.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Simple name of the runtime subclass, set for each instance when it is constructed.
	 */
	public final String className = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 不恢复已保存的fragment状态
		if (savedInstanceState != null
				&& savedInstanceState.containsKey(fragmentsKey)) {
			savedInstanceState.remove(fragmentsKey);
		}
		// The key must be removed before super.onCreate, because FragmentActivity restores
		// fragments from the bundle inside that call.
		super.onCreate(savedInstanceState);
		// A window feature must be requested before content is set, so subclasses must call
		// setContentView after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * Public, void and taking one View, so its signature fits a layout android:onClick handler.
	 */
	public void titleBarKefuBtnClick(View view) {
		WebPageLauncher.openCustomerService(this);
	}

	// 展示弹出框
	public void showPopup(View parent) {
		View layout = LayoutInflater.from(this).inflate(
				R.layout.account_help, null);
		// Wraps its content and is focusable, so the popup takes touch and key input while it is
		// shown.
		final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		// With a background drawable set, touches outside the popup can dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setAnimationStyle(R.style.pop_animation);
		TextView txt_buy_link = ((TextView) layout
				.findViewById(R.id.txt_buy_link));
		TextView txt_sell_link = ((TextView) layout
				.findViewById(R.id.txt_sell_link));

		// Each help link's listener gets this activity and the popup.
		txt_buy_link.setOnClickListener(new BuyHelpClickListener(this, popupWindow));
		txt_sell_link.setOnClickListener(new SellHelpClickListener(this,
				popupWindow));

		// Dims the activity window to 0.7 alpha while the popup is up; the dismiss listener
		// receives these same attributes.
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 0.7f;
		getWindow().setAttributes(params);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		popupWindow.setOnDismissListener(new HelpPopupDismissListener(
				this, params));
		// Anchored below parent and shifted up by 10 dp, because dpToPx gets -10.
		popupWindow.showAsDropDown(parent, 0, AppUtil.dpToPx(-10));
	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set on every resume and not cleared on pause, so it holds the most recently resumed
		// BaseActivity.
		AppContext.currentActivity = this;

		MobclickAgent.onResume(this);
		StatService.onResume(this);
	}

	@Override
	public void setTitle(CharSequence title) {
		// Does not call super and only fills this layout's own title view and back button; both
		// lookups are null-checked, so layouts without them are fine, but it must run after
		// setContentView.
		ImageButton btnBack = (ImageButton) findViewById(R.id.activity_back_btn);
		if (btnBack != null) {
			btnBack.setOnClickListener(new BackClickListener(this));
		}
		TextView titleView = (TextView) findViewById(R.id.activity_title);
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	public void showLoading() {
		showLoading(getString(R.string.nulijiazaizhong));
	}

	/**
	 * The flag is reset before each show because showLoadingNotCancel sets it to false on the same
	 * shared dialog. Any exception is printed and swallowed.
	 */
	public void showLoading(String message) {
		try {
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this);
			}
			loadingDialog.setDialogCancelable(true);
			loadingDialog.show(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showLoadingNotCancel(String message) {
		try {
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this);
			}
			loadingDialog.setDialogCancelable(false);
			loadingDialog.show(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void showNotCancelLoading(String message) {
	}

	/**
	 * Safe to call before any show, since it does nothing while the dialog is still null.
	 */
	public void destroyLoading() {
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// overridePendingTransition takes effect only right after startActivity or finish, so it
		// follows the super call here and in finish.
		overridePendingTransition(R.anim.a_to_b_of_in_1, R.anim.a_to_b_of_out_1);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.a_back_b_of_in_1, R.anim.a_back_b_of_out_1);
	}
}
