package cn.fendedex.assistant.activity.publish.coin;

import android.os.Handler;
import android.os.Message;

/**
 * Works out the coin form's title, ratio, range check and fee after a number changed.
 */
class PriceRefreshListener extends Handler {

    private final GameCoinSoldActivity activity;

    PriceRefreshListener(GameCoinSoldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.updateSummary();
        activity.checkPriceRange();
        activity.refreshFee();
    }
}
