/*
 * Sends a reserve request for one game and applies the answer to the SubscribeGame it was built
 * with. method and doneMessage are the hooks UnsubscribeClickListener overrides to reuse the same
 * click, request and update flow for another backend call. On success the returned flag and count
 * overwrite the game's fields, the adapter redraws and a toast confirms. On error the exception's
 * message is toasted instead.
 */
package cn.fendedex.assistant.activity.game.adapter;

import android.view.View;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.game.SubscribeGame;
import cn.fendedex.assistant.http.vo.param.game.GetGameItemInfoParam;

/**
 * Reserving a game (once logged in): the row shows it reserved, with the new count.
 */
class SubscribeClickListener implements View.OnClickListener, ResponseCallback {

    final SubscribeAdapter adapter;
    final SubscribeGame game;

    SubscribeClickListener(SubscribeAdapter adapter, SubscribeGame game) {
        this.adapter = adapter;
        this.game = game;
    }

    /** the backend method, and the toast when it is done */
    String method() {
        return "game.subscribe";
    }

    int doneMessage() {
        return R.string.yuyue_success;
    }

    @Override
    public void onClick(View v) {
        // When checkLogin returns false, no request is sent.
        if (AppUtil.checkLogin()) {
            GetGameItemInfoParam param = new GetGameItemInfoParam();
            param.setGame_id(game.game_id);
            // Passing this as the callback routes the response to this object's onSuccess and
            // onError, with the body read as a SubscribeGame.
            new ApiRequest(this).request(method(), param, SubscribeGame.class);
        }
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        // Only the flag and count are copied onto the held game object. notifyDataSetChanged then
        // rebinds the rows so the new state is shown.
        game.is_subscribed = ((SubscribeGame) model).is_subscribed;
        game.subscribe_count = ((SubscribeGame) model).subscribe_count;
        adapter.notifyDataSetChanged();
        AppUtil.showToast(doneMessage());
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
        AppUtil.showToast(e.getMessage());
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
    }
}
