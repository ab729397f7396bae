/*
 * Lists the keywords of the given list, each row with a delete view. Tapping it removes the
 * keyword from that same list, saves the rest as JSON through UserSession and redraws.
 */
package cn.fendedex.assistant.activity.game.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.util.UserSession;

/**
 * The past keywords of a server search, newest first; a keyword's delete mark drops it from the
 * kept history.
 */
public class GameHistoryAdapter extends BaseAdapter {

    private final Activity context;
    private final List<String> keywords;

    public GameHistoryAdapter(Activity context, List<String> keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public Object getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.game_search_history_list_item, parent, false);
        }
        // The keyword is captured by value rather than by position, so the click still removes the
        // right entry after earlier rows have been deleted.
        final String keyword = keywords.get(position);
        ((TextView) convertView.findViewById(R.id.text_view)).setText(keyword);
        convertView.findViewById(R.id.delete_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // List.remove(Object) drops only the first equal string, so later duplicates stay.
                // The list is the one the constructor received, so the caller holding it sees the
                // removal.
                keywords.remove(keyword);
                // The whole remaining list is written out each time; deleting "c" from a, b, c
                // saves ["a","b"].
                UserSession.saveServerSearchHistory(new Gson().toJson(keywords));
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
