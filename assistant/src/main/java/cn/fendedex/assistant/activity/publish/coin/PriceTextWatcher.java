package cn.fendedex.assistant.activity.publish.coin;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * The coins, the price or the number of items typed: read (0 when empty), then the title, the
 * ratio, the range check and the fee are worked out again.
 */
class PriceTextWatcher implements TextWatcher {

    private final GameCoinSoldActivity activity;

    PriceTextWatcher(GameCoinSoldActivity activity) {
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
        activity.coinCount_long = (long) number(activity.coinCountEdit);
        activity.coinPrice_double = number(activity.coinPriceEdit);
        activity.productCount_int = (int) number(activity.goodsCountEdit);
        activity.handler.sendEmptyMessage(0);
    }

    /** the number in the field, 0 when it holds none */
    static double number(EditText edit) {
        try {
            return Double.parseDouble(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
