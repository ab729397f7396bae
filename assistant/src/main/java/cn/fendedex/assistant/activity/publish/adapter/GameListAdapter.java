/*
 * Adapts a list of strings to a list view, one text row each, and reuses row views as they scroll.
 */
package cn.fendedex.assistant.activity.publish.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.R;

/**
 * A list of names, one a row (the clients, the games to publish in).
 */
public class GameListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * The adapter reads this list on each call, so a caller that changes it must then call
     * notifyDataSetChanged.
     */
    private final List<String> names;

    public GameListAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.group_item_view, parent, false);
            // The off_ch view is hidden once, at inflation; rows that are reused were inflated
            // here too, so it stays hidden.
            convertView.findViewById(R.id.off_ch).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.groupItem)).setText(names.get(position));
        // The text is set on every call, because a reused row still shows the name from another
        // position.
        return convertView;
    }
}
