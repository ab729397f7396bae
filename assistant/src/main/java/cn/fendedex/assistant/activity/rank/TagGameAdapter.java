package cn.fendedex.assistant.activity.rank;

import android.app.Activity;

import java.util.List;

import cn.fendedex.assistant.http.vo.model.rank.RankGame;

/**
 * A tag's games, unnumbered; a game opens its page.
 */
class TagGameAdapter extends RankGameAdapter {

	TagGameAdapter(Activity context, List<RankGame> games) {
		super(context, null, games);
	}
}
