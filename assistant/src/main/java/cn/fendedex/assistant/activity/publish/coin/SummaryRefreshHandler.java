package cn.fendedex.assistant.activity.publish.coin;

import android.os.Handler;
import android.os.Message;

/**
 * Works out the coin form's title, ratio, range check and fee after a number changed.
 */
class SummaryRefreshHandler extends Handler {

    private final GameCoinSoldActivity activity;

    SummaryRefreshHandler(GameCoinSoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.updateSummary();
        activity.checkPriceRange();
        activity.refreshFee();
    }
}
