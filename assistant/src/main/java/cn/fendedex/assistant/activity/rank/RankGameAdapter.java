/*
 * Lists a ranking's games. Rows are recycled through convertView, with views found through
 * ViewHolderUtil. title acts as a switch: when it is set, rows are numbered by position and clicks
 * are tracked under it; when it is null, rows show plain names and nothing is tracked. Every click
 * opens the game's info page.
 */
package cn.fendedex.assistant.activity.rank;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.http.vo.model.rank.RankGame;
import cn.fendedex.assistant.util.ViewHolderUtil;

/**
 * A ranking's games, numbered in their order; a game opens its page (counted under the
 * ranking's title).
 */
class RankGameAdapter extends BaseAdapter {

	private final Activity context;
	/**
	 * May be null, which turns off both numbering and click tracking.
	 */
	private final String title;
	private final List<RankGame> games;

	RankGameAdapter(Activity context, String title, List<RankGame> games) {
		this.context = context;
		this.title = title;
		this.games = games;
	}

	@Override
	public int getCount() {
		return games.size();
	}

	@Override
	public Object getItem(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when there is no row to reuse. Icon, texts and listener are all set
			// again below for the current game.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_game, parent, false);
		}
		// With a title, position 0 reads "1. " followed by the name, so numbers follow the list's
		// order.
		final RankGame game = games.get(position);
		((SimpleDraweeView) ViewHolderUtil.get(convertView, R.id.img_game_icon)).setImageURI(game.game_pic);
		((TextView) ViewHolderUtil.get(convertView, R.id.txt_game_name)).setText(
				title == null ? game.game_name : (position + 1) + ". " + game.game_name);
		((TextView) ViewHolderUtil.get(convertView, R.id.txt_desc)).setText(game.game_desc);
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The event carries the ranking title and the game id and is sent only when a
				// title exists.
				if (title != null) {
					AppUtil.trackEvent("game_rank_click", title, game.game_id);
				}
				// The game's info page receives gameId and gameName in both modes.
				context.startActivity(new Intent(context, GameInfoActivity.class).putExtra("gameId", game.game_id)
						.putExtra("gameName", game.game_name));
			}
		});
		return convertView;
	}
}
