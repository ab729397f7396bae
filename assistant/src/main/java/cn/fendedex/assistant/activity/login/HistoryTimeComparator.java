/*
 * Orders login history entries by timestamp, newest first.
 */
package cn.fendedex.assistant.activity.login;

import java.util.Comparator;

import cn.fendedex.assistant.entity.client.SdkLoginHistory;

/**
 * Past logins, the latest first.
 */
class HistoryTimeComparator implements Comparator<SdkLoginHistory> {

    private final LoginHistoryFragment fragment;

    HistoryTimeComparator(LoginHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(SdkLoginHistory a, SdkLoginHistory b) {
        // The arguments are swapped for descending order, and Long.compare avoids the overflow a
        // subtraction could hit.
        return Long.compare(b.getTimestamp(), a.getTimestamp());
    }
}
