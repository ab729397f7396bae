/*
 * Builds the rows of a pinned-section list from three source lists: sellInfos, titles and games.
 * initViews binds the views, creates SellListAdapter over items and starts the alphabet and
 * product requests. loadGamesByAlphabet requests games for one title. Each request gets a listener
 * object constructed with this fragment. rebuildItems flattens the source lists into typed rows
 * and then refreshes the adapter.
 */
package cn.fendedex.assistant.activity.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.MainActivity;
import cn.fendedex.assistant.activity.homepage.adapter.SellListAdapter;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.entity.game.SupportPublishGame;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.model.game.GetAlphabetModel;
import cn.fendedex.assistant.http.vo.model.game.SupportPublishGameNewModel;
import cn.fendedex.assistant.http.vo.model.product.MyProductSellInfoModel;
import cn.fendedex.assistant.http.vo.param.game.GetAlphabetParam;
import cn.fendedex.assistant.http.vo.param.game.GetGameListParam;
import cn.fendedex.assistant.http.vo.param.product.MyProductSellInfoParam;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

public class HomePageSellFragment extends BaseFragment {
    @Bind(R.id.listview)
    PinnedSectionListView listview;
    Activity activity;

    /**
     * rebuildItems clears and refills this same list object rather than assigning a new one.
     */
    List<ViewDataItem> items = new ArrayList<>();

    List<MyProductSellInfoModel.SellInfo> sellInfos = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    List<SupportPublishGame> games = new ArrayList<>();

    /**
     * Set to "publish" in initViews and sent as the position parameter of both game requests.
     */
    private String position;
    SellListAdapter adapter;
    String alphabet = "#";
    /**
     * Milliseconds of the last product request. The initial 0 lets the first call pass the
     * 60-second check.
     */
    long lastLoadTime = 0;
    /**
     * While true, loadAlphabet returns without sending; it is set just before a request is sent.
     */
    boolean loading;

    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        activity = act;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_homepage_sell, null);
        initViews(v);
        return v;
    }

    public void initViews(View v) {
        ButterKnife.bind(this, v);

        ImageButton backBtn = (ImageButton) v
                .findViewById(R.id.activity_back_btn);
        // The back button is hidden when MainActivity is the host, and wired to BackClickListener
        // only for any other host.
        if (getActivity() instanceof MainActivity) {
            backBtn.setVisibility(View.GONE);
        } else {
            backBtn.setOnClickListener(new BackClickListener(this));
        }
        ((ImageButton) v.findViewById(R.id.image_ask)).setOnClickListener(
                new AskClickListener(HomePageSellFragment.this));
        ((ImageButton) v.findViewById(R.id.image_kefu)).setOnClickListener(new KefuClickListener(HomePageSellFragment.this));

        position = "publish";
        // The adapter must exist before setupAdapter and before any request is sent, because
        // rebuildItems calls adapter.refresh.
        adapter = new SellListAdapter(activity, items);
        listview.setAdapter(adapter);

        setupAdapter();
        showLoading();

        loadAlphabet();
        loadMyProducts();
    }

    private void setupAdapter() {
        adapter.setListener(new SellAdapterListener(this));
    }

    final void reload() {
        rebuildItems(false);
    }

    /**
     * Row types: 0 holds all sellInfos and is added only when there is at least one. 1 holds
     * titles and is always added, even when empty. 2 holds one group of four games. isFromCache
     * goes unchanged to adapter.refresh.
     */
    private void rebuildItems(boolean isFromCache) {
        items.clear();

        // 待出售商品
        if (sellInfos.size() > 0) {
            ViewDataItem item = new ViewDataItem();
            item.setType(0);
            item.setData(sellInfos);
            items.add(item);
        }

        // title
        ViewDataItem item1 = new ViewDataItem();
        item1.setType(1);
        item1.setData(titles);
        items.add(item1);

        // 游戏图标单元
        if (games.size() > 0) {
            final int GAME_NUM_PER_COLUMN = 4;
            int gamesSize = games.size();
            // Ceiling division. For 10 games, 10 / 4 = 2 plus 1 for the remainder 2 gives 3 rows,
            // the last holding games 8 and 9 and two nulls. For 8 games there are exactly 2 rows
            // and no padding.
            int columns = gamesSize / GAME_NUM_PER_COLUMN + (gamesSize % GAME_NUM_PER_COLUMN == 0 ? 0 : 1);
            for (int i = 0; i < columns; i++) {
                // the last row is padded with nulls
                List<SupportPublishGame> e = new ArrayList<>();
                for (int j = 0; j < GAME_NUM_PER_COLUMN; j++) {
                    int x = i * GAME_NUM_PER_COLUMN + j;
                    if (x < gamesSize) {
                        e.add(games.get(x));
                    } else {
                        e.add(null);
                    }
                }

                ViewDataItem item3 = new ViewDataItem();
                item3.setType(2);
                item3.setData(e);
                items.add(item3);
            }
        }

        adapter.refresh(isFromCache);
        // new Handler() binds to the calling thread's Looper, so this needs a thread that has one.
        // RebuildItemsRunnable receives this fragment and runs 200 ms later.
        new Handler().postDelayed(new RebuildItemsRunnable(this), 200l);
    }

    public void refreshIfNeeded() {
        // getView() is non-null only between onCreateView and onDestroyView, so calls outside that
        // span do nothing.
        if (getView() != null) {
            // Zero or one title counts as not loaded, and the alphabet is requested again.
            // loadMyProducts applies its own 60-second limit.
            if (titles.size() <= 1) {
                loadAlphabet();
            }
            loadMyProducts();
        }
    }

    private void loadAlphabet() {
        if (loading) {
            return;
        }
        loading = true;

        GetAlphabetParam param = new GetAlphabetParam();
        param.position = position;

        new ApiRequest(new AlphabetResponseListener(this)).request(
                "game.get_game_alphabet", param, GetAlphabetModel.class, 30 * 60);
    }

    final void loadGamesByAlphabet(String title) {
        showLoading();

        // Updated before any response arrives, so it holds the requested title even if the request
        // fails.
        alphabet = title;

        GetGameListParam param = new GetGameListParam();
        param.position = position;
        param.alphabet = title;

        new ApiRequest(new GameListResponseListener(this)).request(
                "game.get_game_list", param, SupportPublishGameNewModel.class, 30 * 60);
    }

    private void loadMyProducts() {

        // 更新用户已发布产品
        if (UserSession.getUid() > 0) {
            // lastLoadTime is set before sending, so a failed request still blocks retries. Calls
            // 30 s and 61 s after a sent request: the first is skipped and the second sends.
            if (System.currentTimeMillis() - lastLoadTime > 60 * 1000) {
                lastLoadTime = System.currentTimeMillis();
                MyProductSellInfoParam p = new MyProductSellInfoParam();
                p.setUid(UserSession.getUid());
                new ApiRequest(new SellInfoResponseListener(this))
                        .request("product.get_my_product_at_sell_page", p, MyProductSellInfoModel.class);
            }
        }
    }

    final void toGameInfo(SupportPublishGame g) {
        GameInfoLauncher.launch(activity, g);
    }
}
