package cn.fendedex.assistant.activity.publish.coin;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The coins, the price or the number of items typed on the edit form: read (0 when empty), then
 * the title, the range check and the fee are worked out again.
 */
class CoinTextWatcher implements TextWatcher {

    private final GameCoinSoldEditActivity activity;

    CoinTextWatcher(GameCoinSoldEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.coinCountSub = (long) PriceTextWatcher.number(activity.coinCount);
        activity.coinPriceSub = PriceTextWatcher.number(activity.coinPrice);
        activity.goodsCountSub = (int) PriceTextWatcher.number(activity.goodsCount);
        activity.setTitle();
        activity.checkPriceRange();
        activity.refreshFeeDisplay();
    }
}
