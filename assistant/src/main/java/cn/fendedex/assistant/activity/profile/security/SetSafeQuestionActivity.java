/*
 * Sets a security question and its answer. Confirm requires both fields to be non-empty, then
 * sends them to account.set_pwd_question. Only a reply equal to true marks the cached member info
 * as having a question, saves it and closes the screen; anything else shows a failure toast. The
 * loading indicator shown before the request is removed in each of the three callbacks.
 */
package cn.fendedex.assistant.activity.profile.security;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.profile.BaseProfileActivity;
import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.param.user.SafeQuestionParam;
import cn.fendedex.assistant.util.UserSession;

/**
 * Sets the account's security question and its answer.
 */
public class SetSafeQuestionActivity extends BaseProfileActivity implements View.OnClickListener, ResponseCallback {

	private EditText questionEdit;
	private EditText answerEdit;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_set_safe_question;
	}

	@Override
	protected void initViews() {
		questionEdit = (EditText) findViewById(R.id.question_edit);
		answerEdit = (EditText) findViewById(R.id.answer_edit);
		setTitle("设置密保问题");
	}

	@Override
	protected void setupListeners() {
		findViewById(R.id.confirm_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both fields must hold some text, but whitespace-only input passes this check.
		if (TextUtils.isEmpty(questionEdit.getText()) || TextUtils.isEmpty(answerEdit.getText())) {
			AppUtil.showToast("请填写密保问题和答案");
		} else {
			SafeQuestionParam param = new SafeQuestionParam();
			param.question = questionEdit.getText().toString();
			param.answer = answerEdit.getText().toString();
			showLoading();
			new ApiRequest(this).request(ApiRequest.DEFAULT_REQUEST_CODE, "account.set_pwd_question", param, Boolean.class);
		}
	}

	@Override
	public void onSuccess(int requestCode, Object data, Object... args) {
		destroyLoading();
		// This check is stricter than the one on the pay-password screen: here null or any value
		// other than true counts as failure.
		if (!Boolean.TRUE.equals(data)) {
			AppUtil.showToast("密保问题设置失败");
			return;
		}
		// The cached member is updated so that later reads through UserSession see the question as
		// set.
		MemberInfo member = UserSession.getMemberInfo();
		member.setPasswordQuestion(true);
		UserSession.saveMemberInfo(member);
		AppUtil.showToast("密保问题设置成功");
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
