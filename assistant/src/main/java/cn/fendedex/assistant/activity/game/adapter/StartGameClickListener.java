/*
 * Click handler that launches the game's app by its package_code through PackageLauncher with the
 * adapter's context. The field is read at click time, so it uses whatever package code the game
 * holds then.
 */
package cn.fendedex.assistant.activity.game.adapter;

import android.view.View;

import cn.fendedex.assistant.http.vo.model.game.SubscribeGame;
import cn.fendedex.assistant.util.PackageLauncher;

/**
 * A reserved game that is installed: starts it.
 */
class StartGameClickListener implements View.OnClickListener {

    private final SubscribeAdapter adapter;
    private final SubscribeGame game;

    StartGameClickListener(SubscribeAdapter adapter, SubscribeGame game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        PackageLauncher.launch(adapter.context, game.package_code);
    }
}
