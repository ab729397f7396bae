/*
 * Resets the login password with an SMS code. The mobile arrives in the account_mobile extra and
 * is shown on screen. The code button asks the server to send a code and starts a 60-second
 * countdown, and confirm sends the mobile, code and new password to account.reset_password. Both
 * requests report back through the ResponseCallback methods, which tell them apart by request
 * code: REQUEST_RESET is the reset, and any other code is taken as the SMS send. The countdown
 * timer is the only state that outlives a request, and onDestroy cancels it.
 */
package cn.fendedex.assistant.activity.profile;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.request.AccountHomeRequest;
import cn.fendedex.assistant.http.vo.model.user.SendSmsCodeModel;
import cn.fendedex.assistant.http.vo.param.user.ResetPasswordParam;
import cn.fendedex.assistant.util.InputLimiter;
import cn.fendedex.assistant.util.PhoneAndPasswordValidator;

/**
 * Finds the login password again: a code sent to the account's mobile (extra account_mobile) lets
 * a new password be set.
 */
public class FindPasswordActivity extends BaseProfileActivity implements View.OnClickListener, ResponseCallback {
	/**
	 * Request code of the reset call; callbacks carrying any other code are handled as the SMS
	 * send.
	 */
	private static final int REQUEST_RESET = 1005;

	private String mobile;
	private EditText codeEdit;
	private EditText passwordEdit;
	private Button getAuthCodeButton;
	private CountDownTimer codeTimer;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_find_password;
	}

	@Override
	protected void initViews() {
		mobile = getIntent().getStringExtra("account_mobile");
		((TextView) findViewById(R.id.txt_find_mobile)).setText(mobile);
		codeEdit = (EditText) findViewById(R.id.auth_code_edit);
		passwordEdit = (EditText) findViewById(R.id.new_password_edit);
		getAuthCodeButton = (Button) findViewById(R.id.get_auth_code_button);
		// Input caps: the code takes at most 6 characters and the password at most 16.
		InputLimiter.setMaxLength(codeEdit, 6);
		InputLimiter.setMaxLength(passwordEdit, 16);
		setTitle("找回登录密码");
	}

	@Override
	protected void setupListeners() {
		getAuthCodeButton.setOnClickListener(this);
		findViewById(R.id.confirm_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.get_auth_code_button:
			// The button is disabled before the send so it can't be tapped again while the request
			// runs; onError, onFinish or the countdown's end enable it again.
			getAuthCodeButton.setEnabled(false);
			getAuthCodeButton.setTextColor(Color.LTGRAY);
			new AccountHomeRequest(this).sendSmsCode(mobile, "findpwd");
			break;
		case R.id.confirm_button:
			String code = codeEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			// The code is only checked for being empty, while the password must pass the format
			// check before the request goes out.
			if (TextUtils.isEmpty(code)) {
				AppUtil.showToast(R.string.tip_input_auth_code);
			} else if (!PhoneAndPasswordValidator.isValidPassword(password)) {
				AppUtil.showToast(R.string.tip_error_password_format);
			} else {
				ResetPasswordParam param = new ResetPasswordParam();
				param.mobile = mobile;
				param.code = code;
				param.new_password = password;
				showLoading();
				new ApiRequest(this).request(REQUEST_RESET, "account.reset_password", param, Boolean.class);
			}
			break;
		}
	}

	@Override
	public void onSuccess(int requestCode, Object data, Object... args) {
		destroyLoading();
		if (requestCode == REQUEST_RESET) {
			AppUtil.showToast("新密码已设置，请牢记");
			finish();
		} else {
			// A send the server reports as not done still shows the server's message and still
			// starts the countdown.
			AppUtil.showToast(((SendSmsCodeModel) data).isIs_send() ? "验证码发送成功" : ((SendSmsCodeModel) data).getMsg());
			codeTimer = new CountDownTimer(60000, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Shows whole seconds left; for example, 59400 ms left gives 59.
					getAuthCodeButton.setText(millisUntilFinished / 1000 + "秒");
				}

				@Override
				public void onFinish() {
					enableCodeButton();
				}
			}.start();
		}
	}

	@Override
	public void onError(int requestCode, Exception e, Object... args) {
		destroyLoading();
		AppUtil.showToast(e.getMessage());
		if (requestCode != REQUEST_RESET) {
			enableCodeButton();
		}
	}

	@Override
	public void onFinish(int requestCode, Object... args) {
		destroyLoading();
		if (requestCode != REQUEST_RESET) {
			enableCodeButton();
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelled so no tick or finish touches the button after the screen is gone.
		if (codeTimer != null) {
			codeTimer.cancel();
			codeTimer = null;
		}
		super.onDestroy();
	}

	private void enableCodeButton() {
		getAuthCodeButton.setEnabled(true);
		getAuthCodeButton.setTextColor(getResources().getColor(R.color.fendedex_button));
		getAuthCodeButton.setText("重新发送");
	}
}
