package cn.fendedex.assistant.activity.publish.coin;

import android.widget.RadioGroup;

/**
 * How long the edited coin listing stays on sale: 7, 15 or 30 days.
 */
class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

    private final GameCoinSoldEditActivity activity;

    CheckedChangeListener(GameCoinSoldEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        activity.validityDays = ExpireTimeListener.validityDays(checkedId);
    }
}
