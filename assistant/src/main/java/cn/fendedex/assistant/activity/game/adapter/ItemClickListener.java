/*
 * Click handler that passes its stored SubscribeGame to the adapter's openGameInfo, so
 * SubscribeAdapter decides what opening a game does.
 */
package cn.fendedex.assistant.activity.game.adapter;

import android.view.View;

import cn.fendedex.assistant.http.vo.model.game.SubscribeGame;

/**
 * A reservation row: the game's page.
 */
class ItemClickListener implements View.OnClickListener {

    private final SubscribeAdapter adapter;
    private final SubscribeGame game;

    ItemClickListener(SubscribeAdapter adapter, SubscribeGame game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        adapter.openGameInfo(game);
    }
}
