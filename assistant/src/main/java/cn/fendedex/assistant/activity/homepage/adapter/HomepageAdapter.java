/*
 * Drives the homepage's list of ViewDataItem rows: getView switches on each item's type and, apart
 * from the slider types 0 and 20, builds a new view each time. Small helpers (text, game,
 * vertical, recycler) make the views, and link opens a web page on click while open starts an
 * activity. State set from outside (download games, rank choice, link text, slider reset) shows
 * only at the next getView, so the owner has to notify the adapter after setting it. Two in-row
 * toggles flip local flags and report them through listener interfaces, and onScroll drives the
 * head.
 */
package cn.fendedex.assistant.activity.homepage.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.game.DownLocalSzGameActivity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.account.GoodsInfoActivity;
import cn.fendedex.assistant.activity.qudao.PlaceDetailActivity;
import cn.fendedex.assistant.activity.rank.GameRankActivity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.entity.game.GameInfo;
import cn.fendedex.assistant.http.vo.model.account.PlaceModel;
import cn.fendedex.assistant.http.vo.model.other.BannerByTagModel;
import cn.fendedex.assistant.http.vo.model.other.HomeHotPro;
import cn.fendedex.assistant.http.vo.model.other.HomepageModel;
import cn.fendedex.assistant.http.vo.model.other.TextLinkByTagModel;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.ViewFlow;

/**
 * The old homepage's rows, by type: 0 the head slider, 1 the head ad, 2 a row of navigation,
 * 3 text links, 4 the trade count, 5 newcomer banners, 6-7 the official channels, 8 hot goods,
 * 9 the installed games' title, 10 an installed game, 11 showing all of them or one, 12 free
 * offers, 13 the games to download, 14 the top three of a ranking (new or hot) with its switch,
 * 15 a later game of it, 16 the rankings' link, 17 games open for reservation, 18 topics, 19 text
 * navigation, 20 the middle slider, 21 the end. Scrolled down, the head gets its colour and the
 * search box shows in it.
 */
