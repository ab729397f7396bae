package cn.fendedex.assistant.activity.publish.coin;

import android.app.Dialog;

/**
 * Closes a picker of the coin forms without a pick.
 */
class MultiSelectCancelListener extends DialogCancelListener {

    MultiSelectCancelListener(GameCoinSoldEditActivity activity, Dialog dialog) {
        super(activity, dialog);
    }
}
