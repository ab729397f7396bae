package cn.fendedex.assistant.activity.publish;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.util.PrefUtil;

/**
 * The safety notice shown on opening a publish screen; "don't show again" keeps it from showing
 * (pref file notice_flag, key publish_safe_notice = 1).
 */
class SafeNoticeDialog extends Dialog implements View.OnClickListener {

	private final BasePublishActivity activity;

	SafeNoticeDialog(BasePublishActivity activity) {
		super(activity, R.style.MyAlertDialog);
		this.activity = activity;
		setContentView(R.layout.dialog_safe_notice);
		setCancelable(false);
		findViewById(R.id.btn_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (((CheckBox) findViewById(R.id.cb_no_more)).isChecked()) {
			PrefUtil.getInstance(activity, "notice_flag").putInt("publish_safe_notice", 1);
		}
		dismiss();
	}
}
