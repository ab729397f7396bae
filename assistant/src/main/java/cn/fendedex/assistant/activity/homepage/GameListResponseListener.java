/*
 * Handles the game-list response for the letter picked on the sell home. On success the fragment's
 * games are replaced by the returned list and the view reloads. On error the loading view is
 * removed and the message is toasted.
 */
package cn.fendedex.assistant.activity.homepage;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.game.SupportPublishGameNewModel;

/**
 * The games of the picked letter, in place of the last ones.
 */
class GameListResponseListener implements ResponseCallback {

    private final HomePageSellFragment fragment;

    GameListResponseListener(HomePageSellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        fragment.games.clear();
        // A null game_list leaves games empty instead of throwing.
        if (((SupportPublishGameNewModel) model).game_list != null) {
            fragment.games.addAll(((SupportPublishGameNewModel) model).game_list);
        }
        fragment.reload();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        fragment.destroyLoading();
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        fragment.games.clear();
        fragment.reload();
    }
}
