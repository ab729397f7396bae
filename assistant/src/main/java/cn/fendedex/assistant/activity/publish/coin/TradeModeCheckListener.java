package cn.fendedex.assistant.activity.publish.coin;

import android.view.View;
import android.widget.RadioGroup;

import cn.fendedex.assistant.R;

/**
 * The trade mode of the edited coins: consignment asks for the game account, guarantee for a
 * trade code and the seller's online time.
 */
class TradeModeCheckListener implements RadioGroup.OnCheckedChangeListener {

    private final GameCoinSoldEditActivity activity;

    TradeModeCheckListener(GameCoinSoldEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean consign = checkedId == R.id.rb_trade_mode_js;
        activity.ll_user_account_info.setVisibility(consign ? View.VISIBLE : View.GONE);
        activity.ll_db_cmd_and_time.setVisibility(consign ? View.GONE : View.VISIBLE);
        activity.tv_trade_mode_desc.setText(consign ? R.string.trade_mode_js_desc : R.string.trade_mode_db_desc);
    }
}
