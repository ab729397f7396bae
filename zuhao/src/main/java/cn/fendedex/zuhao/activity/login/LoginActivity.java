/*
 * Runs login with a phone code, a password, WeChat or QQ, and each path ends in an account.login
 * request. On success, loginSuccess saves the user, binds the push alias and finishes with
 * RESULT_OK. Opening the screen first clears the saved user and push alias. The code path needs
 * account.send_sms before login, and a per-second countdown keeps the resend button disabled
 * meanwhile. WeChat login is split across calls: onClick_weixinLogin sends the auth request, and
 * onNewIntent later receives the code and passes it to loginByWechat.
 */
package cn.fendedex.zuhao.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.fendedex.base.FendedexApp;
import cn.fendedex.base.http.FendedexHttpService;
import cn.fendedex.base.http.base.net.HttpConnection;
import cn.fendedex.base.http.base.task.OnTaskResultListener;
import cn.fendedex.base.util.JsonUtils;
import cn.fendedex.base.util.SoftKeyboardUtil;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.base.util.ValidateUtil;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.zuhao.R;
import cn.fendedex.zuhao.activity.BaseActivity;
import cn.fendedex.zuhao.util.FendedexAppPrefs;
import cn.fendedex.zuhao.util.UILoader;
import cn.fendedex.zuhao.util.Utils;
import cn.fendedex.zuhao.vo.model.user.SendSmsCodeModel;
import cn.fendedex.zuhao.vo.model.user.UserInfoModel;
import cn.fendedex.zuhao.vo.param.user.LoginParam;
import cn.fendedex.zuhao.vo.param.user.SendSmsCodeParam;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
	// 验证码方式，0短信，1语音
	private int vCodeType = 0;
	// 验证码重发倒计时秒数
	private int waitForCodeTimeoutSecond = 60;
	// 验证码重发计时器
	private Handler waitForCodeTimeoutHandler = new Handler();
	/**
	 * Posted once after a successful send, then it re-posts itself every 1000 ms. Starting at 60,
	 * it shows "60S重新获取" down to "1S重新获取". On the run that finds 0, it re-enables the button,
	 * restores the label for the current code type and resets the counter. Each run changes the
	 * button, so the activity must still have views when it runs.
	 */
	private Runnable waitForCodeTimeoutRunnable = new Runnable() {

		@Override
		public void run() {
			if (waitForCodeTimeoutSecond > 0) {
				get_auth_code_button.setEnabled(false);
				get_auth_code_button.setTextColor(0XFF999999);
				get_auth_code_button.setText(waitForCodeTimeoutSecond
						+ "S重新获取");
				// Decremented after the label is set, so the shown number is the seconds left
				// before the button comes back.
				--waitForCodeTimeoutSecond;
				waitForCodeTimeoutHandler.postDelayed(this, 1000);
			} else {
				get_auth_code_button.setEnabled(true);
				get_auth_code_button
						.setTextColor(getResources().getColor(R.color.blue_link_text));
				if (vCodeType == 1) {
					get_auth_code_button.setText(R.string.huoquyuyinyanzhen);
				} else {
					get_auth_code_button.setText(R.string.huoquyanzhenma);
				}
				waitForCodeTimeoutSecond = 60;
			}
		}
	};

	EditText edt_pwd;
	EditText edt_phone;
	EditText edt_code;
	Button get_auth_code_button;
	LinearLayout layout_voice_or_sms;
	TextView voice_tips_view;
	TextView txt_change_voice;
	TextView txt_change_sms;
	TextView txt_forgetpwd;
	ImageView show_pwd;
	RadioGroup rg_tab;
	RelativeLayout layout_pwd;
	LinearLayout layout_code;
	RadioButton rb_fast;
	RadioButton rb_pwd;
	boolean isHidden = true;

	/** 微信api */
	IWXAPI wechatApi;
    /** qq */
	Tencent mTencent;

	/**
	 * Set once any send_sms response carries data; while it stays false, SMS mode keeps the
	 * voice-call switch hidden.
	 */
	private boolean changeToVoiceFlag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);
		// 初始化
		setTitle("登录");

		// 清空推送别名
		JPushInterface.deleteAlias(FendedexApp.getContext(), 1);

		// 清空用户信息
		FendedexAppPrefs.emptyUserInfo();

		// 快捷 OR 密码 登录切换
		rg_tab.setOnCheckedChangeListener(((group, checkedId)->{
			switch (checkedId) {
				case R.id.rb_fast:
					layout_code.setVisibility(View.VISIBLE);
					layout_pwd.setVisibility(View.GONE);
					layout_voice_or_sms.setVisibility(View.VISIBLE);
					txt_forgetpwd.setVisibility(View.GONE);
					edt_phone.setHint("");
					break;
				case R.id.rb_pwd:
					layout_code.setVisibility(View.GONE);
					layout_pwd.setVisibility(View.VISIBLE);
					layout_voice_or_sms.setVisibility(View.GONE);
					txt_forgetpwd.setVisibility(View.VISIBLE);
					// Password mode also accepts account IDs, so the phone field hint says so.
					edt_phone.setHint("支持8868账号登录");
					break;
			}
		}));

		// Prefills the account saved by onClick_login, which stores it whenever a non-empty
		// account is submitted.
		edt_phone.setText(FendedexAppPrefs.getLastLoginAccount());
		// The starting code mode follows Utils.isVoice().
		if (Utils.isVoice()) {
			setCodeTypeView(R.id.txt_change_voice);
		} else {
			setCodeTypeView(R.id.txt_change_sms);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);;
		String code = intent.getStringExtra("code");
		if(code != null) {
			loginByWechat(code);
		}
	}

	@Override
	protected void onDestroy() {
		// Stops a countdown in progress so it cannot touch buttons after the activity is gone.
		waitForCodeTimeoutHandler.removeCallbacks(waitForCodeTimeoutRunnable);
		super.onDestroy();
	}

	// 切换发送验证码方式，语音或短信
	public void onClick_switchCodeType(View view) {
		setCodeTypeView(view.getId());
	}

	/**
	 * Voice mode shows the voice tip and a link back to SMS. SMS mode shows the voice link only
	 * after a send has succeeded.
	 */
	private void setCodeTypeView(int viewId) {
		switch (viewId) {
		case R.id.txt_change_voice:
			vCodeType = 1;
			get_auth_code_button.setText(R.string.huoquyuyinyanzhen);
			voice_tips_view.setVisibility(View.VISIBLE);
			txt_change_sms.setVisibility(View.VISIBLE);
			txt_change_voice.setVisibility(View.GONE);
			break;
		case R.id.txt_change_sms:
			vCodeType = 0;
			get_auth_code_button.setText(R.string.huoquyanzhenma);
			voice_tips_view.setVisibility(View.GONE);
			txt_change_sms.setVisibility(View.GONE);
			txt_change_voice.setVisibility(changeToVoiceFlag?View.VISIBLE:View.GONE);
			break;
		}
		// Applied after either case, so when Utils.isVoice() is true the switch back to SMS is
		// always hidden.
		if(Utils.isVoice()){
			txt_change_sms.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取验证码
	 */
	public void onClick_getCode() {
		SoftKeyboardUtil.hideSoftKeyboard(LoginActivity.this);

		String mobile = edt_phone.getText().toString().trim();
		// An invalid number stops here, before the button is disabled, so it stays usable.
		if (!ValidateUtil.valiPhoneNumber(mobile)) {
			FendedexApp.toast("手机号格式有误");
			return;
		}
		// Disabled before the request so a second tap cannot send again while it is in flight.
		get_auth_code_button.setEnabled(false);
		get_auth_code_button.setTextColor(-3355444);

		SendSmsCodeParam param = new SendSmsCodeParam();
		param.setMobile(mobile);
		param.setType(vCodeType == 1 ? "voice" : "text");
		param.setReason("login");
		showLoading("发送中");
		new FendedexHttpService(new OnTaskResultListener() {
			@Override
			public void onProcessData(int what, Object data, Object... args)
					throws Exception {
				destroyLoading();
				// A null result leaves the button disabled with no countdown to re-enable it.
				if (data != null) {
					changeToVoiceFlag = true;
					if(vCodeType==0){
						txt_change_voice.setVisibility(View.VISIBLE);
					}
					// Only a confirmed send starts the countdown; a refused send re-enables the
					// button at once.
					if (((SendSmsCodeModel) data).isIs_send()) {
						FendedexApp.toast("已发送");
						// 开始计时
						waitForCodeTimeoutHandler
								.post(waitForCodeTimeoutRunnable);
					} else {
						FendedexApp.toast("发送失败");
						get_auth_code_button.setEnabled(true);
						get_auth_code_button
								.setTextColor(getResources().getColor(R.color.blue_link_text));
					}
				}
			}

			@Override
			public void onException(int what, Exception e, Object... args) {
				destroyLoading();
				FendedexApp.toast(e.getMessage());
				get_auth_code_button.setEnabled(true);
				get_auth_code_button
						.setTextColor(getResources().getColor(R.color.blue_link_text));
			}
		}).start("account.send_sms", param, SendSmsCodeModel.class);
	}

	/**
	 * 显示/隐藏密码
	 */
	public void onClick_showPwd() {
		if (isHidden) {
			edt_pwd.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			show_pwd.setImageResource(R.mipmap.password_visible);
		} else {
			edt_pwd.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			show_pwd.setImageResource(R.mipmap.password_invisible);
		}
		// Toggled after the views change, so isHidden says whether the password is masked now.
		isHidden = !isHidden;
		edt_pwd.postInvalidate();
		Utils.moveCursorToLast(edt_pwd);
	}

	public void onClick_forgetpwd() {
		UILoader.loadRetrievepwd(this);
	}
	public void onClick_protocol() {
		UILoader.loadProtocol(LoginActivity.this);
	}
	public void onClick_login() {
		final String mobile = edt_phone.getText().toString().trim();
		if (StringUtil.isEmpty(mobile)) {
			FendedexApp.toast("请输入手机号");
			return;
		}

		// Saved before the code or password is checked, so even a failed attempt is prefilled next
		// time.
		FendedexAppPrefs.setLastLoginAccount(mobile);
		// The checked tab picks the login type: "sms" sends the code and its type, "mobile" sends
		// the password.
		switch (rg_tab.getCheckedRadioButtonId()) {
		case R.id.rb_fast:
			String code = edt_code.getText().toString();
			if (StringUtil.isEmpty(code)) {
				FendedexApp.toast("请输入验证码");
				return;
			}

			LoginParam param = new LoginParam();
			param.type = "sms";
			param.mobile = mobile;
			param.vcode = code;
			// Sent with the code; it is the mode at login time, which can differ from the mode
			// used when the code was sent.
			param.vcode_type = vCodeType;

			showLoading("登录中");
			new FendedexHttpService(new OnTaskResultListener() {
				@Override
				public void onProcessData(int what, Object data, Object... args) throws Exception {
					destroyLoading();
					if (data != null) {
						UserInfoModel model = (UserInfoModel) data;
						loginSuccess(model);
					}
				}

				@Override
				public void onException(int what, Exception e, Object... args) {
					destroyLoading();
					FendedexApp.toast(e.getMessage());
				}
			}).start("account.login", param, UserInfoModel.class);

			break;

		case R.id.rb_pwd:
			final String pwd = edt_pwd.getText().toString();
			if (StringUtil.isEmpty(pwd)) {
				FendedexApp.toast("请输入密码");
				return;
			}

			param = new LoginParam();
			param.type = "mobile";
			param.mobile = mobile;
			param.passwd = pwd;

			showLoading("登录中");
			new FendedexHttpService(new OnTaskResultListener() {

				@Override
				public void onProcessData(int what, Object data, Object... args) throws Exception {
					destroyLoading();
					if (data != null) {
						UserInfoModel model = (UserInfoModel) data;
						loginSuccess(model);
					}
				}

				@Override
				public void onException(int what, Exception e, Object... args) {
					destroyLoading();
					FendedexApp.toast(e.getMessage());
				}
			}).start("account.login", param, UserInfoModel.class);
			break;
		}
	}

	// 微信登录
	public void onClick_weixinLogin() {
		if (Utils.isWeixinAvilible(this)) {
	        // The WeChat API object is built once from the configured WeChat app id and reused by
	        // later taps.
	        if(wechatApi == null) {
                PlatformConfig.APPIDPlatform platform = (PlatformConfig.APPIDPlatform) PlatformConfig.configs.get(SHARE_MEDIA.WEIXIN);
                wechatApi = WXAPIFactory.createWXAPI(this, platform.getAppid(), true);
                wechatApi.registerApp(platform.getAppid());
            }
	        SendAuth.Req req = new SendAuth.Req(); 
	        req.scope = "snsapi_userinfo"; 
	        // The auth result comes back through onNewIntent, not through this method.
	        req.state = "webchat"; 
	        wechatApi.sendReq(req); 
	       
	        showLoading();
	        // 2秒后关闭加载框
	        new Handler().postDelayed(() -> {
				destroyLoading();
			}, 2000);
		} else {
			FendedexApp.toast("您没有安装微信");
		}
	}

	public void loginByWechat(String code){
        PlatformConfig.APPIDPlatform platform = (PlatformConfig.APPIDPlatform) PlatformConfig.configs.get(SHARE_MEDIA.WEIXIN);
        // Exchanges the WeChat code for an access token, using the app id and secret from the same
        // WeChat platform config.
        String WebchatUrl = FendedexApp.serverUrl("https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                + platform.getAppid()
                + "&secret="
                + platform.getAppSecret()
                + "&code="
                + code
                + "&grant_type=authorization_code");
	    // The blocking HTTP call runs on a background executor and hands its result or error to
	    // this completion source. The continuation below then handles it on the UI thread.
	    Task<String>.TaskCompletionSource task = Task.create();
        showLoading("正在请求微信获取信息");
        Task.BACKGROUND_EXECUTOR.execute(()->{
            try {
                // Sent as a POST with an empty body; the response bytes are decoded with the
                // platform default charset.
                byte[] b = new HttpConnection().getBodyStrByPost(WebchatUrl, "".getBytes());
                String result = new String(b);
                task.setResult(result);
            } catch (Exception e) {
                task.setError(e);
            }
        });

       // Every branch clears the loading shown before the request, so the spinner never outlives
       // the exchange.
       task.getTask().continueWith((t)->{
		   if (t.isCancelled()) {
			   destroyLoading();
		   } else if (t.isFaulted()) {
			   destroyLoading();
			   FendedexApp.toast((t.getError()).getMessage());
		   } else if (t.isCompleted()) {
			   destroyLoading();
			   Logger.info("WXEntryActivity++++++++++++++++","access_token response received","+++++++++++++++");
			   String result = t.getResult();
			   try {
				   JSONObject jsonObject = new JSONObject(result);
				   // A non-null access_token means a usable token response. The whole JSON is
				   // mapped into WechatParam and sent to account.login as type "wechat". Any other
				   // response is shown raw as a toast.
				   if(!jsonObject.isNull("access_token")){
				   	    LoginParam param = new LoginParam();
						param.type = "wechat";
					   	param.wechat = JsonUtils.parseJson2Obj(result, LoginParam.WechatParam.class);
						showLoading("正在登录");
						new FendedexHttpService(new OnTaskResultListener() {
							@Override
							public void onProcessData(int what, Object data, Object... args) throws Exception {
								destroyLoading();
								if (data != null) {
									UserInfoModel model = (UserInfoModel) data;
									loginSuccess(model);
								}
							}

							@Override
							public void onException(int what, Exception e, Object... args) {
								destroyLoading();
								FendedexApp.toast(e.getMessage());
							}
						}).start("account.login", param, UserInfoModel.class);
				   }else{
						FendedexApp.toast(result);
				   }
			   } catch (JSONException e) {
				   e.printStackTrace();
			   }
		   } else {
			   destroyLoading();
		   }
		   return null;
	   },Task.UI_THREAD_EXECUTOR);
	}

	// qq登录
	public void onClick_qqLogin() {
        PlatformConfig.APPIDPlatform platform = (PlatformConfig.APPIDPlatform) PlatformConfig.configs.get(SHARE_MEDIA.QZONE);
        mTencent = Tencent.createInstance(platform.getAppid(), this);
		// The result arrives through loginListener.
		mTencent.login(this, "all", loginListener);
	}

	IUiListener loginListener = new IUiListener() {
		@Override
		public void onComplete(Object response) {
			// A null or empty response is logged and dropped without a message to the user.
			if (null == response) {
				Logger.error(CLASS_NAME, "QQLogin onComplete", "response返回为空, 登录失败");
				return;
			}
			// The cast assumes the login result is a JSONObject.
			JSONObject jsonResponse = (JSONObject) response;
			if (null != jsonResponse && jsonResponse.length() == 0) {
				Logger.error(CLASS_NAME, "QQLogin onComplete", "jsonResponse为空, 登录失败");
				return;
			}
			
			initOpenidAndToken(jsonResponse);
		}

		@Override
		public void onError(UiError e) {
			Logger.error(CLASS_NAME, "onError", "QQ登录出现错误:" + e.errorCode + "/" + e.errorDetail+"/"+e.errorMessage);
		}

		@Override
		public void onCancel() {
		}
	};

    public void initOpenidAndToken(JSONObject jsonObject) {
        try {
            // getString throws if a key is missing; the catch below prints it and no login request
            // is sent.
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            Logger.info(CLASS_NAME, "QQ LOGIN", "token:" + (TextUtils.isEmpty(token) ? "empty" : "***"));
            Logger.info(CLASS_NAME, "QQ LOGIN", "expires:" + expires);
            Logger.info(CLASS_NAME, "QQ LOGIN", "openId:" + openId);
            // All three values must be non-empty. They are stored on the Tencent instance, then
            // the token and openid go to account.login as type "qq".
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
                showLoading();
				LoginParam param = new LoginParam();
				param.type = "qq";
				LoginParam.Qqparam qqparam = new LoginParam.Qqparam();
				qqparam.access_token = token;
				qqparam.openid = openId;
				param.qq = qqparam;

				// This second showLoading sets the message text after the first call.
				showLoading("正在登录");
				new FendedexHttpService(new OnTaskResultListener() {
					@Override
					public void onProcessData(int i, Object data, Object... objects) {
						destroyLoading();
						if (data != null) {
							UserInfoModel model = (UserInfoModel) data;
							loginSuccess(model);
						}
					}

					@Override
					public void onException(int i, Exception e, Object... objects) {
						destroyLoading();
						FendedexApp.toast(e.getMessage());
					}
	            }).start("account.login", param, UserInfoModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 登录成功
    final void loginSuccess(UserInfoModel model) {
		try {
			FendedexAppPrefs.setUserInfo(model);

			// 注册推送别名
			String userId = "" + model.getUid();
			// Uses the same sequence number as deleteAlias in onCreate and binds push to this uid.
			JPushInterface.setAlias(FendedexApp.getContext(), 1, userId);
			Logger.info(CLASS_NAME, "setAlias", userId);

			FendedexApp.toast("登录成功");

			// RESULT_OK lets a caller tell a finished login apart from backing out; HomeFragment
			// claims the newcomer gift only on this result.
			setResult(RESULT_OK);
			finish();

		}catch (Exception e){
			e.printStackTrace();
		}
    }
}
