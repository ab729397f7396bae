package cn.fendedex.assistant.activity.publish.coin;

import android.view.View;
import android.widget.RadioGroup;

import cn.fendedex.assistant.R;

/**
 * The trade mode of the coins: consignment (2) asks for the game account, guarantee (24) for a
 * trade code and the seller's online time.
 */
class RadioModeListener implements RadioGroup.OnCheckedChangeListener {

    private final GameCoinSoldActivity activity;

    RadioModeListener(GameCoinSoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean consign = checkedId == R.id.rb_trade_mode_js;
        activity.userAccountLayout.setVisibility(consign ? View.VISIBLE : View.GONE);
        activity.dbCmdLayout.setVisibility(consign ? View.GONE : View.VISIBLE);
        activity.tradeModeValue = consign ? 2 : 24;
        activity.tradeModeDesc.setText(consign ? R.string.trade_mode_js_desc : R.string.trade_mode_db_desc);
    }
}
