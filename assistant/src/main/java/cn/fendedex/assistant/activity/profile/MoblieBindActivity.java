/*
 * Lets the user bind a phone number to the account, or replace the number already stored in
 * UserSession. initViews reads the redirect state and checks whether a mobile is already stored:
 * with one it shows the masked old number and a second code row; without one it loads a banner,
 * and registerReceivers adds an SMS receiver that fills in the code. Clicks validate input and
 * send code or bind requests through AccountHomeRequest, whose results come back to onSuccess,
 * onError and onFinish keyed by request code. Each code-send result starts a background countdown
 * thread that posts one message per second to the handler, which relabels and later re-enables the
 * matching button. A successful bind stores the new number, then opens either the newcomer guide
 * page or a follow-up screen chosen by the redirect state.
 */
package cn.fendedex.assistant.activity.profile;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.profile.security.SetSafeQuestionActivity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.ApiResponse;
import cn.fendedex.assistant.http.request.AccountHomeRequest;
import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.other.UpdateMobileBannerModel;
import cn.fendedex.assistant.http.vo.model.user.SendSmsCodeModel;
import cn.fendedex.assistant.http.vo.model.user.UpdateMobileModel;
import cn.fendedex.assistant.service.SmsReceiver;
import cn.fendedex.assistant.util.InputLimiter;
import cn.fendedex.base.util.SoftKeyboardUtil;
import cn.fendedex.base.util.ValidateUtil;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.common.FendedexApplication;

import com.facebook.drawee.view.SimpleDraweeView;

import org.json.JSONObject;

