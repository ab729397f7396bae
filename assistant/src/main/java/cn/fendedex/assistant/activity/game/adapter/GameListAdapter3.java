/*
 * Binds ViewDataItem rows into item_game and gives each row a click that starts an Intent built
 * while binding. A type 2 row holds an AccountGameModel: it shows icon, name and an account-count
 * line, and opens GameInfoActivity with the game's id, name and type 4. Any other type is a "more
 * 8868 games" row: its description is the item's title and it opens Game8868Activity. The listener
 * is replaced on every getView, so a recycled view always opens the Intent for the position it
 * shows now.
 */
package cn.fendedex.assistant.activity.game.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.game.Game8868Activity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.vo.model.game.AccountGameModel;
import cn.fendedex.assistant.util.ViewHolderUtil;

/**
 * The user's 8868 games: row type 2 a game with how many accounts (opens its accounts), type 1
 * the link to more 8868 games.
 */
public class GameListAdapter3 extends BaseAdapter {

    private final Activity context;
    private final List<ViewDataItem> items;

    public GameListAdapter3(Activity context, List<ViewDataItem> items) {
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
        SimpleDraweeView icon = (SimpleDraweeView) ViewHolderUtil.get(convertView, R.id.img_game_icon);
        TextView name = (TextView) ViewHolderUtil.get(convertView, R.id.txt_game_name);
        TextView desc = (TextView) ViewHolderUtil.get(convertView, R.id.txt_desc);
        ViewDataItem item = items.get(position);
        // Declared final so the anonymous listener can capture it. Both branches assign it, so it
        // is always set before use.
        final Intent intent;
        if (item.getType() == 2) {
            AccountGameModel game = (AccountGameModel) item.getData();
            icon.setImageURI(game.getGame_pic());
            name.setText(game.getGame_name());
            desc.setText(context.getString(R.string.account_count, game.getAccount_count()));
            // The "gameId" and "gameName" keys match those GameInfoLauncher.launch sends to the
            // same activity. Type 4 is added only from this list.
            intent = new Intent(context, GameInfoActivity.class).putExtra("gameId", game.getGame_id())
                    .putExtra("gameName", game.getGame_name()).putExtra("type", 4);
        } else {
            // The String cast picks the String overload, since a bare null would be ambiguous with
            // the Uri one. The null also stops a recycled view from keeping a type 2 row's
            // picture.
            icon.setImageURI((String) null);
            name.setText(R.string.show_more_8868_game);
            desc.setText(item.getTitle());
            intent = new Intent(context, Game8868Activity.class);
        }
        // A new listener is set on each bind, so a click always uses the Intent of the current
        // position, not one from the view's earlier use.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(intent);
            }
        });
        return convertView;
    }
}
