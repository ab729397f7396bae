package cn.fendedex.assistant.util;

import android.view.View;
import android.widget.TextView;

/**
 * Shows the member's count of unread messages on a badge.
 */
public class MessageCountManager {

    private static final MessageCountManager instance = new MessageCountManager();

    public static MessageCountManager getInstance() {
        return instance;
    }

    /** the count on the badge ("99+" above 99), the badge hidden at 0 */
    public void showUnreadCount(TextView badge) {
        int count = UserSession.getUnreadCount();
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
