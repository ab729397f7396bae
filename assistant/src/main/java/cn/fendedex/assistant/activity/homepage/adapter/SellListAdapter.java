/*
 * Backs a pinned-section list whose rows are ViewDataItem entries. Each entry's type picks the
 * view, and its data is cast to the list that type expects: sell infos for 0, letter strings for
 * 1, games otherwise. Taps on letter tabs and game cells go out through the Listener given to
 * setListener, which must be set before any tap reaches a tab or cell. Reporting type 1 as pinned
 * lets the list keep the letter row stuck at the top while scrolling.
 */
package cn.fendedex.assistant.activity.homepage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.entity.game.SupportPublishGame;
import cn.fendedex.assistant.http.vo.model.product.MyProductSellInfoModel;
import cn.fendedex.assistant.widget.PinnedSectionListView;
import cn.fendedex.assistant.widget.TabFlowLayout;

/**
 * The sell home's rows: type 0 the user's goods on sale by kind, 1 the first letters (pinned;
 * a letter loads its games), 2 four games that take goods (a game opens its page).
 */
public class SellListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    public interface Listener {
        void onAlphabetClick(String alphabet);

        void onGameClick(SupportPublishGame game);
    }

    private final Activity context;
    private final List<ViewDataItem> items;
    private Listener listener;

    public SellListAdapter(Activity context, List<ViewDataItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** the rows changed (from the cache or from the backend) */
    public void refresh(boolean fromCache) {
        // Redraws every row from the current items list; the caller updates items first.
        notifyDataSetChanged();
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == 1;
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
    public int getViewTypeCount() {
        // The list recycles views by type, so every ViewDataItem type must be 0, 1 or 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDataItem item = items.get(position);
        // Type 0 builds a new vertical column on each call, without reusing convertView. It adds
        // one text line per sell info, holding the kind's name and count through the zaishou_count
        // string.
        if (item.getType() == 0) {
            LinearLayout infos = new LinearLayout(context);
            infos.setOrientation(LinearLayout.VERTICAL);
            for (MyProductSellInfoModel.SellInfo info : (List<MyProductSellInfoModel.SellInfo>) item.getData()) {
                TextView text = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, infos, false);
                text.setText(context.getString(R.string.zaishou_count, info.product_type_name, info.count));
                infos.addView(text);
            }
            return infos;
        }
        if (item.getType() == 1) {
            TabFlowLayout letters = new TabFlowLayout(context);
            letters.setBackgroundResource(R.color.popup_bg);
            // alphabet is final so each tab's handler reports its own letter rather than the last
            // one in the loop.
            for (final String alphabet : (List<String>) item.getData()) {
                TextView tab = new TextView(context);
                tab.setText(alphabet);
                tab.setBackgroundResource(R.drawable.tab_bg);
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAlphabetClick(alphabet);
                    }
                });
                letters.addView(tab);
            }
            return letters;
        }
        // Any type other than 0 or 1 lands here and is drawn as a row of game cells.
        List<SupportPublishGame> games = (List<SupportPublishGame>) item.getData();
        View row = LayoutInflater.from(context).inflate(R.layout.item_cells, parent, false);
        // Five cell slots are filled. Slots past the end of games get a null picture and name and
        // no click handler. With three games, for example, slots 3 and 4 stay inert.
        for (int i = 0; i < 5; i++) {
            final SupportPublishGame game = i < games.size() ? games.get(i) : null;
            View cell = DiscoveryAdapter.cell(row, i, 4, game == null ? null : game.getGame_pic(),
                    game == null ? null : game.getGame_name());
            if (game != null) {
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onGameClick(game);
                    }
                });
            }
        }
        return row;
    }
}
