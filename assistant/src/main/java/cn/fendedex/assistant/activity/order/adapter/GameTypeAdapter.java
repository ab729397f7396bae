/*
 * List adapter over the games of the completed-order filter: one row per entry, with the row
 * position as its item id. Rows are built by ProTypeAdapter.nameRow, so they share the goods-kind
 * filter's row layout and recycling and show only the game name.
 */
package cn.fendedex.assistant.activity.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.vo.model.order.OrderGameProTypeModel;

/**
 * The games of the orders, to filter them by.
 */
public class GameTypeAdapter extends BaseAdapter {

    private final List<OrderGameProTypeModel> games;
    private final Context context;

    /**
     * The list is stored, not copied, so changes to it appear after notifyDataSetChanged.
     */
    public GameTypeAdapter(List<OrderGameProTypeModel> games, Context context) {
        this.games = games;
        this.context = context;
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
        // Every entry, including the all-games entry with game id "0", shows its game name the
        // same way.
        return ProTypeAdapter.nameRow(context, convertView, parent, games.get(position).getGame_name());
    }
}
