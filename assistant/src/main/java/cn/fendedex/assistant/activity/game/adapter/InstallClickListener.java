/*
 * Click handler for one SubscribeGame: it passes the game's id, name, picture and download URL to
 * DownloadDialogs.showDownload, using the adapter's context.
 */
package cn.fendedex.assistant.activity.game.adapter;

import android.view.View;

import cn.fendedex.assistant.http.vo.model.game.SubscribeGame;
import cn.fendedex.assistant.util.download.DownloadDialogs;

/**
 * A reserved game that can be had: downloads it.
 */
class InstallClickListener implements View.OnClickListener {

    private final SubscribeAdapter adapter;
    private final SubscribeGame game;

    InstallClickListener(SubscribeAdapter adapter, SubscribeGame game) {
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        DownloadDialogs.showDownload(game.game_id, game.game_name, game.game_pic, game.download_url, adapter.context);
    }
}
