/*
 * Signs a phone number in with a one-time code on a screen for new users claiming a gift. The code
 * button checks the number and asks AccountHomeRequest for an SMS or voice code, and the login
 * button sends number, code and verifyMode. Responses come back through onSuccess and onError
 * keyed by request code: 1006 for the code request and 10021 for login. A code response starts a
 * SendSmsTask on its own thread, and a login response saves the member, marks the session logged
 * in and closes the screen. A user who already has a session token is turned away when the layout
 * is requested.
 */
package cn.fendedex.assistant.activity.login;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.homepage.NewMyGameFragment;
import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.assistant.http.request.AccountHomeRequest;
import cn.fendedex.assistant.http.request.MemberSession;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.user.LoginModel;
import cn.fendedex.assistant.http.vo.model.user.SendSmsCodeModel;
import cn.fendedex.base.util.SoftKeyboardUtil;
import cn.fendedex.assistant.util.PushUtils;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.util.InputLimiter;
import cn.fendedex.base.util.ValidateUtil;
import cn.fendedex.assistant.util.UserSession;

public class NewUserLoginActivity extends BaseLoginActivity implements View.OnClickListener,
		ResponseCallback {
	private static final String TAG = NewUserLoginActivity.class.getSimpleName();
	private static final int MODE_INITIAL = 0;
	private static final int MODE_VOICE = 1;
	private static final int MODE_SMS = 2;

	Button getAuthCodeButton;
	Button loginButton;

	private EditText phoneEdit;
	private EditText codeEdit;
	private AccountHomeRequest requester = new AccountHomeRequest(this);
	/**
	 * Sent with every code and login request; a voice code is asked for only when this equals
	 * MODE_VOICE.
	 */
	private int verifyMode = MODE_INITIAL;

	TextView guangguangView;

	@Override
	protected int getLayoutResId() {
		// finish() only asks for the activity to close, so the layout id is still returned and
		// setup continues for this instance.
		if (!TextUtils.isEmpty(UserSession.getSessionToken())) {
			AppUtil.showToast(R.string.notice_old_user);
			finish();
		}
		return R.layout.activity_login_new_user;
	}

	@Override
	protected void initViews() {
		setTitle("新用户礼包领取");
		phoneEdit = (EditText) findViewById(R.id.edt_phone);
		codeEdit = (EditText) findViewById(R.id.edt_code);
		getAuthCodeButton = (Button) findViewById(R.id.get_auth_code_button);
		getAuthCodeButton.setOnClickListener(this);

		loginButton = (Button) findViewById(R.id.login_btn);
		loginButton.setOnClickListener(this);

		guangguangView = (TextView) findViewById(R.id.guangguang);
		guangguangView.setOnClickListener(this);

		// Limits handed to InputLimiter: 11 for the phone number and 6 for the code.
		InputLimiter.setMaxLength(phoneEdit, 11);
		InputLimiter.setMaxLength(codeEdit, 6);
	}

	@Override
	protected void onPrepare() {
	}

	@Override
	protected void onStartLoad() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.get_auth_code_button:
				SoftKeyboardUtil.hideSoftKeyboard(this);
				// The trimmed number must be non-empty and accepted by ValidateUtil. Otherwise a
				// toast shows, no request is sent and the button stays enabled.
				String phone = phoneEdit.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					AppUtil.showToast(R.string.hint_input_mobile);
					return;
				} else if (!ValidateUtil.valiPhoneNumber(phone)) {
					AppUtil.showToast(R.string.tip_error_account_format);
					return;
				}
				// The button is disabled before the request so repeated taps cannot ask for
				// several codes; a failed code request enables it again.
				getAuthCodeButton.setEnabled(false);
				getAuthCodeButton.setTextColor(Color.LTGRAY);
				if (verifyMode == MODE_VOICE) {
					requester.sendVoiceCode(phone);
				} else {
					// The second argument tags the SMS code as one for logging in.
					requester.sendSmsCode(phone, "login");
				}
				break;

			case R.id.login_btn:
				submitLogin();
				break;

			case R.id.guangguang:
				finish();
				break;

		}
	}

	/**
	 * Checks only that both fields are non-empty, phone first, so at most one toast appears. The
	 * loading view shown before the login request is removed in onSuccess or onError.
	 */
	private void submitLogin() {
		String phoneNumber = phoneEdit.getText().toString();
		String authCode = codeEdit.getText().toString();
		if (TextUtils.isEmpty(phoneNumber)) {
			AppUtil.showToast(R.string.qingshurushoujihaoma);
		} else if (TextUtils.isEmpty(authCode)) {
			AppUtil.showToast(R.string.tip_input_auth_code);
		} else {
			showLoading(getString(R.string.logining));
			requester.login(phoneNumber, authCode, verifyMode);
		}
	}

	@Override
	public void onFinish(int requestCode, Object... objs) {
	}

	@Override
	public void onSuccess(int requestCode, final Object responseInfo, Object... objs) throws Exception {
		switch (requestCode) {
			case 1006:
				SendSmsCodeModel sendSmsCodeModel = (SendSmsCodeModel) responseInfo;
				if (sendSmsCodeModel != null) {
					runSendSmsTask(sendSmsCodeModel);
				}
				break;
			case 10021:
				LoginModel loginModel = (LoginModel) responseInfo;
				if (loginModel != null) {
					saveLoginAndFinish(loginModel);
				}
				break;
		}
		destroyLoading();
	}

	private void runSendSmsTask(SendSmsCodeModel sendSmsCodeModel) {
		// Each code response gets a new thread running SendSmsTask with this activity and the
		// response.
		Thread thread = new Thread(new SendSmsTask(this, sendSmsCodeModel));
		thread.start();
	}

	@Override
	public void onError(int requestCode, Exception error, Object... objs) {
		switch (requestCode) {
			// Login and code request failures are reported. A failed code request enables the
			// code button again.
			case 1006:
				LoginHandler.showCountdown(getAuthCodeButton, 0, R.string.get_auth_code);
				AppUtil.showToast(error.getMessage());
				break;
			case 10021:
				// A login failure removes the loading view shown by submitLogin before showing the
				// message.
				destroyLoading();
				AppUtil.showToast(error.getMessage());
				break;
		}
	}

	private static final int REQUEST_TIMEOUT = 2000;
	Handler handler = new LoginHandler(this);

	/**
	 * Copies the login response field by field into a MemberInfo, stores it through UserSession,
	 * marks MemberSession as logged in and sets NewMyGameFragment.shouldRefresh before choosing
	 * what to show.
	 */
	private void saveLoginAndFinish(LoginModel model) {
		MemberInfo memberInfo = new MemberInfo();
		memberInfo.setUid(model.getUid());
		memberInfo.setToken(model.getToken());
		memberInfo.setNickname(model.getNickname());
		memberInfo.setMobile(model.getMobile());
		memberInfo.setHead_img(model.getHead_img());
		memberInfo.setSetPayPassword(model.isIs_set_pay_passwd());
		memberInfo.setPasswordQuestion(model.is_set_pwd_question());
		memberInfo.setQq(model.getQq());
		memberInfo.setHas_follow_wx(model.isHas_follow_wx());
		memberInfo.setIs_black_list_user(model.is_black_list_user());
		memberInfo.setHad_auth(model.isHad_auth());

		UserSession.saveMemberInfo(memberInfo);
		new MemberSession(this).setLoggedIn(true);
		NewMyGameFragment.shouldRefresh = true;
		// The newcomer guide page opens only when a red envelope was sent and the URL passes
		// isValidUrl. Otherwise a toast is chosen by is_exist: an account that existed gets notice_old_user.
		if (model.isSend_redenvelope() && StringUtil.isValidUrl(model.getNewcomer_guide_url())) {
			WebPageLauncher.open(this, model.getNewcomer_guide_url(), "");
		} else {
			if (model.is_exist()) {
				AppUtil.showToast(R.string.notice_old_user);
			} else {
				AppUtil.showToast(R.string.login_success);
			}

		}

		// The push service is bound to the new token. The screen closes in every branch, including
		// after the guide page opens.
		PushUtils.bindToken(model.getToken());

		finish();
	}

}
