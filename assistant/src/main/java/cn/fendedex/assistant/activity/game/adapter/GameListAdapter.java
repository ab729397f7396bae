/*
 * Draws a header row of tabs for type 0 and a game row for every other type. Header taps go to the
 * ClickListener the screen sets, and game taps go to the Game8868Activity that hosts the list.
 * Ranking tabs appear ahead of the letters only when position is "8868game" and checkMode is off.
 * The header is rebuilt from scratch on each draw, so its tabs always match the row's current
 * letter list.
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
import cn.fendedex.assistant.activity.game.Game8868Activity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.vo.model.rank.RankGame;
import cn.fendedex.assistant.util.ViewHolderUtil;
import cn.fendedex.assistant.widget.TabFlowLayout;

/**
 * The 8868 games: row type 0 the first letters (with the ranking chips on the plain 8868 list,
 * not when picking a game), type 1 a game, which the screen opens or picks.
 */
public class GameListAdapter extends BaseAdapter {

    /**
     * Receives header taps: a ranking id from RANK_IDS or the tapped letter string.
     */
    public interface ClickListener {
        void onClickRank(int rankId);

        void onClickAlphabet(String alphabet);
    }

    /** the ranking chips: the ranking ids of the backend and their names */
    static final int[] RANK_IDS = {1, 2};
    /**
     * Paired with RANK_IDS by index, so both arrays need the same length; the loop below runs over
     * RANK_IDS.
     */
    static final int[] RANK_NAMES = {R.string.game_rank_hot, R.string.game_rank_new};

    private final Activity context;
    /**
     * The list's position key, compared with "8868game". getView's own position parameter hides
     * it, which is why getView reads this.position.
     */
    private final String position;
    private final List<ViewDataItem> items;
    /**
     * When true, the ranking tabs are left out of the header.
     */
    private final boolean checkMode;
    /**
     * Must be set before any header tab is tapped, because the tab listeners call it directly.
     */
    private ClickListener clickListener;

    public GameListAdapter(Activity context, String position, List<ViewDataItem> items, boolean checkMode) {
        this.context = context;
        this.position = position;
        this.items = items;
        this.checkMode = checkMode;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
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
        // Two view types, 0 and 1, matching the row types that getItemViewType returns.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDataItem item = items.get(position);
        if (item.getType() == 0) {
            TabFlowLayout header = new TabFlowLayout(context);
            if ("8868game".equals(this.position) && !checkMode) {
                for (int i = 0; i < RANK_IDS.length; i++) {
                    // Copied into a final local so that each listener keeps its own id: 1 for the
                    // first ranking tab and 2 for the second.
                    final int rankId = RANK_IDS[i];
                    addTab(header, context.getString(RANK_NAMES[i])).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickListener.onClickRank(rankId);
                        }
                    });
                }
            }
            for (final String alphabet : (List<String>) item.getData()) {
                addTab(header, alphabet).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickListener.onClickAlphabet(alphabet);
                    }
                });
            }
            return header;
        }
        // Game rows reuse convertView; the header path never does.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game, parent, false);
        }
        final RankGame game = (RankGame) item.getData();
        ((SimpleDraweeView) ViewHolderUtil.get(convertView, R.id.img_game_icon)).setImageURI(game.game_pic);
        ((TextView) ViewHolderUtil.get(convertView, R.id.txt_game_name)).setText(game.game_name);
        ((TextView) ViewHolderUtil.get(convertView, R.id.txt_desc)).setText(game.game_desc);
        // The host must be a Game8868Activity, because context is cast to it on each tap.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Game8868Activity) context).toGameInfo(game);
            }
        });
        return convertView;
    }

    /**
     * Creates a tab with the given text and the tab background, appends it to the layout, and
     * returns it so the caller can attach its listener.
     */
    private TextView addTab(TabFlowLayout layout, String text) {
        TextView tab = new TextView(context);
        tab.setText(text);
        tab.setBackgroundResource(R.drawable.tab_bg);
        layout.addView(tab);
        return tab;
    }
}
