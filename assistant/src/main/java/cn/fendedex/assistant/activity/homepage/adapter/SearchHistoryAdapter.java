/*
 * Feeds a list with game names, building each row through GameSearchAdapter.row from the game's
 * name and the keyword last given to addKeyword. The games list is kept as passed in, so rows
 * follow any later change to it once the list redraws.
 */
package cn.fendedex.assistant.activity.homepage.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.fendedex.assistant.activity.game.adapter.GameSearchAdapter;
import cn.fendedex.assistant.entity.game.SupportPublishGame;

/**
 * The games that take goods a search found, the last searched key marked in each name.
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private final Activity context;
    private final List<SupportPublishGame> games;
    private String keyword;

    public SearchHistoryAdapter(Activity context, List<SupportPublishGame> games) {
        this.context = context;
        this.games = games;
    }

    /**
     * Only stores the keyword, and null means nothing is marked. Rows already on screen keep their
     * old mark until getView runs for them again.
     */
    public void addKeyword(String keyword) {
        this.keyword = keyword;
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
        // The position is also the id, so an id names a game only while the list order holds.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return GameSearchAdapter.row(context, convertView, parent, games.get(position).getGame_name(), keyword);
    }
}
