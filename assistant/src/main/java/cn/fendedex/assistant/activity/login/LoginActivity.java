/*
 * Drives the login screen: phone-plus-code login, a switch between SMS and voice codes, a pick
 * from past accounts, a jump to registration, and QQ login. Clicks send requests through one
 * AccountHomeRequest. Its answers return to onSuccess, onError and onFinish by request code: 1006
 * and 1012 carry a sent code, while 1002 and 10021 carry a login. A sent code starts SendSmsTask
 * on its own thread, whose messages to handler count the code button down. A login stores the
 * member, records the mobile in the history and closes the screen.
 */
package cn.fendedex.assistant.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.assistant.entity.client.SdkLoginHistory;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.request.AccountHomeRequest;
import cn.fendedex.assistant.http.request.MemberSession;
import cn.fendedex.assistant.http.vo.model.user.LoginModel;
import cn.fendedex.assistant.http.vo.model.user.SendSmsCodeModel;
import cn.fendedex.assistant.util.InputLimiter;
import cn.fendedex.assistant.util.PushUtils;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.base.util.SoftKeyboardUtil;
import cn.fendedex.base.util.ValidateUtil;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Login by the mobile and a code sent to it (SMS or voice call), or by QQ; the mobile can be
 * picked from the accounts that logged in before. New users go on to register.
 */
