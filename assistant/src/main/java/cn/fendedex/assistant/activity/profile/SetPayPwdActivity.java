/*
 * Sets the six-digit pay password. Confirm checks that the first entry is six digits and that the
 * second matches it, then sends the uid and password to account.set_pay_password. On any reply
 * other than false, the cached member info is marked as having a pay password and saved back, and
 * the screen closes. ModifyPayPwdActivity reuses the fields, layout and callbacks and replaces the
 * checks.
 */
package cn.fendedex.assistant.activity.profile;

import android.view.View;
import android.widget.EditText;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.param.user.ModifyPasswordParam;
import cn.fendedex.assistant.util.UserSession;

/**
 * Sets the pay password (six digits, entered twice) that paying from the balance asks for.
 */
public class SetPayPwdActivity extends BaseProfileActivity implements View.OnClickListener, ResponseCallback {

	/**
	 * Package-visible so ModifyPayPwdActivity can change the hints and read both fields.
	 */
	EditText firstEdit;
	EditText secondEdit;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_pay_password;
	}

	@Override
	protected void initViews() {
		firstEdit = (EditText) findViewById(R.id.first_password_edit);
		secondEdit = (EditText) findViewById(R.id.second_password_edit);
		firstEdit.setHint("请输入6位数字支付密码");
		secondEdit.setHint("请再次输入支付密码");
		setTitle("设置支付密码");
	}

	@Override
	protected void setupListeners() {
		findViewById(R.id.confirm_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String password = firstEdit.getText().toString();
		// For example, "12345" and "12a456" fail, while "123456" passes.
		if (!password.matches("\\d{6}")) {
			AppUtil.showToast("支付密码为6位数字");
		} else if (!password.equals(secondEdit.getText().toString())) {
			AppUtil.showToast("两次输入的支付密码不一致");
		} else {
			ModifyPasswordParam param = new ModifyPasswordParam();
			param.uid = UserSession.getUid();
			param.new_password = password;
			showLoading();
			new ApiRequest(this).request(ApiRequest.DEFAULT_REQUEST_CODE, "account.set_pay_password", param, Boolean.class);
		}
	}

	@Override
	public void onSuccess(int requestCode, Object data, Object... args) {
		destroyLoading();
		// Only an explicit false counts as failure; null or any other value is treated as success.
		if (Boolean.FALSE.equals(data)) {
			AppUtil.showToast("支付密码设置失败");
			return;
		}
		MemberInfo member = UserSession.getMemberInfo();
		member.setSetPayPassword(true);
		UserSession.saveMemberInfo(member);
		AppUtil.showToast("支付密码设置成功");
		finish();
	}

	@Override
	public void onError(int requestCode, Exception e, Object... args) {
		destroyLoading();
		AppUtil.showToast(e.getMessage());
	}

	@Override
	public void onFinish(int requestCode, Object... args) {
		destroyLoading();
	}
}
