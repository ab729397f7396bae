/*
 * Registers an account from a phone number, a verification code, a password and an optional invite
 * code, and also offers QQ sign-in. initViews wires the views and picks voice or SMS code mode.
 * onPrepare registers an SmsReceiver that onDestroy unregisters, and onStartLoad loads a banner.
 * Network results arrive in onSuccess, onError and onFinish keyed by request code: the default
 * code for registration, 1002 for third-party login, and 1006 and 1012 for code requests. When
 * started with a running_package extra naming another app, that app is launched again as this
 * screen goes away.
 */
package cn.fendedex.assistant.activity.login;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.MainActivity;
import cn.fendedex.assistant.activity.homepage.NewMyGameFragment;
import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.request.AccountHomeRequest;
import cn.fendedex.assistant.http.request.MemberSession;
import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.other.UpdateMobileBannerModel;
import cn.fendedex.assistant.http.vo.model.user.LoginModel;
import cn.fendedex.assistant.http.vo.model.user.RegisterModel;
import cn.fendedex.assistant.http.vo.model.user.SendSmsCodeModel;
import cn.fendedex.assistant.service.SmsReceiver;
import cn.fendedex.base.util.SoftKeyboardUtil;
import cn.fendedex.assistant.util.PackageLauncher;
import cn.fendedex.assistant.util.PhoneAndPasswordValidator;
import cn.fendedex.base.util.ValidateUtil;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.util.InputLimiter;
import cn.fendedex.base.util.log.Logger;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class RegisterActivity extends BaseLoginActivity implements View.OnClickListener,
		ResponseCallback {

	/**
	 * verifyMode uses 0 for the SMS code and 1 for the voice code, the only two values
	 * switchVerificationMode sets.
	 */
	private static final int MODE_VOICE_INITIAL = 0;
	private static final int MODE_VOICE = 1;
	private static final int MODE_SMS = 2;
	private static final int MODE_SMS_ALT = 3;
	private static final int MODE_VOICE_ALT = 4;

	static final String TAG = RegisterActivity.class.getSimpleName();

	/**
	 * Static, so it outlives this activity and is shared by all instances. Each QQ tap replaces
	 * it, and the callbacks check it for null before use.
	 */
	public static Tencent tencent;

	SimpleDraweeView bannerView;

	private EditText phoneEdit;
	EditText codeEdit;
	private EditText passwordEdit;
	private EditText inviteCodeEdit; // 邀请码

	private CheckBox protocolCheckBox; // 玩家协议子选框
	private TextView protocolButton; // 玩家协议按钮

	private ImageView qqLoginView;
	private ImageView wechatLoginView;
	private TextView voiceTipsView;

	Button getCodeButton; // 获取验证码
	private Button registerButton; // 注册按钮
	private ImageView showPasswordView; // 显示密码图标
	private ImageView helpInviteCodeView; // 获取邀请码图标
	private TextView titleView; // 顶部标题栏
	private ImageButton backButton; // 顶部返回键
	private ImageButton kefuButton; // 顶部客服键

	private TextView changeVoiceView; // 切换语音验证
	private TextView changeSmsView; //切换短信验证


	AccountHomeRequest requester = new AccountHomeRequest(this);

	/**
	 * Set once any code response arrives; from then on, switching back to SMS leaves the switch to
	 * voice visible.
	 */
	private boolean smsCodeSent = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_invisit_register;
	}

	/***qq登陆的返回结果***/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// QQ login delivers its result to this activity, and Tencent.onActivityResultData passes
		// it on to qqListener.
		Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
		super.onActivityResult(requestCode, resultCode, data);
	}

	private IWXAPI wxApi;
	private boolean passwordHidden = true;

	/**
	 * Package from the running_package extra, or null when absent; onDestroy and onBackPressed use
	 * it to reopen that app.
	 */
	private String runningPackage;



	@Override
	protected void initViews() {
		runningPackage = getIntent().getStringExtra("running_package");

		kefuButton = (ImageButton) findViewById(R.id.btn_title_bar_kefu);
		kefuButton.setVisibility(View.GONE);
		bannerView = (SimpleDraweeView) findViewById(R.id.sdv_banner);
		titleView = (TextView) findViewById(R.id.activity_title);
		titleView.setText(R.string.register);
		backButton = (ImageButton) findViewById(R.id.activity_back_btn);
		backButton.setOnClickListener(this);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		codeEdit = (EditText) findViewById(R.id.auth_code_edit);
		passwordEdit = (EditText) findViewById(R.id.pwd_edit);
		inviteCodeEdit = (EditText) findViewById(R.id.invisit_edit);
		// A non-empty stored invite code becomes the hint, followed by the xuantian string, all
		// sized at 12 density-independent pixels.
		if (UserSession.getInviteCode() != null && !UserSession.getInviteCode().equals("")) {
			String inviteCode = UserSession.getInviteCode() + getString(R.string.xuantian);
			SpannableString spannableString = new SpannableString(inviteCode);
			AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
			spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			SpannableString inviteString = new SpannableString(spannableString);
			inviteCodeEdit.setHint(inviteString);
		}
		helpInviteCodeView = (ImageView) findViewById(R.id.help_invite_code);
		helpInviteCodeView.setOnClickListener(this);
		protocolCheckBox = (CheckBox) findViewById(R.id.protocal_checkbox);
		protocolCheckBox.setOnClickListener(this);
		protocolButton = (TextView) findViewById(R.id.protocal_button);
		protocolButton.setOnClickListener(this);
		getCodeButton = (Button) findViewById(R.id.get_auth_code_button);
		getCodeButton.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.register_button);
		registerButton.setOnClickListener(this);
		qqLoginView = (ImageView) findViewById(R.id.qq_login_view);
		wechatLoginView = (ImageView) findViewById(R.id.webchat_login_view);

		qqLoginView.setOnClickListener(this);
		wechatLoginView.setOnClickListener(this);

		changeVoiceView = (TextView) findViewById(R.id.txt_change_voice);
		changeSmsView = (TextView) findViewById(R.id.txt_change_sms);

		changeVoiceView.setOnClickListener(this);
		changeSmsView.setOnClickListener(this);

		// INVISIBLE rather than GONE, so the row keeps its space when third-party login is
		// switched off or the intent carries fromLogin set to true.
		LinearLayout thirdLoginLayout = (LinearLayout) findViewById(R.id.thirdpart_login);
		// 如果微信和qq第三方登录开关关闭, 则微信和qq按钮也隐藏
		if (!AppUtil.isThirdPartyLoginEnabled() || getIntent().getBooleanExtra("fromLogin", false)) {
			thirdLoginLayout.setVisibility(View.INVISIBLE);
		}

		showPasswordView = (ImageView) findViewById(R.id.show_pwd);
		showPasswordView.setOnClickListener(this);

		voiceTipsView = (TextView) findViewById(R.id.voice_tips_view);
		// The tip is built from the mobile number stored in UserSession, not from what is typed
		// into phoneEdit.
		String voiceMsg = getResources().getString(R.string.voice_code_tip_start) +
				UserSession.getMobile() + getResources().getString(R.string.voice_code_tip_end);
		voiceTipsView.setText(voiceMsg);

		InputLimiter.setMaxLength(phoneEdit, 11);
		InputLimiter.setMaxLength(codeEdit, 6);
		InputLimiter.setMaxLength(passwordEdit, 16);
		// Must come after the views above are found, because switchVerificationMode touches the
		// code button, the tips and both switch views. When voice is available, the SMS switch is
		// hidden right after being shown, so the user stays in voice mode.
		if (InputLimiter.isVoiceAvailable()) {
			switchVerificationMode(R.id.txt_change_voice);
			changeSmsView.setVisibility(View.GONE);
		} else {
			switchVerificationMode(R.id.txt_change_sms);
		}
	}

	private SmsReceiver smsReceiver;

	@Override
	protected void onPrepare() {
		// 注册广播监听短信
		smsReceiver = new SmsReceiver(new SmsCodeListener(this));
		// Listens for incoming SMS broadcasts; onDestroy unregisters this receiver, so the two
		// calls form a pair over the activity's lifetime.
		IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		registerReceiver(smsReceiver, filter);
	}

	@Override
	protected void onStartLoad() {
		loadBanner();
	}

	int verifyMode = MODE_VOICE_INITIAL;

	/**
	 * Sets verifyMode, the code button label and which switch is offered. Voice mode shows the tip
	 * and the switch back to SMS. SMS mode hides both and shows the switch to voice only after a
	 * code response has arrived. Any other id changes nothing.
	 */
	private void switchVerificationMode(int viewId) {
		switch (viewId) {
			case R.id.txt_change_voice:
				verifyMode = MODE_VOICE;
				getCodeButton.setText(getString(R.string.jieyuyindianhua));
				voiceTipsView.setVisibility(View.VISIBLE);
				changeSmsView.setVisibility(View.VISIBLE);
				changeVoiceView.setVisibility(View.GONE);
				break;

			case R.id.txt_change_sms:
				verifyMode = MODE_VOICE_INITIAL;
				getCodeButton.setText(getString(R.string.get_auth_code));
				voiceTipsView.setVisibility(View.GONE);
				changeSmsView.setVisibility(View.GONE);
				changeVoiceView.setVisibility(smsCodeSent ? View.VISIBLE : View.GONE);
				break;

			default:
				break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.activity_back_btn:
				goBack();
				break;

			case R.id.get_auth_code_button:
				SoftKeyboardUtil.hideSoftKeyboard(this);
				// An empty or malformed number stops here with a toast, and the button stays
				// enabled.
				String phone = phoneEdit.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					AppUtil.showToast(R.string.hint_input_mobile);
					return;
				}
				if (!ValidateUtil.valiPhoneNumber(phone)) {
					AppUtil.showToast(R.string.tip_error_account_format);
					return;
				}
				// Disabled before sending so repeated taps cannot ask twice; onError puts it back
				// for request codes 1006 and 1012.
				getCodeButton.setEnabled(false);
				getCodeButton.setTextColor(Color.LTGRAY);
				if (verifyMode == MODE_VOICE) {
					requester.sendVoiceCode(phone);
				}
				else {
					// The second argument tags the SMS code as one for registering.
					requester.sendSmsCode(phone, "register");
				}
				break;

			case R.id.show_pwd:
				togglePasswordVisibility();
				break;

			case R.id.help_invite_code:
				WebPageLauncher.open(this, UserSession.getWebBaseUrl() + "user/invite_code_help.html", getString(R.string.yaoqingma));
				break;

			case R.id.txt_change_voice:
			case R.id.txt_change_sms:
				switchVerificationMode(view.getId());
				break;

			case R.id.register_button:
				String phoneNumber = phoneEdit.getText().toString();
				String authCode = codeEdit.getText().toString();
				String password = passwordEdit.getText().toString();
				String inviteCode = inviteCodeEdit.getText().toString();
				// validateInput shows its own toast on failure, so nothing more is done here when
				// it returns false.
				boolean valid = validateInput(phoneNumber, authCode, password, protocolCheckBox.isChecked());
				if (valid) {
					showLoading();
					// The argument order is phone, password, code, invite code, then mode; the
					// invite code may be empty.
					requester.register(phoneNumber, password, authCode,inviteCode, verifyMode);
				}
				break;

			case R.id.protocal_checkbox:
				// The register button follows the checkbox: enabled with the red background when
				// checked, disabled with the grey one otherwise.
				if (protocolCheckBox.isChecked()) {
					registerButton.setEnabled(true);
					registerButton.setBackgroundResource(R.drawable.btn_default_red_selector);
				}
				else {
					registerButton.setEnabled(false);
					registerButton.setBackgroundResource(R.drawable.btn_dark_gray_pressed_shape);
				}
				break;

			case R.id.protocal_button:
				WebPageLauncher.open(this, UserSession.getWebBaseUrl() + "user/user_register_treaty.html", getString(R.string.zhucexieyi));
				break;

			case R.id.qq_login_view:
				// A new Tencent instance is made on each tap. Login with scope all starts only
				// when there is no valid session, and its result comes back through
				// onActivityResult.
				tencent = Tencent.createInstance(getString(R.string.qq_app_id), RegisterActivity.this);
				if (!tencent.isSessionValid()) {
					tencent.login(RegisterActivity.this, "all", qqListener);
				} else {
					AppUtil.showToast(R.string.logined);
				}
				break;
		}
	}

	/**
	 * Field initialisers run at construction, so this is set before onActivityResult or a QQ tap
	 * can use it.
	 */
	IUiListener qqListener = new QqLoginListener(this);

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onPrepare.
		unregisterReceiver(smsReceiver);

		// Reopens the calling app only when it is a different package from this one.
		if (runningPackage != null && !this.getPackageName().equals(runningPackage)) {
			Logger.debug(TAG, "onDestroy", "即将跳转回游戏: " + runningPackage);
			PackageLauncher.launch(this, runningPackage);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Cleared after launching because the back press finishes the activity and onDestroy then
		// runs; without the null, the app would be launched a second time.
		if (runningPackage != null && !this.getPackageName().equals(runningPackage)) {
			Logger.debug(TAG, "onBackPressed", "跳转回游戏: " + runningPackage);
			PackageLauncher.launch(this, runningPackage);
			runningPackage = null;
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, so only one toast shows. For
	 * example, a valid phone with an empty code returns false with the tip_input_auth_code toast.
	 * True needs every check to pass and the protocol box ticked.
	 */
	public boolean validateInput(String phone, String authCode, String password, boolean isChecked) {
		boolean valid = false;
		if (TextUtils.isEmpty(phone)) {
			AppUtil.showToast(R.string.hint_input_mobile);
		} else if (!ValidateUtil.valiPhoneNumber(phone)) {
			AppUtil.showToast(R.string.tip_error_account_format);
		} else if (TextUtils.isEmpty(authCode)) {
			AppUtil.showToast(R.string.tip_input_auth_code);
		} else if (TextUtils.isEmpty(password)) {
			AppUtil.showToast(R.string.tip_input_password);
		} else if (!PhoneAndPasswordValidator.isValidPassword(password)) {
			AppUtil.showToast(R.string.tip_error_password_format);
		} else if (!isChecked) {
			AppUtil.showToast(R.string.tip_check_agree_protocal);
		} else {
			valid = true;
		}

		return valid;
	}

	// 点击查看密码
	private void togglePasswordVisibility() {
		// passwordHidden starts true, so the first tap shows the password as plain text with the
		// visible icon; the flag flips afterwards.
		if (passwordHidden) {
			passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			showPasswordView.setImageResource(R.drawable.password_visible);
		} else {
			passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
			showPasswordView.setImageResource(R.drawable.password_invisible);
		}

		passwordHidden = !passwordHidden;
		passwordEdit.postInvalidate();

		// 光标移动到输入的最后
		InputLimiter.moveCursorToEnd(passwordEdit);
	}

	@Override
	public void onFinish(int requestCode, Object... objs) {
		// When request 1002 finishes, a valid QQ session is logged out and the login failure toast
		// shows; 1008 only removes the loading view.
		switch (requestCode) {
			case 1002:
				if (tencent != null && tencent.isSessionValid()) {
					tencent.logout(this);
				}
				AppUtil.showToast(R.string.login_failure);
				break;
			case 1008:
				destroyLoading();
				break;
			default:
				break;
		}
	}

	@Override
	public void onSuccess(int requestCode, final Object responseInfo, Object... objs) throws Exception {
		switch (requestCode) {
			// Registration success removes the loading view first; a null body then does nothing
			// more.
			case ApiRequest.DEFAULT_REQUEST_CODE: //register
				destroyLoading();
				if (responseInfo != null) {
					handleRegisterSuccess((RegisterModel) responseInfo);
				}
				break;
			case 1002: //quickLoginWithThirdPart
				if (responseInfo != null) {
					handleLoginSuccess((LoginModel) responseInfo);
				}
				break;
			// Both code requests mark smsCodeSent and, while in SMS mode, reveal the switch to
			// voice, then start a RegisterSendSmsTask on a new thread.
			case 1006: //send sms code
			case 1012:
				if (responseInfo != null) {
					SendSmsCodeModel sendSmsCodeModel = (SendSmsCodeModel) responseInfo;

					smsCodeSent = true;
					if (verifyMode == RegisterActivity.MODE_VOICE_INITIAL) {
						changeVoiceView.setVisibility(View.VISIBLE);
					}

					runSendSmsTask(sendSmsCodeModel);
				}
				break;
		}
	}

	private void runSendSmsTask(SendSmsCodeModel sendSmsCodeModel) {
		Thread thread = new Thread(new RegisterSendSmsTask(this, sendSmsCodeModel));
		thread.start();
	}

	@Override
	public void onError(int requestCode, Exception error, Object... objs) {
		switch (requestCode) {
			case ApiRequest.DEFAULT_REQUEST_CODE:
				destroyLoading();
				AppUtil.showToast(error.getMessage());
				break;
			case 1002:
				destroyLoading();
				// A failed third-party login also ends a valid QQ session, so the next tap starts
				// a new login.
				if (tencent != null && tencent.isSessionValid()) {
					tencent.logout(this);
				}
				AppUtil.showToast(error.getMessage());
				break;
			case 1006:
			case 1012:
				// A countdown of 0 restores the button with the label for the current mode; no
				// message is shown for these failures.
				LoginHandler.showCountdown(getCodeButton, 0,
						verifyMode == MODE_VOICE ? R.string.jieyuyindianhua : R.string.get_auth_code);
				break;

			default:
				break;
		}
	}

	/**
	 * Stores the register response, toasts success and then any red envelope message, and marks
	 * the session logged in. A red envelope with a URL that passes isValidUrl opens the guide
	 * page. Otherwise the game list is flagged for refresh and MainActivity starts. The screen
	 * closes either way.
	 */
	private void handleRegisterSuccess(RegisterModel responseInfo) {
		UserSession.saveRegisterModel(responseInfo);
		String red_envelope_msg = responseInfo.getRed_envelope_msg();
		AppUtil.showToast(getString(R.string.register_success));
		if (!TextUtils.isEmpty(red_envelope_msg)) {
			AppUtil.showToast(red_envelope_msg);
		}
		new MemberSession(this).setLoggedIn(true);
		if (responseInfo.isSend_redenvelope() && StringUtil.isValidUrl(responseInfo.getNewcomer_guide_url())) {
			WebPageLauncher.open(this, responseInfo.getNewcomer_guide_url(), "");
		} else {
			NewMyGameFragment.shouldRefresh = true;
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	/**
	 * Builds the member from uid, token, nickname, mobile and the pay password flag, saves it and
	 * marks the session logged in. It then flags the game list for refresh before closing.
	 */
	private void handleLoginSuccess(LoginModel loginModel) {
		MemberInfo memberInfo = new MemberInfo();
		memberInfo.setUid(loginModel.getUid());
		memberInfo.setToken(loginModel.getToken());
		memberInfo.setNickname(loginModel.getNickname());
		memberInfo.setMobile(loginModel.getMobile());
		memberInfo.setSetPayPassword(loginModel.isIs_set_pay_passwd());

		UserSession.saveMemberInfo(memberInfo);
		new MemberSession(this).setLoggedIn(true);
		NewMyGameFragment.shouldRefresh = true;
		AppUtil.showToast(getString(R.string.login_success));
		finish();
	}


	//加载自定义banner
	private void loadBanner() {
		// Calls account.get_update_mobile_banner with a new BaseParam that has no fields set here;
		// BannerLoadListener receives the parsed UpdateMobileBannerModel.
		new ApiRequest(new BannerLoadListener(this)).
				request("account.get_update_mobile_banner",
						new BaseParam(), UpdateMobileBannerModel.class);
	}

	private static final int REQUEST_TIMEOUT = 2000;

	Handler handler = new RegisterHandler(this);
}