public class MoblieBindActivity extends BaseProfileActivity implements
		OnClickListener, ResponseCallback {
	/**
	 * Intent extra key read in initViews; its value picks the tip text shown and, after a
	 * successful bind, which screen opens next.
	 */
	public static final String EXTRA_STATE = "state";
	public static final int STATE_SECURITY = 100; // 绑定后跳转设置密保问题
	public static final int STATE_FIND_PASSWORD = 101; // 绑定后跳转找回密码
	public static final int STATE_PAY_PASSWORD = 102; // 绑定后跳转支付密码设置

	private static final int CODE_TYPE_NONE = 0;
	private static final int CODE_TYPE_THREE = 3;
	private static final int CODE_TYPE_SMS = 1;
	private static final int CODE_TYPE_VOICE = 2;
	private static final int CODE_TYPE_FOUR = 4;
	private ImageButton backButton;
	EditText phoneEdit;
	EditText authCodeEdit;
	Button getAuthCodeButton;
	private EditText oldPhoneEdit;
	private EditText oldAuthCodeEdit;
	Button oldGetAuthCodeButton;

	private TextView voiceTipsView;
	LinearLayout authSwitchLayout;
	LinearLayout oldAuthSwitchLayout;
	private TextView authSwitchTextView;
	private TextView oldAuthSwitchTextView;
	private ImageView authSwitchButton;
	private ImageView oldAuthSwitchButton;
	private Button submitButton;
	private TextView cancelBindView;

	private SmsReceiver smsReceiver;
	/**
	 * Tags for the two code flows: sent with old-number requests, returned as "tab" in 1017/1018
	 * responses, and used as Message.what so the handler knows which button a countdown tick
	 * belongs to.
	 */
	private final int SMS_REQUEST_OLD = 10;
	private final int SMS_REQUEST_NEW = 11;
	// 0：短信验证码，1：语音验证码
	private int authMode = CODE_TYPE_NONE;
	/**
	 * Toggled between 0 and 1 by the old-number switch button and passed to updateMobile together
	 * with authMode.
	 */
	private int oldAuthMode = CODE_TYPE_NONE;

	private AccountHomeRequest apiRequest = new AccountHomeRequest(this);
	private int redirectState = -1;
	/**
	 * Set once in initViews; decides the layout, whether the SMS receiver is registered and
	 * unregistered, and whether submit calls updateMobile or bindMobile.
	 */
	private Boolean isOldMobileBound = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bind_mobile;
	}

	@Override
	protected void initViews() {
		// A missing extra gives -1, which matches no state: no tip is shown, and after a
		// successful bind the screen only finishes.
		redirectState = getIntent().getIntExtra(EXTRA_STATE, -1);
		// Defaults to true; passing false suppresses the newcomer guide page after binding even
		// when the server offers one.
		isGetRedPackage = getIntent().getBooleanExtra("is_get_redpackage", true);
		// 提示用户先绑定手机
		if (redirectState == STATE_SECURITY) {
			findViewById(R.id.tv_security_tip)
					.setVisibility(View.VISIBLE);
		} else if (redirectState == STATE_FIND_PASSWORD) {
			findViewById(R.id.tv_security_tip)
					.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_security_tip))
					.setText(FendedexApplication.getContext()
							.getString(
									R.string.nihaimeiyoubangdingshoujihao_xiugaidenglumima));
		} else if (redirectState == STATE_PAY_PASSWORD) {
			findViewById(R.id.tv_security_tip)
					.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_security_tip))
					.setText(FendedexApplication.getContext()
							.getString(
									R.string.nihaimeiyoubangdingshoujihao_xiugaidenglumima));
		}

		if (StringUtil.isNotEmpty(UserSession.getMobile())) {
			isOldMobileBound = true;
		}

		if (isOldMobileBound) {
			findViewById(R.id.old_mobile_text_layout).setVisibility(
					View.VISIBLE);
			findViewById(R.id.old_auth_code_text_layout).setVisibility(
					View.VISIBLE);

			oldPhoneEdit = (EditText) findViewById(R.id.old_phone_edit);
			String oldMobile = UserSession.getMobile();
			if (!StringUtil.isEmpty(oldMobile)) {
				// Keeps the first three characters and everything from index 8 on, e.g.
				// "13812345678" becomes "138*****678"; the field is then disabled so the mask
				// cannot be edited.
				String oldMobileMask = oldMobile.substring(0, 3) + "*****"
						+ oldMobile.substring(8, oldMobile.length());
				oldPhoneEdit.setText(oldMobileMask);
				oldPhoneEdit.setEnabled(false);
			}

			this.oldAuthCodeEdit = (EditText) findViewById(R.id.old_auth_code_edit);
			this.oldGetAuthCodeButton = (Button) findViewById(R.id.old_get_auth_code_button);
			oldGetAuthCodeButton.setOnClickListener(this);
			this.oldAuthSwitchLayout = (LinearLayout) findViewById(R.id.old_auth_switch_layout);
			this.oldAuthSwitchTextView = (TextView) findViewById(R.id.old_auth_switch_textview);
			oldAuthSwitchTextView.setOnClickListener(this);
			this.oldAuthSwitchButton = (ImageView) findViewById(R.id.old_auth_switch_button);
			oldAuthSwitchButton.setOnClickListener(this);

			InputLimiter.setMaxLength(oldPhoneEdit, 11);
			InputLimiter.setMaxLength(oldAuthCodeEdit, 6);
		} else {
			// The banner exists only in the first-bind layout, so it is looked up and loaded only
			// when no old number is stored.
			this.bannerImage = (SimpleDraweeView) findViewById(R.id.sdv_banner);
			loadUpdateMobileBanner();
		}

		// 手机绑定
		this.backButton = (ImageButton) findViewById(R.id.activity_back_btn);
		backButton.setOnClickListener(this);

		this.phoneEdit = (EditText) findViewById(R.id.phone_edit);
		this.authCodeEdit = (EditText) findViewById(R.id.auth_code_edit);
		this.getAuthCodeButton = (Button) findViewById(R.id.get_auth_code_button);
		getAuthCodeButton.setOnClickListener(this);

		this.submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		this.cancelBindView = (TextView) findViewById(R.id.txt_cancel_bind);
		cancelBindView.setOnClickListener(this);
		this.voiceTipsView = (TextView) findViewById(R.id.voice_tips_view);

		this.authSwitchLayout = (LinearLayout) findViewById(R.id.auth_switch_layout);
		this.authSwitchTextView = (TextView) findViewById(R.id.auth_switch_textview);
		authSwitchTextView.setOnClickListener(this);
		this.authSwitchButton = (ImageView) findViewById(R.id.auth_switch_button);
		authSwitchButton.setOnClickListener(this);

		InputLimiter.setMaxLength(phoneEdit, 11);
		InputLimiter.setMaxLength(authCodeEdit, 6);

		// One tip view serves both switch buttons; it stays hidden until either switch is set to
		// voice mode.
		String voiceTips = getResources().getString(R.string.voice_code_tip_start)
				+ UserSession.getVoiceCallNumber()
				+ getResources().getString(R.string.voice_code_tip_end);
		voiceTipsView.setText(voiceTips);
		voiceTipsView.setVisibility(View.GONE);

		setTitle("绑定手机号");
	}

	@Override
	protected void registerReceivers() {
		// This test must match the one in onDestroy, so isOldMobileBound has to be set before this
		// runs and stay unchanged afterwards.
		if (!isOldMobileBound) {
			// 注册短信广播接收者
			smsReceiver = new SmsReceiver(new SmsReceiver.SmsReceiverCallback() {
				@Override
				public void onFinished(String code) {
					// Received codes always go to the new-number field, which is the only code row
					// in this layout.
					authCodeEdit.setText(code);
				}
			});
			IntentFilter mfilter = new IntentFilter(
					"android.provider.Telephony.SMS_RECEIVED");
			registerReceiver(smsReceiver, mfilter);
		}
	}

	@Override
	protected void setupListeners() {

	}

	@Override
	public void onClick(View v) {
		String phone;
		switch (v.getId()) {
		case R.id.activity_back_btn:
			goBack();
			break;

		case R.id.get_auth_code_button:
			// 发送短信验证码
			SoftKeyboardUtil.hideSoftKeyboard(this);
			// The new number must be non-empty, pass the format check and differ from the member's
			// current mobile before a code is sent.
			phone = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				AppUtil.showToast(R.string.hint_input_mobile);
			} else if (!ValidateUtil.valiPhoneNumber(phone)) {
				AppUtil.showToast(R.string.tip_error_account_format);
			} else if (phone.equals(UserSession.getMemberInfo().getMobile())) {
				// 输入的手机号跟原手机号相同
				AppUtil.showToast(R.string.tip_input_different_mobile);
			} else {
				// The button stays disabled and grey until the countdown handler receives arg1 0.
				getAuthCodeButton.setEnabled(false);
				getAuthCodeButton.setTextColor(Color.LTGRAY);

				apiRequest.sendSmsCode(phone, "bindmobile");
			}

			break;
		case R.id.auth_switch_textview:
			// 短信语音验证码切换
			SoftKeyboardUtil.hideSoftKeyboard(this);
			phone = phoneEdit.getText().toString();
			if (TextUtils.isEmpty(phone)) {
				AppUtil.showToast(R.string.hint_input_mobile);
			} else if (!ValidateUtil.valiPhoneNumber(phone)) {
				AppUtil.showToast(R.string.tip_error_account_format);
			} else {
				authSwitchLayout.setVisibility(View.GONE);
				getAuthCodeButton.setVisibility(View.VISIBLE);
				getAuthCodeButton.setEnabled(false);
				getAuthCodeButton.setTextColor(Color.LTGRAY);
				// authMode 1 requests a voice call; any other value sends an SMS.
				if (authMode == 1) {
					AppUtil.showToast("语音验证");
					apiRequest.sendVoiceCode(phone);
				} else {
					AppUtil.showToast("短信验证");
					apiRequest.sendSmsCode(phone, "bindmobile");
				}
			}
			break;
		case R.id.old_get_auth_code_button:

			// 原手机号码发送短信验证码
			SoftKeyboardUtil.hideSoftKeyboard(this);
			// The stored session number is used because the edit text only holds the masked form.
			phone = UserSession.getMobile();
			if (TextUtils.isEmpty(phone)) {
				AppUtil.showToast( "旧手机号码不能为空");
			} else if (!ValidateUtil.valiPhoneNumber(phone)) {
				AppUtil.showToast( "旧手机号码格式错误");
			} else {
				oldGetAuthCodeButton.setEnabled(false);
				oldGetAuthCodeButton.setTextColor(Color.LTGRAY);

				apiRequest.sendSmsCodeWithTag(phone, "bindmobile", SMS_REQUEST_OLD);
			}

			break;
		case R.id.old_auth_switch_textview:
			// 短信语音验证码切换
			SoftKeyboardUtil.hideSoftKeyboard(this);
			phone = UserSession.getMobile();
			// An empty stored number ends this case silently, unlike the old-number send button,
			// which shows a toast.
			if (TextUtils.isEmpty(phone)) {
				break;
			}
			if (!ValidateUtil.valiPhoneNumber(phone)) {
				AppUtil.showToast(R.string.tip_error_account_format);
				break;
			}
			oldAuthSwitchLayout.setVisibility(View.GONE);
			oldGetAuthCodeButton.setVisibility(View.VISIBLE);
			oldGetAuthCodeButton.setEnabled(false);
			oldGetAuthCodeButton.setTextColor(Color.LTGRAY);

			if (oldAuthMode == 1) {
				AppUtil.showToast( "语音验证");
				apiRequest.sendVoiceCodeWithTag(phone, SMS_REQUEST_OLD);
			} else {
				AppUtil.showToast( "短信验证");
				apiRequest.sendSmsCodeWithTag(phone, "bindmobile", SMS_REQUEST_OLD);
			}
			break;
		case R.id.old_auth_switch_button:
			// 短信验证码按钮
			if (oldAuthMode == 1) {
				oldAuthMode = 0;
				oldAuthSwitchTextView.setText("短信验证码");
				voiceTipsView.setVisibility(View.GONE);
			} else {
				oldAuthMode = 1;
				oldAuthSwitchTextView.setText("语音验证码");
				voiceTipsView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.auth_switch_button:
			// 短信验证码按钮
			if (authMode == 1) {
				authMode = 0;
				this.authSwitchTextView.setText("短信验证码");
				voiceTipsView.setVisibility(View.GONE);
			} else {
				authMode = 1;
				this.authSwitchTextView.setText("语音验证码");
				voiceTipsView.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.submit_button:
			// 提交绑定手机号
			if (isOldMobileBound) {
				String newMobile = phoneEdit.getText().toString();
				String newAuthCode = authCodeEdit.getText().toString();
				String oldAuthCode = oldAuthCodeEdit.getText().toString();

				if (checkInputs(newMobile, newAuthCode)
						&& checkInputs(newMobile, oldAuthCode)) {
					showLoading();
					// Both modes are sent so the server knows how each code was delivered.
					apiRequest.updateMobile(UserSession.getMemberInfo().getUid(), newMobile, newAuthCode,
							oldAuthCode, oldAuthMode, authMode);
				}
			} else {
				phone = phoneEdit.getText().toString();
				String code = authCodeEdit.getText().toString();

				if (checkInputs(phone, code)) {
					showLoading();
					apiRequest.bindMobile(UserSession.getMemberInfo().getUid(), phone, code, authMode);
				}
			}

			break;
		case R.id.txt_cancel_bind:
			finish();
			break;
		}
	}

	/**
	 * Checks run in order (empty number, format, same as the current mobile, empty code); the
	 * first failure shows its toast and false is returned, and true is returned only when all
	 * pass.
	 */
	public boolean checkInputs(String phone, String code) {
		boolean result = false;
		if (TextUtils.isEmpty(phone)) {
			AppUtil.showToast(R.string.hint_input_mobile);
		} else if (!ValidateUtil.valiPhoneNumber(phone)) {
			AppUtil.showToast(R.string.tip_error_account_format);
		} else if (phone.equals(UserSession.getMemberInfo().getMobile())) {
			// 输入的手机号跟原手机号相同
			AppUtil.showToast(R.string.tip_input_different_mobile);
		} else if (TextUtils.isEmpty(code)) {
			AppUtil.showToast(R.string.tip_input_auth_code);
		} else {
			result = true;
		}

		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Setting the flag stops running countdown loops and makes the handler drop late messages,
		// while removeCallbacksAndMessages discards ticks already queued, so no button is touched
		// after destroy.
		countdownCancelled = true;
		handler.removeCallbacksAndMessages(null);
		if (!isOldMobileBound) {
			unregisterReceiver(smsReceiver);
		}
	}

	private boolean isGetRedPackage = true;

	@Override
	public void onFinish(int requestCode, Object... args) {
		destroyLoading();
		switch (requestCode) {
		case 1009:
			AppUtil.showToast( "手机绑定失败");
			break;
		}
	}

	@Override
	public void onSuccess(int requestCode, Object data, Object... args)
			throws Exception {
		destroyLoading();
		switch (requestCode) {
		// 1009 is the bind or update result, handled as null data, rejected model, or success.
		case 1009:
			if (data == null) {
				AppUtil.showToast( "手机绑定失败");
			} else {
				UpdateMobileModel model = (UpdateMobileModel) data;
				if (model.isOk()) {
					// The number is stored before any redirect, so FindPasswordActivity receives
					// the new number via UserSession.getMobile().
					UserSession.setMobile(phoneEdit.getText().toString());
					AppUtil.showToast( "手机绑定成功");
					// The guide page takes precedence: when the server sends a red envelope, the
					// extra allows it and a URL is present, no redirect screen opens.
					if (model.isSend_redenvelope() && isGetRedPackage
							&& StringUtil.isNotEmpty(model.getNewcomer_guide_url()) ) {
						WebPageLauncher.open(this, model.getNewcomer_guide_url(), "");
					} else {

						if (redirectState == STATE_SECURITY) {
							startActivity(new Intent(this,
									SetSafeQuestionActivity.class));
						} else if (redirectState == STATE_FIND_PASSWORD) {
							Intent intent = new Intent(this,
									FindPasswordActivity.class);
							intent.putExtra("account_mobile",
									UserSession.getMobile());
							startActivity(intent);
						} else if (redirectState == STATE_PAY_PASSWORD) {
							// Pay-password flow opens the modify screen if a pay password exists,
							// otherwise the set screen.
							if (UserSession.getMemberInfo().isSetPayPassword()) {
								startActivity(new Intent(this,
										ModifyPayPwdActivity.class));
							} else {
								startActivity(new Intent(this,
										SetPayPwdActivity.class));
							}
						}
					}
					// Reached for every accepted bind, whether or not a next screen was started.
					finish();
				} else {
					AppUtil.showToast( "手机绑定失败");
				}
			}
			break;

		// 1006 and 1012 are code-send results for the new number and always drive the new-number
		// button.
		case 1006:
			if (data != null) {
				startCountdown((SendSmsCodeModel) data, SMS_REQUEST_NEW);
			}
			break;

		case 1012:
			if (data != null) {
				startCountdown((SendSmsCodeModel) data, SMS_REQUEST_NEW);
			}
			break;

		// These responses are raw JSON; "tab" echoes the request tag, e.g. 10 (SMS_REQUEST_OLD)
		// counts down the old-number button and 11 the new one.
		case 1017:
			if (data != null) {
				JSONObject result = (JSONObject) data;
				SendSmsCodeModel model = new SendSmsCodeModel();
				model.setIs_send(result.getBoolean("is_send"));
				model.setMsg(result.getString("msg"));
				startCountdown(model, result.getInt("tab"));
			}

			break;
		case 1018:
			if (data != null) {
				JSONObject result = (JSONObject) data;
				SendSmsCodeModel model = new SendSmsCodeModel();
				model.setIs_send(result.getBoolean("is_send"));
				model.setMsg(result.getString("msg"));
				startCountdown(model, result.getInt("tab"));
			}

			break;

		}
	}

	/**
	 * Runs off the UI thread: it toasts the send result, then posts ticks with arg1 60 down to 1
	 * one second apart, then a final message with the remaining count. The countdown runs whether
	 * or not is_send is true.
	 */
	private void startCountdown(SendSmsCodeModel model, final int requestType) {// Timer
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (requestType == SMS_REQUEST_NEW) {
					if (model.isIs_send()) {
						AppUtil.showToast("验证码发送成功");
					} else
						AppUtil.showToast(model.getMsg() + "");
					int count = 60;
					// Normally the loop runs out with count 0, so the final message re-enables the
					// button; if cancelled, it exits early and the final message carries a
					// non-zero count that the handler ignores.
					while (count > 0 && !countdownCancelled) {
						Message msg = new Message();
						msg.what = requestType;
						msg.arg1 = count;
						handler.sendMessage(msg);
						count--;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					Message msg = new Message();
					msg.what = requestType;
					msg.arg1 = count;
					handler.sendMessage(msg);
				} else {
					if (model.isIs_send()) {
						AppUtil.showToast("验证码发送成功");
					} else
						AppUtil.showToast(model.getMsg() + "");
					int count = 60;
					while (count > 0 && !countdownCancelled) {
						Message msg = new Message();
						msg.what = requestType;
						msg.arg1 = count;
						handler.sendMessage(msg);
						count--;
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					Message msg = new Message();
					msg.what = requestType;
					msg.arg1 = count;
					handler.sendMessage(msg);
				}
			}
		}).start();
	}

	@Override
	public void onError(int requestCode, Exception exception,
			Object... args) {
		destroyLoading();
		// Listed codes show the exception message; any other code only hides the loading dialog.
		switch (requestCode) {
		case 1006:
			AppUtil.showToast(exception.getMessage());
			break;

		case 1009:
			AppUtil.showToast(exception.getMessage());
			break;

		case 1012:
			AppUtil.showToast(exception.getMessage());
			break;

		case 1017:
			AppUtil.showToast(exception.getMessage());
			break;

		case 1018:
			AppUtil.showToast(exception.getMessage());
			break;
		}
	}

	/**
	 * Volatile because onDestroy writes it on the UI thread while countdown threads read it.
	 */
	private volatile boolean countdownCancelled = false;

	/**
	 * Built without a Looper on the thread that creates the activity, so the worker threads'
	 * messages are handled on the UI thread where button changes are allowed.
	 */
	Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (countdownCancelled) {
				return;
			}
			// Only SMS_REQUEST_NEW updates the new-number button; any other value, including
			// SMS_REQUEST_OLD, updates the old-number button.
			if (msg.what == SMS_REQUEST_NEW) {
				switch (msg.arg1) {
				// Zero ends the countdown by restoring the normal colour, the retry label and the
				// enabled state; other values show the seconds left.
				case 0:
					getAuthCodeButton.setEnabled(true);
					getAuthCodeButton.setTextColor(getResources().getColor(
							R.color.fendedex_button));
					getAuthCodeButton.setText("重新发送");
					break;
				default:

					getAuthCodeButton.setText(msg.arg1 + "秒");
					break;
				}
			} else {
				switch (msg.arg1) {
				case 0:
					oldGetAuthCodeButton.setEnabled(true);
					oldGetAuthCodeButton.setTextColor(getResources().getColor(
							R.color.fendedex_button));
					oldGetAuthCodeButton.setText("重新发送");
					break;
				default:

					oldGetAuthCodeButton.setText(msg.arg1 + "秒");
					break;
				}
			}
		};
	};

	SimpleDraweeView bannerImage;

	/**
	 * Asks the banner endpoint with empty parameters; errors leave the banner as it is.
	 */
	private void loadUpdateMobileBanner() {
		new ApiRequest(new ApiResponse() {
			@Override
			public void onSuccess(Object data) throws Exception {
				UpdateMobileBannerModel model = (UpdateMobileBannerModel) data;
				// Only the first content item is used: the banner appears when its picture URL is
				// non-empty and is hidden otherwise, including when the list is empty.
				if (model.getContent().size() > 0
						&& StringUtil.isNotEmpty(model.getContent().get(0)
								.getMd_pic()) == true) {
					bannerImage.setImageURI(model.getContent().get(0)
							.getMd_pic());
					findViewById(R.id.sdv_banner).setVisibility(View.VISIBLE);
				} else {
					 findViewById(R.id.sdv_banner).setVisibility(View.GONE);
				}
			}

			@Override
			public void onError(Exception exception) {

			}
		}).request("account.get_update_mobile_banner", new BaseParam(),
				UpdateMobileBannerModel.class);
	}
}
