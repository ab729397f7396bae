/*
 * Recomputes the service fee, the discount and the seller's income each time the price field
 * changes.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The price typed: the fee and what the seller receives.
 */
class ProductPriceWatcher implements TextWatcher {

    private final AccountPublishActivity activity;

    ProductPriceWatcher(AccountPublishActivity activity) {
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
        // Gets the whole current text after every edit, including an empty string once the field
        // is cleared. tradeCostModel can still be unset if the fee request failed, because
        // TradeCostCallback then continues without it.
        FeeCalculator.getInstance().showTradeCost(activity.serviceFeeLayout, activity.serviceFeeView,
                activity.discountView, activity.actualIncomeView, activity.tradeCostModel, s.toString(), false);
    }
}
