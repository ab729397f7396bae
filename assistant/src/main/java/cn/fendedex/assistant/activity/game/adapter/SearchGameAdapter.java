/*
 * Lists SearchGame results by gameName through GameSearchAdapter.row, so it shares that method's
 * red marking, trimming and null handling. setKeyWord stores the key for later binds.
 */
package cn.fendedex.assistant.activity.game.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import cn.fendedex.assistant.http.vo.model.game.SearchGame;

/**
 * The 8868 (or a channel's) games a search found, the searched key marked in each name.
 */
public class SearchGameAdapter extends BaseAdapter {

    private final Activity context;
    private final List<SearchGame> games;
    /**
     * Null until setKeyWord is called; a null or blank key leaves names unmarked.
     */
    private String keyWord;

    public SearchGameAdapter(Activity context, List<SearchGame> games) {
        this.context = context;
        this.games = games;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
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
        return GameSearchAdapter.row(context, convertView, parent, games.get(position).gameName, keyWord);
    }
}
