package cn.fendedex.assistant.activity.publish.coin;

import android.app.Dialog;

/**
 * Closes a picker of the coin forms without a pick.
 */
class TimePickerCancelListener extends DialogCancelListener {

    TimePickerCancelListener(GameCoinSoldEditActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
