package cn.fendedex.assistant.activity.homepage;

import android.app.Activity;
import android.content.Intent;

import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.entity.game.SupportPublishGame;

/**
 * Opens the page of a game picked to sell goods of.
 */
class GameInfoLauncher {

    static void launch(Activity activity, SupportPublishGame game) {
        Intent intent = new Intent(activity, GameInfoActivity.class);
        intent.putExtra("gameId", game.getGame_id());
        intent.putExtra("gameName", game.getGame_name());
        intent.putExtra("game_image_url", game.getGame_pic());
        activity.startActivity(intent);
    }
}
