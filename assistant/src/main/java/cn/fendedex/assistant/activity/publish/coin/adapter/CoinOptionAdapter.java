/*
 * Backs a coin-type grid with one text cell per name, drawing the cell at selectedIndex as
 * selected. setSelectedIndex moves that mark and redraws the grid.
 */
package cn.fendedex.assistant.activity.publish.coin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.R;

/**
 * The coin types of a game, one of them picked.
 */
public class CoinOptionAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> names;
    /**
     * Starts at 0, so the first cell shows as selected before any pick. The names list is the
     * form's own list, held by reference.
     */
    private int selectedIndex;

    public CoinOptionAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coin_option, parent, false);
        }
        TextView view = (TextView) convertView;
        view.setText(names.get(position));
        // Set on every call, whether the cell is new or recycled, so a reused cell drops the mark
        // of the row it showed before.
        view.setSelected(position == selectedIndex);
        return view;
    }
}
