/*
 * Grid adapter over the games a voucher suits: each cell inflates item_voucher_game and shows the
 * game's name and, when it has one, its icon. With showAll false the count is clipped to
 * MAX_SHOWN, so the grid draws only the first games of the list.
 */
package cn.fendedex.assistant.activity.daijinquan;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.vo.model.myvoucher.MyVoucherListModel;

/**
 * The games a voucher can be used in: icon and name; the detail shows at most 8 of them, the
 * games page all.
 */
class GameGridAdapter extends BaseAdapter {

    private static final int MAX_SHOWN = 8;

    private final Context context;
    private final List<MyVoucherListModel.Game> games;
    private final boolean showAll;

    GameGridAdapter(Context context, List<MyVoucherListModel.Game> games, boolean showAll) {
        this.context = context;
        this.games = games;
        this.showAll = showAll;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; 12 games give 8 cells when clipped and 12 with showAll,
        // while 5 games give 5 either way.
        int count = games == null ? 0 : games.size();
        return showAll ? count : Math.min(count, MAX_SHOWN);
    }

    @Override
    public Object getItem(int position) {
        // Called only for positions below getCount, so a null list never reaches here through the
        // grid.
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell passed back by the grid is reused, inflating only when there is none yet.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_voucher_game, parent, false);
        }
        MyVoucherListModel.Game game = games.get(position);
        ((TextView) convertView.findViewById(R.id.txt_name)).setText(game.getGame_name());
        if (game.getGame_pic() != null) {
            ((SimpleDraweeView) convertView.findViewById(R.id.sdv_icon)).setImageURI(Uri.parse(game.getGame_pic()));
        }
        return convertView;
    }
}
