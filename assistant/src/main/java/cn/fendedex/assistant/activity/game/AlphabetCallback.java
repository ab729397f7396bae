/*
 * Rebuilds the letter keys from the server's alphabet, putting "*" first when the user's own games
 * are already known. It then checks and loads the first real letter.
 */
package cn.fendedex.assistant.activity.game;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.game.GetAlphabetModel;

/**
 * The game list's first letters: after the user's own games ("*") when there are any; the first
 * letter is picked and its games loaded.
 */
class AlphabetCallback implements ResponseCallback {

    private final GameListActivity activity;

    AlphabetCallback(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        activity.alphabetKeys.clear();
        if (!activity.sdScGames.isEmpty()) {
            activity.alphabetKeys.add("*");
        }
        if (((GetAlphabetModel) model).alphabets != null) {
            activity.alphabetKeys.addAll(((GetAlphabetModel) model).alphabets);
        }
        activity.alphabetAdapter.notifyDataSetChanged();
        // indexOf gives -1 without "*" and 0 with it, so first is 0 or 1: always the first real
        // letter, never "*". If the server sent no letters, first equals the size and nothing is
        // loaded.
        int first = activity.alphabetKeys.indexOf("*") + 1;
        if (first < activity.alphabetKeys.size()) {
            activity.lvAlphabet.setItemChecked(first, true);
            activity.alphabetFilter = activity.alphabetKeys.get(first);
            activity.loadGameList(activity.alphabetFilter);
        }
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
    }
}
