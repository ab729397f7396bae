/*
 * Switches the form between consignment, which shows the password block, and guarantee, depending
 * on the trade mode picked.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.view.View;
import android.widget.RadioGroup;

import cn.fendedex.assistant.R;

/**
 * The trade mode: consignment asks for the account's password, guarantee for a trade code.
 */
class TradeModeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    private final AccountPublishActivity activity;

    TradeModeCheckedListener(AccountPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked id other than the consignment button counts as guarantee.
        boolean consign = checkedId == R.id.rb_trade_mode_js;
        // The password block is hidden for guarantee; its content is not cleared.
        activity.userPwdLayout.setVisibility(consign ? View.VISIBLE : View.GONE);
        // The description text always follows the same choice as the password block.
        activity.tradeModeDescView.setText(consign ? R.string.trade_mode_js_desc : R.string.trade_mode_db_desc);
    }
}
