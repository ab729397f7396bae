/*
 * Reuses the set-pay-password form with new hints: the first field takes the old pay password and
 * the second the new one. Confirm sends both, with the uid, to account.modify_pay_password. The
 * success, error and finish handling, including marking the pay password as set, comes from
 * SetPayPwdActivity.
 */
package cn.fendedex.assistant.activity.profile;

import android.view.View;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.param.user.ModifyPasswordParam;
import cn.fendedex.assistant.util.UserSession;

/**
 * Changes the pay password: the one set before, then a new one of six digits.
 */
public class ModifyPayPwdActivity extends SetPayPwdActivity {

	@Override
	protected void initViews() {
		super.initViews();
		firstEdit.setHint("请输入原支付密码");
		secondEdit.setHint("请输入6位数字新支付密码");
		setTitle("修改支付密码");
	}

	@Override
	public void onClick(View v) {
		// The new password is only checked for being six digits; there is no second entry to
		// compare it with.
		String password = secondEdit.getText().toString();
		if (firstEdit.getText().length() == 0) {
			AppUtil.showToast("请输入原支付密码");
		} else if (!password.matches("\\d{6}")) {
			AppUtil.showToast("支付密码为6位数字");
		} else {
			ModifyPasswordParam param = new ModifyPasswordParam();
			param.uid = UserSession.getUid();
			param.old_password = firstEdit.getText().toString();
			param.new_password = password;
			showLoading();
			new ApiRequest(this).request(ApiRequest.DEFAULT_REQUEST_CODE, "account.modify_pay_password", param, Boolean.class);
		}
	}
}
