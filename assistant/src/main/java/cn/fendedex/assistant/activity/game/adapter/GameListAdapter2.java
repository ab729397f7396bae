/*
 * Fills each row of the item_game layout from a list of ViewDataItem entries, and the item's own
 * type decides how its data is cast. Type 0 holds a GetUserSdScGameInfoModel whose order count
 * becomes the description. Any other type holds a Game and gets no description. The adapter's
 * constructor type only chooses which string goes into that count text. Views are recycled, so
 * every call sets the icon, name and description again.
 */
package cn.fendedex.assistant.activity.game.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.entity.game.Game;
import cn.fendedex.assistant.http.vo.model.order.GetUserSdScGameInfoModel;
import cn.fendedex.assistant.util.ViewHolderUtil;

/**
 * The games of a channel's list: row type 0 a game of the user's first-recharge accounts (with
 * how many), type 1 a game; the list's type names the channel.
 */
public class GameListAdapter2 extends BaseAdapter {

    private final Activity context;
    private final List<ViewDataItem> items;
    /**
     * Only read when formatting a type 0 row: 8 selects R.string.chongzhi, and any other value
     * selects R.string.shouchonghao.
     */
    private final int type;

    public GameListAdapter2(Activity context, List<ViewDataItem> items, int type) {
        this.context = context;
        this.items = items;
        this.type = type;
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
        ViewDataItem item = items.get(position);
        String pic;
        String name;
        // Starts empty so that a non-zero row sets blank text, clearing a count that a recycled
        // view still shows from an earlier type 0 row.
        String desc = "";
        if (item.getType() == 0) {
            GetUserSdScGameInfoModel game = (GetUserSdScGameInfoModel) item.getData();
            pic = game.getGame_pic();
            name = game.getGame_name();
            // Example: an order count of 3 with type 8 fills my_sc_count with 3 and the chongzhi
            // text. With type 2 the same count is paired with the shouchonghao text.
            desc = context.getString(R.string.my_sc_count, game.getOrder_count(), context.getString(
                    type == 8 ? R.string.chongzhi : R.string.shouchonghao));
        } else {
            // The cast is unchecked, so any item whose type is not 0 must carry a Game, or binding
            // throws ClassCastException.
            Game game = (Game) item.getData();
            pic = game.icon;
            name = game.fullname;
        }
        ((SimpleDraweeView) ViewHolderUtil.get(convertView, R.id.img_game_icon)).setImageURI(pic);
        ((TextView) ViewHolderUtil.get(convertView, R.id.txt_game_name)).setText(name);
        ((TextView) ViewHolderUtil.get(convertView, R.id.txt_desc)).setText(desc);
        return convertView;
    }
}
