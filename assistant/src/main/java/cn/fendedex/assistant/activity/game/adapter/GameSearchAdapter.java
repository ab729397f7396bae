/*
 * Lists games by full name and paints the first occurrence of the current keyword red. setKeyword
 * only stores the key, and rows pick it up the next time they are bound. The static row method
 * does all the work and SearchGameAdapter also calls it, so both search lists mark matches the
 * same way.
 */
package cn.fendedex.assistant.activity.game.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.entity.game.Game;

/**
 * The games a search found, the searched key marked in each name.
 */
public class GameSearchAdapter extends BaseAdapter {

    private final Activity context;
    private final List<Game> games;
    /**
     * Null until setKeyword is called; row treats null as having nothing to mark.
     */
    private String keyword;

    public GameSearchAdapter(Activity context, List<Game> games) {
        this.context = context;
        this.games = games;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Game getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return row(context, convertView, parent, games.get(position).fullname, keyword);
    }

    /** a row of the name with the key (trimmed) marked where it occurs */
    public static View row(Activity context, View convertView, ViewGroup parent, String name, String keyword) {
        // simple_list_item_1 has a TextView as its root, which the later cast of the whole row
        // relies on.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // A null name is shown as empty text instead of failing.
        SpannableString text = new SpannableString(name == null ? "" : name);
        String key = keyword == null ? "" : keyword.trim();
        // An empty key is skipped; otherwise indexOf("") would return 0 and a zero-length span
        // would be set. The match is case-sensitive and only the first one is marked. Example:
        // name "Dragon Raja" with key " Raja " trims to "Raja", gives start 7, and colours
        // characters 7 to 11.
        int start = key.isEmpty() ? -1 : text.toString().indexOf(key);
        if (start >= 0) {
            text.setSpan(new ForegroundColorSpan(Color.RED), start, start + key.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) convertView).setText(text);
        return convertView;
    }
}
