/*
 * Serves rows by their type field. The ads row gets a fresh carousel each time it is drawn, the
 * search-bar row forwards taps to the separate search layout, and game rows open their game page
 * with type 6. The adapter registers itself as the list's scroll listener so the separate search
 * layout can stand in for the bar row once that row scrolls off. Only the latest carousel is kept
 * in bannerFlow, which pauseBanner and resumeBanner act on.
 */
package cn.fendedex.assistant.activity.game.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.entity.game.GameWithSubtype;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.util.ViewHolderUtil;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.ViewFlow;

/**
 * The equipment games: row type 0 the ads in a carousel, type 1 the search bar, type 2 a game
 * with its equipment kinds (opens its equipment). Under ads, the search bar above the list shows
 * while the one in the list is scrolled away.
 */
public class EquipAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    private final Activity context;
    private final List<ViewDataItem> items;
    private final LinearLayout searchLayout;
    /**
     * The carousel made by the last drawing of the ads row. It is null until that row is first
     * drawn, and it is the only carousel that gets started or stopped.
     */
    private ViewFlow bannerFlow;

    public EquipAdapter(Activity context, List<ViewDataItem> items, LinearLayout searchLayout, ListView listView) {
        this.context = context;
        this.items = items;
        this.searchLayout = searchLayout;
        // Registered here, replacing any scroll listener the list had before.
        listView.setOnScrollListener(this);
    }

    /**
     * Does nothing until the ads row has been drawn at least once.
     */
    public void pauseBanner() {
        if (bannerFlow != null) {
            bannerFlow.stopAutoFlow();
        }
    }

    public void resumeBanner() {
        if (bannerFlow != null) {
            bannerFlow.startAutoFlow();
        }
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
        // Must cover every type value, because getItemViewType returns the row's type directly;
        // types therefore have to be 0, 1 or 2.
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
        // The ads row is never recycled: convertView is ignored and a new carousel is built each
        // time. The previous carousel is stopped first, so only the newest one auto-scrolls.
        if (item.getType() == 0) {
            pauseBanner();
            bannerFlow = new ViewFlow(context);
            // The carousel is one third of the screen width high, e.g. 360 px on a screen 1080 px
            // wide.
            bannerFlow.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    context.getResources().getDisplayMetrics().widthPixels / 3));
            for (final BannerByTagModel banner : (List<BannerByTagModel>) item.getData()) {
                SimpleDraweeView image = new SimpleDraweeView(context);
                image.setImageURI(banner.getImage_url());
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebPageLauncher.open(context, banner.getLink(), banner.getName());
                    }
                });
                bannerFlow.addView(image);
            }
            resumeBanner();
            return bannerFlow;
        }
        // Rows of types 1 and 2 share the item_game layout. Both branches set the icon's
        // visibility, so the view ends up consistent whichever branch drew it before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_game, parent, false);
        }
        SimpleDraweeView icon = (SimpleDraweeView) ViewHolderUtil.get(convertView, R.id.img_game_icon);
        TextView name = (TextView) ViewHolderUtil.get(convertView, R.id.txt_game_name);
        TextView desc = (TextView) ViewHolderUtil.get(convertView, R.id.txt_desc);
        if (item.getType() == 1) {
            icon.setVisibility(View.GONE);
            name.setText(R.string.please_input_game_name);
            desc.setText("");
            // Tapping the in-list bar counts as a tap on the separate search layout, so both bars
            // lead to the same search.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchLayout.performClick();
                }
            });
            return convertView;
        }
        final GameWithSubtype game = (GameWithSubtype) item.getData();
        icon.setVisibility(View.VISIBLE);
        icon.setImageURI(game.getGame_pic());
        name.setText(game.getGame_name());
        // Equipment kinds are joined with " / ", so two kinds A and B show as "A / B"; a null list
        // shows an empty description.
        desc.setText(game.getSubtype_list() == null ? "" : TextUtils.join(" / ", game.getSubtype_list()));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The game page gets the id, the name and the fixed type 6.
                context.startActivity(new Intent(context, GameInfoActivity.class).putExtra("gameId", game.getGame_id())
                        .putExtra("gameName", game.getGame_name()).putExtra("type", 6));
            }
        });
        return convertView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // without ads the bar above stays as the screen set it; with them the list's bar is row 1
        if (!items.isEmpty() && items.get(0).getType() == 0) {
            // Row 1 is the in-list bar. At firstVisibleItem 1 part of it still shows, so the top
            // bar stays hidden; at 2 or more it has scrolled off and the top bar appears.
            searchLayout.setVisibility(firstVisibleItem > 1 ? View.VISIBLE : View.GONE);
        }
    }
}
