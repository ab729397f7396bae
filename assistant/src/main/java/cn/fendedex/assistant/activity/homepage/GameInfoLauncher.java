/*
 * Static helpers that start screens for a SupportPublishGame. launch opens GameInfoActivity with
 * the game's id, name and picture. startPublish first checks login, then routes by the game's
 * support flags. Coin or equipment support counts as one kind and account support as the other,
 * and a game that supports both lets the user pick from a dialog.
 */
package cn.fendedex.assistant.activity.homepage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.publish.account.SelectProductSubTypeActivity;
import cn.fendedex.assistant.activity.publish.coin.GameCoinSoldActivity;
import cn.fendedex.assistant.entity.game.SupportPublishGame;

/**
 * A game that takes goods: its page, or publishing goods of it.
 */
public class GameInfoLauncher {

    public static void launch(Activity activity, SupportPublishGame game) {
        Intent intent = new Intent(activity, GameInfoActivity.class);
        // The "gameId" and "gameName" keys match those GameListAdapter3 sends to this activity.
        intent.putExtra("gameId", game.getGame_id());
        intent.putExtra("gameName", game.getGame_name());
        intent.putExtra("game_image_url", game.getGame_pic());
        activity.startActivity(intent);
    }

    /**
     * Publishing goods of the game, once logged in: its accounts, or its coins and equipment, as
     * the game takes them; when it takes both the user picks.
     */
    public static void startPublish(final Activity activity, SupportPublishGame game) {
        if (!AppUtil.checkLogin()) {
            return;
        }
        // Either flag is enough. Example: account true, coin false, equip true gives coins true,
        // and with account support too this leads to the dialog.
        boolean coins = game != null && (game.isSupport_coin_publish() || game.isSupport_equip_publish());
        // game == null is tested first, so no flag is read from a null game. A game with neither
        // kind only gets the toast.
        if (game == null || !coins && !game.isSupport_account_publish()) {
            AppUtil.showToast(R.string.publish_not_supported);
            return;
        }
        // Both intents are built before branching so the dialog callback can choose between them;
        // final lets the anonymous listener capture them.
        final Intent account = new Intent(activity, SelectProductSubTypeActivity.class)
                .putExtra("game_id", game.getGame_id()).putExtra("game_name", game.getGame_name());
        final Intent coin = new Intent(activity, GameCoinSoldActivity.class).putExtra("gameId", game.getGame_id())
                .putExtra("gameName", game.getGame_name()).putExtra("gameImageUrl", game.getGame_pic())
                .putExtra("index", 0);
        if (!coins) {
            activity.startActivity(account);
        } else if (!game.isSupport_account_publish()) {
            activity.startActivity(coin);
        } else {
            new AlertDialog.Builder(activity).setItems(R.array.publish_kinds, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Index 0 of publish_kinds opens account publishing and any other index opens
                    // coin publishing, so the array's first entry must be the account kind.
                    activity.startActivity(which == 0 ? account : coin);
                }
            }).show();
        }
    }
}
