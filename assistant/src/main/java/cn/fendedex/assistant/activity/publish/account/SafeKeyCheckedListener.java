package cn.fendedex.assistant.activity.publish.account;

import android.view.View;
import android.widget.RadioGroup;

import cn.fendedex.assistant.R;

/**
 * Whether the account has a safety lock: its field shows only then, and is cleared otherwise.
 */
class SafeKeyCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final AccountPublishActivity activity;

    SafeKeyCheckedListener(AccountPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_safe_key_yes) {
            activity.safeKeyEdit.setVisibility(View.VISIBLE);
        } else {
            activity.safeKeyEdit.setVisibility(View.GONE);
            activity.safeKeyEdit.setText("");
        }
    }
}
