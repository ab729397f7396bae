/*
 * Collects a real name and an ID card number, checks them on the device, then sends them with
 * account.real_name_auth. A false result shows a failure toast and keeps the screen open. Any
 * other result marks the stored member as authenticated, returns RESULT_OK with the productId
 * extra the screen was opened with, and closes the screen. Success, error and finish each remove
 * the loading indicator.
 */
package cn.fendedex.assistant.activity.profile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.client.MemberInfo;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.param.user.RealNameAuthParam;
import cn.fendedex.assistant.util.UserSession;

/**
 * The real-name check a seller passes before goods go on sale: the real name and ID card number;
 * passed, it answers RESULT_OK with the goods it was opened for (extra productId).
 */
public class AuthActivity extends BaseProfileActivity implements View.OnClickListener, ResponseCallback {

	private EditText nameEdit;
	private EditText idCardEdit;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_auth;
	}

	@Override
	protected void initViews() {
		nameEdit = (EditText) findViewById(R.id.real_name_edit);
		idCardEdit = (EditText) findViewById(R.id.id_card_edit);
		setTitle("实名认证");
	}

	@Override
	protected void setupListeners() {
		findViewById(R.id.confirm_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String idCard = idCardEdit.getText().toString().trim();
		// The name is only checked for being blank after trimming.
		if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
			AppUtil.showToast("请输入真实姓名");
		} else if (!idCard.matches("\\d{17}[\\dXx]")) {
			AppUtil.showToast("请输入18位身份证号码");
		} else {
			RealNameAuthParam param = new RealNameAuthParam();
			param.real_name = nameEdit.getText().toString().trim();
			param.id_card = idCard;
			showLoading();
			new ApiRequest(this).request(ApiRequest.DEFAULT_REQUEST_CODE, "account.real_name_auth", param, Boolean.class);
		}
	}

	@Override
	public void onSuccess(int requestCode, Object data, Object... args) {
		destroyLoading();
		// Only an explicit false counts as failure; null or true both go on to the success path.
		if (Boolean.FALSE.equals(data)) {
			AppUtil.showToast("实名认证失败");
			return;
		}
		// getMemberInfo must return a stored member, and saving the updated member lets later
		// screens see had_auth as true.
		MemberInfo member = UserSession.getMemberInfo();
		member.setHad_auth(true);
		UserSession.saveMemberInfo(member);
		AppUtil.showToast("实名认证成功");
		// The productId extra is passed back unchanged, and is null if the screen was opened
		// without it.
		setResult(RESULT_OK, new Intent().putExtra("productId", getIntent().getStringExtra("productId")));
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
