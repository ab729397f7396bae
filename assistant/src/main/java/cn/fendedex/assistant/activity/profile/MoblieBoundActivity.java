/*
 * Shows the bound phone number, masked, taken from the "mobile" intent extra, and its modify
 * button swaps this screen for MoblieBindActivity.
 */
package cn.fendedex.assistant.activity.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.base.util.StringUtil;

public class MoblieBoundActivity extends BaseProfileActivity implements
		OnClickListener {
	private ImageButton backButton;
	private Button modifyButton;
	private TextView boundMobileTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_bound_mobile;
	}

	@Override
	protected void initViews() {
		// If the extra is missing or empty, the text view keeps its layout default.
		String mobileField = getIntent().getStringExtra("mobile");

		this.backButton = (ImageButton) findViewById(R.id.activity_back_btn);
		backButton.setOnClickListener(this);

		this.modifyButton = (Button) findViewById(R.id.modify_button);
		modifyButton.setOnClickListener(this);

		this.boundMobileTextView = (TextView) findViewById(R.id.bound_mobile_text);
		if (!StringUtil.isEmpty(mobileField)) {
			// The first three characters and everything from index 8 on stay visible, e.g.
			// "13812345678" shows as "138*****678".
			String mobileMask = mobileField.substring(0, 3) + "*****"
					+ mobileField.substring(8, mobileField.length());
			boundMobileTextView.setText(mobileMask);
		}

		setTitle( "绑定手机号");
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
		case R.id.modify_button:
			// This screen finishes after starting the bind screen, so going back from there skips
			// it.
			Intent intent = new Intent(this, MoblieBindActivity.class);
			startActivity(intent);
			finish();

			break;
		}
	}
}