public class LoginActivity extends BaseLoginActivity implements View.OnClickListener, ResponseCallback,
		LoginHistoryFragment.OnAccountSelectedListener {
	/**
	 * The current mode picks the send request and button text, and is also passed to
	 * requester.login.
	 */
	private static final int MODE_SMS = 0;
	private static final int MODE_VOICE = 1;

	private EditText phoneEdit;
	private EditText codeEdit;
	Button getAuthCodeButton;
	private TextView changeVoiceView;
	private View historyLayout;

	private int verifyMode = MODE_SMS;
	/**
	 * This activity is the requester's callback, and the same requester is shared with
	 * QqLoginListener, so QQ logins answer here too.
	 */
	private AccountHomeRequest requester = new AccountHomeRequest(this);
	private Tencent tencent;
	private IUiListener qqListener = new QqLoginListener(this, requester);

	/**
	 * Bound to the main looper so SendSmsTask's thread can post ticks that change the button;
	 * msg.arg1 is the seconds left. The idle text is read at each tick, so a mode switch during a
	 * countdown shows up when it reaches 0.
	 */
	Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			LoginHandler.showCountdown(getAuthCodeButton, msg.arg1,
					verifyMode == MODE_VOICE ? R.string.jieyuyindianhua : R.string.get_auth_code);
		}
	};

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_login;
	}

	@Override
	protected void initViews() {
		setTitle(getString(R.string.login));
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		codeEdit = (EditText) findViewById(R.id.auth_code_edit);
		getAuthCodeButton = (Button) findViewById(R.id.get_auth_code_button);
		changeVoiceView = (TextView) findViewById(R.id.txt_change_voice);
		historyLayout = findViewById(R.id.login_history_layout);
		int[] clickable = {R.id.get_auth_code_button, R.id.txt_change_voice, R.id.login_btn, R.id.txt_register,
				R.id.qq_login_view, R.id.img_login_history};
		for (int id : clickable) {
			findViewById(id).setOnClickListener(this);
		}
		InputLimiter.setMaxLength(phoneEdit, 11);
		InputLimiter.setMaxLength(codeEdit, 6);
		if (!AppUtil.isThirdPartyLoginEnabled()) {
			findViewById(R.id.qq_login_view).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPrepare() {
		LoginHistoryFragment historyFragment = new LoginHistoryFragment();
		historyFragment.setOnAccountSelectedListener(this);
		// The history list lives in login_history_layout, which the img_login_history click shows
		// or hides. Picking an account calls back onAccountSelected.
		getSupportFragmentManager().beginTransaction().add(R.id.login_history_layout, historyFragment).commit();
	}

	@Override
	protected void onStartLoad() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_login_history:
				historyLayout.setVisibility(historyLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				break;
			case R.id.get_auth_code_button:
				SoftKeyboardUtil.hideSoftKeyboard(this);
				String phone = phoneEdit.getText().toString().trim();
				if (TextUtils.isEmpty(phone)) {
					AppUtil.showToast(R.string.hint_input_mobile);
				} else if (!ValidateUtil.valiPhoneNumber(phone)) {
					AppUtil.showToast(R.string.tip_error_account_format);
				} else {
					// Disabled before the request so a second tap cannot send another code. Only
					// LoginHandler.showCountdown at 0 enables it again, whether from the
					// countdown's end or from onError.
					getAuthCodeButton.setEnabled(false);
					getAuthCodeButton.setTextColor(Color.LTGRAY);
					if (verifyMode == MODE_VOICE) {
						requester.sendVoiceCode(phone);
					} else {
						requester.sendSmsCode(phone, "login");
					}
				}
				break;
			case R.id.txt_change_voice:
				// The button is relabelled only while enabled; during a countdown the handler
				// applies the new idle text at 0.
				verifyMode = verifyMode == MODE_VOICE ? MODE_SMS : MODE_VOICE;
				changeVoiceView.setText(verifyMode == MODE_VOICE ? R.string.change_to_sms : R.string.change_to_voice);
				if (getAuthCodeButton.isEnabled()) {
					getAuthCodeButton.setText(verifyMode == MODE_VOICE ? R.string.jieyuyindianhua : R.string.get_auth_code);
				}
				break;
			case R.id.login_btn:
				String mobile = phoneEdit.getText().toString().trim();
				String code = codeEdit.getText().toString().trim();
				if (TextUtils.isEmpty(mobile)) {
					AppUtil.showToast(R.string.qingshurushoujihaoma);
				} else if (TextUtils.isEmpty(code)) {
					AppUtil.showToast(R.string.tip_input_auth_code);
				} else {
					showLoading(getString(R.string.logining));
					requester.login(mobile, code, verifyMode);
				}
				break;
			case R.id.txt_register:
				Intent intent = new Intent(this, RegisterActivity.class);
				intent.putExtra("fromLogin", true);
				startActivity(intent);
				// Closing this screen means going back from registration does not return here.
				finish();
				break;
			case R.id.qq_login_view:
				// A new Tencent instance on each tap is kept in tencent so onError can sign out of
				// QQ if the app login fails.
				tencent = Tencent.createInstance(getString(R.string.qq_app_id), this);
				tencent.login(this, "all", qqListener);
				break;
		}
	}

	@Override
	public void onAccountSelected(String account) {
		phoneEdit.setText(account);
		historyLayout.setVisibility(View.GONE);
	}

	@Override
	public void onSuccess(int requestCode, Object responseInfo, Object... objs) {
		switch (requestCode) {
			case 1006:
			case 1012:
				// Each successful send starts its own countdown thread posting to handler.
				new Thread(new SendSmsTask(handler, (SendSmsCodeModel) responseInfo)).start();
				break;
			case 10021:
			case 1002:
				destroyLoading();
				saveLoginAndFinish((LoginModel) responseInfo);
				break;
		}
	}

	@Override
	public void onError(int requestCode, Exception error, Object... objs) {
		destroyLoading();
		AppUtil.showToast(error.getMessage());
		if (requestCode == 1006 || requestCode == 1012) {
			// arg1 of 0 makes showCountdown enable the button at once, so the user can ask for a
			// code again.
			handler.sendMessage(handler.obtainMessage(0, 0, 0));
		} else if (requestCode == 1002 && tencent != null) {
			tencent.logout(this);
		}
	}

	@Override
	public void onFinish(int requestCode, Object... objs) {
		destroyLoading();
		AppUtil.showToast(R.string.login_failure);
	}

	/** the member is kept and this account goes into the login history */
	private void saveLoginAndFinish(LoginModel model) {
		// Copies the login answer field by field into MemberInfo and saves it. It then marks the
		// session logged in and binds the token for push before touching the history.
		MemberInfo memberInfo = new MemberInfo();
		memberInfo.setUid(model.getUid());
		memberInfo.setToken(model.getToken());
		memberInfo.setNickname(model.getNickname());
		memberInfo.setMobile(model.getMobile());
		memberInfo.setHead_img(model.getHead_img());
		memberInfo.setQq(model.getQq());
		memberInfo.setSetPayPassword(model.isIs_set_pay_passwd());
		memberInfo.setPasswordQuestion(model.is_set_pwd_question());
		UserSession.saveMemberInfo(memberInfo);
		new MemberSession(null).setLoggedIn(true);
		PushUtils.bindToken(model.getToken());

		// Only logins that return a mobile go into the history. The current time stamps the entry,
		// so HistoryTimeComparator lists it first.
		if (!TextUtils.isEmpty(model.getMobile())) {
			SdkLoginHistory history = new SdkLoginHistory();
			history.setAccount(model.getMobile());
			history.setTimestamp(System.currentTimeMillis());
			history.save();
		}
		AppUtil.showToast(R.string.login_success);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Hands the QQ login screen's result to qqListener; this is how its onComplete or onError
		// gets called.
		Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
		super.onActivityResult(requestCode, resultCode, data);
	}
}
