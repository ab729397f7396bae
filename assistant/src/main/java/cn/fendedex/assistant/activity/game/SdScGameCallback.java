/*
 * Stores the games of the user's first-recharge accounts. When there are some, it puts "*" at the
 * head of the letter keys, unless the alphabet response has already done so.
 */
package cn.fendedex.assistant.activity.game;

import java.util.List;

import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.order.GetUserSdScGameInfoModel;

/**
 * The games of the user's first-recharge accounts: kept for the letter "*", which comes first.
 */
class SdScGameCallback implements ResponseCallback {

    private final GameListActivity activity;

    SdScGameCallback(GameListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.sdScGames.clear();
        activity.sdScGames.addAll((List<GetUserSdScGameInfoModel>) model);
        // The contains check prevents a second "*" when AlphabetCallback ran first and already
        // added one.
        if (!activity.sdScGames.isEmpty() && !activity.alphabetKeys.contains("*")) {
            activity.alphabetKeys.add(0, "*");
            activity.alphabetAdapter.notifyDataSetChanged();
            // Inserting at 0 shifts every row down by one, so the check moves with its letter: a
            // checked position 2 becomes 3 and the same letter stays marked. A position of -1
            // (nothing checked) is left alone.
            int checked = activity.lvAlphabet.getCheckedItemPosition();
            if (checked >= 0) {
                activity.lvAlphabet.setItemChecked(checked + 1, true);
            }
        }
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
    }
}
