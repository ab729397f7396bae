/*
 * Opens the game page for a tapped row, reading the id and name from whichever model the row holds
 * and passing along the list's type.
 */
package cn.fendedex.assistant.activity.game;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.entity.game.Game;
import cn.fendedex.assistant.http.vo.model.order.GetUserSdScGameInfoModel;

/**
 * A game of the list: its page opens at the list's type.
 */
class GameItemClickListener implements AdapterView.OnItemClickListener {

    private final GameListActivity activity;

    GameItemClickListener(GameListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ViewDataItem item = activity.listItems.get(position);
        Intent intent = new Intent(activity, GameInfoActivity.class);
        // Row type 0 holds a GetUserSdScGameInfoModel (the user's own games). Every other type is
        // cast to Game, so each row's data must match its type.
        if (item.getType() == 0) {
            GetUserSdScGameInfoModel game = (GetUserSdScGameInfoModel) item.getData();
            intent.putExtra("gameId", game.getGame_id());
            intent.putExtra("gameName", game.getGame_name());
        } else {
            Game game = (Game) item.getData();
            intent.putExtra("gameId", game.id);
            intent.putExtra("gameName", game.fullname);
        }
        // The same type extra goes out whichever branch ran.
        intent.putExtra("type", activity.type);
        activity.startActivity(intent);
    }
}
