/*
 * Passes the account of the tapped past login to the fragment's listener.
 */
package cn.fendedex.assistant.activity.login;

import android.view.View;
import android.widget.AdapterView;

/**
 * A past account picked from the list: handed to the login screen.
 */
class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    private final LoginHistoryFragment fragment;

    HistoryItemClickListener(LoginHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes fragment.histories, so the shown list must come from that list in
        // that order. With no listener set, the tap does nothing.
        if (fragment.listener != null) {
            fragment.listener.onAccountSelected(fragment.histories.get(position).getAccount());
        }
    }
}
