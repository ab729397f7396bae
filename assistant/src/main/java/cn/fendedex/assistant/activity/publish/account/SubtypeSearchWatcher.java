/*
 * Re-filters the account types each time the search text changes.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the account types by the name typed.
 */
class SubtypeSearchWatcher implements TextWatcher {

    private final SelectProductSubTypeActivity activity;

    SubtypeSearchWatcher(SelectProductSubTypeActivity activity) {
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
        // Each edit passes the whole text, so clearing the field filters with an empty string.
        activity.filterSubtypes(s.toString());
    }
}
