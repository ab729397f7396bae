/*
 * Draws both row kinds with the item_game layout, filling the name and description and attaching a
 * click that starts a prebuilt intent. Type 0 rows hold a HomepageModel.LocalGame and open its
 * game page by id; every other type shows the more-games text and opens the 8868 game list.
 */
package cn.fendedex.assistant.activity.game.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.game.Game8868Activity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.vo.model.other.HomepageModel;
import cn.fendedex.assistant.util.ViewHolderUtil;

/**
 * The games installed here: row type 0 a game with the counts of its goods (opens its page),
 * type 1 the link to more 8868 games.
 */
public class GameAdapter extends BaseAdapter {

    private final Activity context;
    private final List<ViewDataItem> items;

    public GameAdapter(Activity context, List<ViewDataItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game, parent, false);
        }
        TextView name = (TextView) ViewHolderUtil.get(convertView, R.id.txt_game_name);
        TextView desc = (TextView) ViewHolderUtil.get(convertView, R.id.txt_desc);
        ViewDataItem item = items.get(position);
        // The intent is built on every draw and captured by a listener that is also replaced on
        // every draw. A recycled view's click therefore starts the intent for the row it now
        // shows.
        final Intent intent;
        if (item.getType() == 0) {
            HomepageModel.LocalGame game = (HomepageModel.LocalGame) item.getData();
            // The account, sd and gift totals fill the local_game_counts format in that order.
            name.setText(context.getString(R.string.local_game_counts, game.getAccount_total_count(),
                    game.getSd_total_count(), game.getGift_total_count()));
            desc.setText(game.getActivitie_type_name());
            // Only the game id goes with this intent, with no name or type.
            intent = new Intent(context, GameInfoActivity.class).putExtra("gameId", game.getGame_id());
        } else {
            name.setText(R.string.show_more_8868_game);
            // The description is cleared so that a recycled game row leaves no stale text.
            desc.setText("");
            intent = new Intent(context, Game8868Activity.class);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