public class HomepageAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    /** shows all installed games, or only the first */
    public interface GameItemsListener {
        /**
         * Receives the new showAllGames value right after the type 11 row flips it.
         */
        void updateGameItems(boolean fullGames);
    }

    /**
     * Told on every scroll callback whether the first visible row is past row 0; true once the top
     * row has scrolled out of view.
     */
    public interface SearchBarListener {
        void setSearchVisible(boolean flag);
    }

    /** shows the new games' ranking, or the hot ones' */
    public interface RankToggleListener {
        /**
         * Receives the flipped flag after a tap on the type 14 switch; the adapter's own
         * showNewRank already holds the same value.
         */
        void setShowNewRank(boolean show);
    }

    private final Activity context;
    private final List<ViewDataItem> items;
    /**
     * The header laid over the list; onScroll sets its background.
     */
    private final RelativeLayout head;
    private final GameItemsListener gameItemsListener;
    private final SearchBarListener searchBarListener;
    private final RankToggleListener rankToggleListener;
    /**
     * Whether the current slider views may be reused; slider sets it to true each time it builds
     * one.
     */
    private boolean sliderInitialized;
    /**
     * Stored as the tag of each slider built; raising it makes every older slider fail the reuse
     * check.
     */
    private int sliderGeneration;
    /**
     * Starts as an empty list, not null, so the type 13 row can read its size before
     * setDownloadGames runs.
     */
    private List<HomepageModel.LocalGame> downloadGames = new ArrayList<>();
    private boolean showDownload;
    /**
     * Starts on the new games' ranking.
     */
    private boolean showNewRank = true;
    /**
     * Null shows the type 9 title alone.
     */
    private String localGameLinkText;
    /**
     * Flipped only by the type 11 row's tap.
     */
    private boolean showAllGames;

    public HomepageAdapter(Activity context, List<ViewDataItem> items, MyListView listView, RelativeLayout head,
                           GameItemsListener gameItemsListener, SearchBarListener searchBarListener,
                           RankToggleListener rankToggleListener) {
        this.context = context;
        this.items = items;
        this.head = head;
        this.gameItemsListener = gameItemsListener;
        this.searchBarListener = searchBarListener;
        this.rankToggleListener = rankToggleListener;
        // Registers the adapter as the list's scroll listener, replacing whatever listener was set
        // there before.
        listView.setOnScrollListener(this);
    }

    /** false: the sliders are built again from their banners at the next show */
    public void setSliderInitialized(boolean sliderInitialized) {
        this.sliderInitialized = sliderInitialized;
        if (!sliderInitialized) {
            // Example: with the generation at 3, a reset raises it to 4, so a recycled slider
            // tagged 3 is rebuilt even though slider sets the flag back to true.
            sliderGeneration++;
        }
    }

    public void setDownloadGames(List<HomepageModel.LocalGame> downloadGames) {
        // The list is kept, not copied; type 13 copies it only when building its intent.
        this.downloadGames = downloadGames;
    }

    public void setShowDownload(boolean showDownload) {
        this.showDownload = showDownload;
    }

    public void setShowNewRank(boolean showNewRank) {
        this.showNewRank = showNewRank;
    }

    public void setLocalGameLinkText(String localGameLinkText) {
        this.localGameLinkText = localGameLinkText;
    }

    public boolean isShowAllGames() {
        return showAllGames;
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
        // 22 types cover the type numbers 0 to 21; getItemViewType returns the item's type, and a
        // type outside that range breaks ListView's view recycling.
        return 22;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object data = items.get(position).getData();
        // Only types 0 and 20 look at convertView; every other row is rebuilt on each call.
        switch (items.get(position).getType()) {
            case 0:
            case 20:
                return slider(convertView, (List<BannerByTagModel>) data);
            case 1:
                final BannerByTagModel ad = (BannerByTagModel) data;
                SimpleDraweeView image = new SimpleDraweeView(context);
                image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        context.getResources().getDisplayMetrics().widthPixels / 4));
                image.setImageURI(ad.getImage_url());
                return link(image, ad.getLink(), ad.getName());
            case 2:
            case 19:
                List<BannerByTagModel> navs = (List<BannerByTagModel>) data;
                View navRow = LayoutInflater.from(context).inflate(R.layout.item_cells, parent, false);
                // Five cells with count 5: a list of three leaves the fourth and fifth cells
                // INVISIBLE, and entries after the fifth are not drawn.
                for (int i = 0; i < 5; i++) {
                    BannerByTagModel nav = i < navs.size() ? navs.get(i) : null;
                    View cell = DiscoveryAdapter.cell(navRow, i, 5, nav == null ? null : nav.getImage_url(), nav == null ? null : nav.getName());
                    if (nav != null) {
                        link(cell, nav.getLink(), nav.getName());
                    }
                }
                return navRow;
            case 3:
                LinearLayout links = vertical();
                // Each text link becomes a text row in a vertical layout and opens under its own
                // title.
                for (TextLinkByTagModel.TextLink textLink : (List<TextLinkByTagModel.TextLink>) data) {
                    links.addView(link(text(links, textLink.getTitle()), textLink.getLink(), textLink.getTitle()));
                }
                return links;
            case 4:
                // data must be an Integer here; it is formatted into the trade_count string.
                return text(parent, context.getString(R.string.trade_count, (Integer) data));
            case 5:
            case 12:
            case 18:
                RecyclerView images = recycler();
                // The tag given to the image adapter comes from the row type, e.g. "homepage_12"
                // for the free offers.
                images.setAdapter(new RecyclerViewHomeImgAdapter(context, (List<BannerByTagModel>) data, "homepage_" + items.get(position).getType()));
                return images;
            case 6:
                return text(parent, context.getString(R.string.guanfangqudao));
            case 7:
                List<PlaceModel> places = (List<PlaceModel>) data;
                View placeRow = LayoutInflater.from(context).inflate(R.layout.item_cells, parent, false);
                for (int i = 0; i < 5; i++) {
                    PlaceModel place = i < places.size() ? places.get(i) : null;
                    View cell = DiscoveryAdapter.cell(placeRow, i, 5, place == null ? null : place.getIcon(), place == null ? null : place.getName());
                    if (place != null) {
                        // A channel cell opens PlaceDetailActivity with the channel id and name as
                        // extras.
                        open(cell, new Intent(context, PlaceDetailActivity.class).putExtra("channelId", place.getChannel_id())
                                .putExtra("channelName", place.getName()));
                    }
                }
                return placeRow;
            case 8:
                LinearLayout products = vertical();
                for (HomeHotPro product : (List<HomeHotPro>) data) {
                    // Each hot product row shows its price through price_yuan and opens
                    // GoodsInfoActivity for its product_id.
                    products.addView(open(game(products, product.getGame_pic(), product.getProduct_title(),
                            context.getString(R.string.price_yuan, product.getProduct_price())),
                            new Intent(context, GoodsInfoActivity.class).putExtra("product_id", product.getProduct_id())));
                }
                return products;
            case 9:
                // When localGameLinkText is set, it follows the title after two spaces.
                return text(parent, context.getString(R.string.wodeyouxi)
                        + (localGameLinkText == null ? "" : "  " + localGameLinkText));
            case 10:
                GameInfo game = (GameInfo) data;
                // An installed game shows its account, sd and gift counts and passes id, name and
                // package name to GameInfoActivity.
                return open(game(parent, game.getImg(), game.getName(), context.getString(R.string.local_game_counts,
                        game.getAccount_total_count(), game.getSd_total_count(), game.getGift_total_count())),
                        new Intent(context, GameInfoActivity.class).putExtra("gameId", game.getGameId())
                                .putExtra("gameName", game.getName()).putExtra("packageName", game.getPackageName()));
            case 11:
                // The label is shouqi while expanded, otherwise zhankai_s with the count in data,
                // which must then be an Integer.
                TextView toggle = text(parent, showAllGames ? context.getString(R.string.shouqi)
                        : context.getString(R.string.zhankai_s, (Integer) data));
                toggle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the flag flips here; the rows change when the listener rebuilds the
                        // items and the list is refreshed.
                        showAllGames = !showAllGames;
                        gameItemsListener.updateGameItems(showAllGames);
                    }
                });
                return toggle;
            case 13:
                TextView download = text(parent, context.getString(R.string.download_games, downloadGames.size()));
                // The row is built even when hidden: it is GONE when showDownload is false or
                // there are no games.
                download.setVisibility(showDownload && !downloadGames.isEmpty() ? View.VISIBLE : View.GONE);
                return open(download, new Intent(context, DownLocalSzGameActivity.class)
                        .putExtra("data", new ArrayList<>(downloadGames)));
            case 14:
                LinearLayout top = vertical();
                // The switch's label names the ranking now chosen; a tap flips it and reports the
                // new choice.
                TextView rankSwitch = text(top, context.getString(showNewRank ? R.string.game_rank_new : R.string.game_rank_hot));
                rankSwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNewRank = !showNewRank;
                        rankToggleListener.setShowNewRank(showNewRank);
                    }
                });
                top.addView(rankSwitch);
                // Ranks start at 1 and follow list order, so the rows read "1. ", "2. ", "3. ";
                // the length of data decides how many are drawn.
                int pos = 1;
                for (Object rankGame : (List<Object>) data) {
                    top.addView(rankGame(top, (HomepageModel.NewAndHotGame) rankGame, pos++));
                }
                return top;
            case 15:
                // Later ranks take their number from the game's own getPos instead of a counter.
                return rankGame(parent, (HomepageModel.NewAndHotGame) data, ((HomepageModel.NewAndHotGame) data).getPos());
            case 16:
                return open(text(parent, context.getString(R.string.chakangengduo)), new Intent(context, GameRankActivity.class));
            case 17:
                RecyclerView subscribes = recycler();
                // The reservation games scroll sideways in their own adapter, tagged
                // "homepage_subscribe".
                subscribes.setAdapter(new RecyclerViewHomeYuYueAdapter(context, (List<BannerByTagModel>) data, "homepage_subscribe"));
                return subscribes;
            default:
                // Type 21 and any type not listed get the no-more-data footer.
                return LayoutInflater.from(context).inflate(R.layout.no_more_data_layout, parent, false);
        }
    }

    private View slider(View convertView, List<BannerByTagModel> banners) {
        // Reuse needs all three: the flag set, a recycled view and a tag equal to the current
        // generation. E.g. at generation 2 a view tagged 2 is returned as it is; after a reset to
        // 3 the same view is replaced.
        if (sliderInitialized && convertView != null && Integer.valueOf(sliderGeneration).equals(convertView.getTag())) {
            return convertView;
        }
        // Setting the flag here lets the next call reuse this slider, as long as no reset comes
        // first.
        sliderInitialized = true;
        ViewFlow flow = new ViewFlow(context);
        flow.setTag(sliderGeneration);
        flow.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDisplayMetrics().widthPixels / 3));
        for (BannerByTagModel banner : banners) {
            SimpleDraweeView image = new SimpleDraweeView(context);
            image.setImageURI(banner.getImage_url());
            flow.addView(link(image, banner.getLink(), banner.getName()));
        }
        flow.startAutoFlow();
        return flow;
    }

    private View rankGame(ViewGroup parent, HomepageModel.NewAndHotGame game, int pos) {
        // The rank row's description is empty and its number prefixes the name, e.g. position 4
        // and "Chess" give "4. Chess".
        return open(game(parent, game.getGame_pic(), pos + ". " + game.getGame_name(), ""),
                new Intent(context, GameInfoActivity.class).putExtra("gameId", game.getGame_id())
                        .putExtra("gameName", game.getGame_name()));
    }

    private View game(ViewGroup parent, String image, String name, String desc) {
        // Every call inflates a new item_game row, so the icon, name and desc ids must exist in
        // that layout.
        View row = LayoutInflater.from(context).inflate(R.layout.item_game, parent, false);
        ((SimpleDraweeView) row.findViewById(R.id.img_game_icon)).setImageURI(image);
        ((TextView) row.findViewById(R.id.txt_game_name)).setText(name);
        ((TextView) row.findViewById(R.id.txt_desc)).setText(desc);
        return row;
    }

    private TextView text(ViewGroup parent, String text) {
        // The platform's simple_list_item_1 layout has a TextView as its root, so the cast holds.
        TextView view = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setText(text);
        return view;
    }

    private LinearLayout vertical() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }

    private RecyclerView recycler() {
        RecyclerView recycler = new RecyclerView(context);
        // A horizontal, non-reversed layout, so the images scroll sideways from the left.
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return recycler;
    }

    /**
     * url and title are final so each click opens the page captured when its row was built.
     */
    private View link(View view, final String url, final String title) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebPageLauncher.open(context, url, title);
            }
        });
        return view;
    }

    /**
     * The intent is built once per getView and the same one is started on every tap of that view.
     */
    private View open(View view, final Intent intent) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // firstVisibleItem 0 means the top row is still at least partly shown, so the head stays
        // transparent and the search hidden; from 1 on, the head takes title_bar_bg and the search
        // shows.
        head.setBackgroundResource(firstVisibleItem > 0 ? R.color.title_bar_bg : android.R.color.transparent);
        searchBarListener.setSearchVisible(firstVisibleItem > 0);
    }
}
