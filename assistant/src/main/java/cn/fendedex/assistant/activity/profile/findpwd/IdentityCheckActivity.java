package cn.fendedex.assistant.activity.profile.findpwd;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.fendedex.assistant.activity.profile.FindPasswordActivity;
import cn.fendedex.assistant.activity.profile.MoblieBindActivity;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.base.util.StringUtil;

/**
 * Who may find the password again is checked by the account's mobile: a bound mobile gets its
 * code on the find-password screen; without one, the mobile is bound first, which then goes on to
 * that screen.
 */
public class IdentityCheckActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String mobile = UserSession.getMobile();
		Intent intent;
		if (StringUtil.isNotEmpty(mobile)) {
			intent = new Intent(this, FindPasswordActivity.class);
			intent.putExtra("account_mobile", mobile);
		} else {
			intent = new Intent(this, MoblieBindActivity.class);
			intent.putExtra(MoblieBindActivity.EXTRA_STATE, MoblieBindActivity.STATE_FIND_PASSWORD);
		}
		startActivity(intent);
		finish();
	}
}
