/*
 * Opens another GameInfoActivity for a liked game, sending its id, name, picture URL and type 10
 * as intent extras taken from the UserLikes item.
 */
package cn.fendedex.assistant.activity.product.detail;

import android.content.Intent;
import android.view.View;

import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.http.vo.model.product.GetGameDetailModel;

/**
 * A tap on a game users also liked opens that game's hub at its detail tab.
 */
class LikeClickListener implements View.OnClickListener {

	private final RecyclerViewLikesAdapter adapter;
	private final GetGameDetailModel.UserLikes game;

	LikeClickListener(RecyclerViewLikesAdapter adapter, GetGameDetailModel.UserLikes game) {
		this.adapter = adapter;
		// The game is fixed for each listener, so each item in the strip needs its own instance.
		this.game = game;
	}

	@Override
	public void onClick(View v) {
		// The adapter's context starts the activity, so the new hub opens above the current one.
		Intent intent = new Intent(adapter.context, GameInfoActivity.class);
		intent.putExtra("gameId", game.getGame_id());
		intent.putExtra("gameName", game.getGame_name());
		intent.putExtra("game_image_url", game.getGame_pic());
		intent.putExtra("type", 10);
		adapter.context.startActivity(intent);
	}
}
