package cn.fendedex.assistant.activity.publish.coin;

import android.widget.RadioGroup;

import cn.fendedex.assistant.R;

/**
 * How long the coin listing stays on sale: 7, 15 or 30 days.
 */
class ExpireTimeListener implements RadioGroup.OnCheckedChangeListener {

    private final GameCoinSoldActivity activity;

    ExpireTimeListener(GameCoinSoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.validityDay = validityDays(checkedId);
    }

    /** the days of a validity button */
    static int validityDays(int checkedId) {
        return checkedId == R.id.radio_button3 ? 30 : checkedId == R.id.radio_button2 ? 15 : 7;
    }
}
