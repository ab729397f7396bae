/*
 * Changes the login password from two masked text fields. The eye icons flip each field between
 * plain and masked text and keep the cursor at the end. Tapping confirm runs checkInputs, shows a
 * loading dialog and sends modifyLoginPassword with the session uid. The reply comes back through
 * the ResponseCallback methods under request code 1004: success shows a toast and finishes, and an
 * error shows the exception's message. The forgot-password link hands off to IdentityCheckActivity
 * instead.
 */
package cn.fendedex.assistant.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.profile.findpwd.IdentityCheckActivity;
import cn.fendedex.assistant.http.request.AccountHomeRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.util.InputLimiter;
import cn.fendedex.assistant.util.PhoneAndPasswordValidator;
import cn.fendedex.assistant.util.UserSession;

/**
 * Changes the login password. The old and new passwords are checked locally before
 * modifyLoginPassword is sent.
 */
public class ModifyLoginPwdActivity extends BaseProfileActivity implements
		OnClickListener, ResponseCallback {
	/**
	 * These are the msg.what values that the handler compares to pick which visibility flag to
	 * clear.
	 */
	private static final int MSG_OLD_PASSWORD = 1;
	private static final int MSG_NEW_PASSWORD = 2;
	private ImageButton backButton;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private Button confirmButton;
	private TextView forgetPwdTextView;
	private ImageView showOldPwdButton;
	private ImageView showNewPwdButton;
	/**
	 * true means the next toggle shows plain text; each toggle flips it.
	 */
	private boolean oldPwdVisible = true;
	/**
	 * Same scheme as oldPwdVisible, for the new-password field. Both flags start true, so the
	 * first tap on either eye icon reveals that field's text.
	 */
	private boolean newPwdVisible = true;
	/**
	 * Built with this activity as its callback, so results come back to onSuccess or onError with
	 * a request code. 1004 is the password change.
	 */
	private AccountHomeRequest apiRequest = new AccountHomeRequest(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_login_password;
	}

	@Override
	protected void initViews() {
		this.backButton = (ImageButton) findViewById(R.id.activity_back_btn);
		backButton.setOnClickListener(this);

		this.oldPasswordEdit = (EditText) findViewById(R.id.old_password_edit);
		
		
		this.newPasswordEdit = (EditText) findViewById(R.id.new_password_edit);

		this.confirmButton = (Button) findViewById(R.id.confirm_button);
		confirmButton.setOnClickListener(this);

		this.forgetPwdTextView = (TextView) findViewById(R.id.forget_pwd_text);
		forgetPwdTextView.setOnClickListener(this);

		// Both fields accept at most 16 characters.
		InputLimiter.setMaxLength(oldPasswordEdit, 16);
		InputLimiter.setMaxLength(newPasswordEdit, 16);

		this.showOldPwdButton = (ImageView) findViewById(R.id.show_old_pwd);
		showOldPwdButton.setOnClickListener(this);

		this.showNewPwdButton = (ImageView) findViewById(R.id.show_new_pwd);
		showNewPwdButton.setOnClickListener(this);

		setTitle( "修改密码");
	}

	@Override
	protected void registerReceivers() {

	}

	@Override
	protected void setupListeners() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_back_btn:
			goBack();
			break;
		case R.id.show_old_pwd:
			toggleOldPwdVisibility();
			break;
		case R.id.show_new_pwd:
			toggleNewPwdVisibility();
			break;
		case R.id.forget_pwd_text:
			Intent intent = new Intent(this, IdentityCheckActivity.class);
			// IdentityCheckActivity receives state 2, and this screen finishes so Back does not
			// return to it.
			intent.putExtra("state", 2);
			startActivity(intent);
			finish();
			break;
		case R.id.confirm_button:
			String oldPwd = oldPasswordEdit.getText().toString();
			String newPwd = newPasswordEdit.getText().toString();
			
			// showLoading runs only after every check passes, so a rejected input never opens the
			// dialog. onSuccess and onError close it with destroyLoading.
			if (checkInputs(oldPwd, newPwd)) {
					showLoading();
					// The uid comes from the session's member info, and both passwords are sent
					// exactly as typed.
					apiRequest.modifyLoginPassword(UserSession.getMemberInfo().getUid(), oldPwd,
							newPwd);
			}

			break;
		}
	}

	/**
	 * Checks in order: old present, old format, new present, new format, new differs from old.
	 * Only the first failure is shown.
	 */
	public boolean checkInputs(String oldPwd, String newPwd) {
		boolean result = false;
		if (TextUtils.isEmpty(oldPwd)) {
			AppUtil.showToast(R.string.tip_input_old_password);
		} else if (!PhoneAndPasswordValidator.isValidPassword(oldPwd)) {
			AppUtil.showToast(R.string.tip_error_password_format);
		} else if (TextUtils.isEmpty(newPwd)) {
			AppUtil.showToast(R.string.tip_input_new_password);
		} else if (!PhoneAndPasswordValidator.isValidPassword(newPwd)) {
			AppUtil.showToast(R.string.tip_error_password_format);
		} else if (newPwd.equals(oldPwd)) {
			AppUtil.showToast(R.string.tip_input_different_password);
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * The flag picks the branch, then flips. Starting from true, the first call sets
	 * HideReturnsTransformationMethod, which shows the characters, and the visible icon. The
	 * second call restores PasswordTransformationMethod masking and the invisible icon, and so on.
	 */
	private void toggleOldPwdVisibility() {
		if (oldPwdVisible) {
			oldPasswordEdit
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			showOldPwdButton.setImageResource(R.drawable.password_visible);
		} else {
			oldPasswordEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			showOldPwdButton.setImageResource(R.drawable.password_invisible);
		}
		oldPwdVisible = !oldPwdVisible;
		// Asks for a redraw so the new transformation appears at once.
		oldPasswordEdit.postInvalidate();

		// Swapping the transformation method can move the cursor, so it is put back at the end for
		// further typing.
		InputLimiter.moveCursorToEnd(oldPasswordEdit);
	}

	/**
	 * Same steps as toggleOldPwdVisibility, applied to the new-password field, its icon and
	 * newPwdVisible.
	 */
	private void toggleNewPwdVisibility() {

		if (newPwdVisible) {
			newPasswordEdit
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
			showNewPwdButton.setImageResource(R.drawable.password_visible);
		} else {
			newPasswordEdit
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
			showNewPwdButton.setImageResource(R.drawable.password_invisible);
		}
		newPwdVisible = !newPwdVisible;
		newPasswordEdit.postInvalidate();
		InputLimiter.moveCursorToEnd(newPasswordEdit);
	}

	@Override
	public void onSuccess(int requestCode, Object data, Object... args)
			throws Exception {
		destroyLoading();
		switch (requestCode) {
		case 1004:
			// A false result only closes the loading dialog; the screen stays open with no
			// message.
			boolean result = (Boolean) data;
			// data is unboxed from Boolean here, so this case needs a non-null Boolean.
			if (result) {
				AppUtil.showToast( "修改密码成功");
				finish();
			}

			break;
		}
	}

	/**
	 * Empty, so the loading dialog is closed only by onSuccess and onError.
	 */
	@Override
	public void onFinish(int requestCode, Object... args) {
	}

	@Override
	public void onError(int requestCode, Exception exception,
			Object... args) {
		destroyLoading();
		switch (requestCode) {
		case 1004:
			// The server or transport message is appended after the fixed prefix, so the user sees
			// why the change failed.
			AppUtil.showToast( "修改密码失败: " + exception.getMessage());
			break;
		}
		
	}

	Handler handler = new Handler() {

		// When arg1 is 0, sets the flag chosen by what to false: MSG_OLD_PASSWORD for the old field,
		// MSG_NEW_PASSWORD for the new one.
		public void handleMessage(Message msg) {
			switch (msg.arg1) {
			case 0:
				if (msg.what == MSG_OLD_PASSWORD)
					oldPwdVisible = false;
				else if (msg.what == MSG_NEW_PASSWORD)
					newPwdVisible = false;
				break;
			default:
				break;
			}
		};
	};
}
