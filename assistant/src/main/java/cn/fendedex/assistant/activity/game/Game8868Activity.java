/*
 * Shows a screen of games grouped by first letter, from which the user can also pick a game.
 * onCreate reads the intent extras, sets the title and installs the adapter, then starts a chain:
 * loadAlphabets fetches the letters, and on success loadGamesByAlphabet("A") fetches the first
 * page. showRankGames rebuilds the shared items list as one letter row followed by one row per
 * game. Letter and rank clicks from the adapter reload the list through the same path. In
 * checkMode, a chosen game, whether picked here or through the search screen, is returned to the
 * caller as gameId and gameName; otherwise toGameInfo opens a detail screen.
 */
package cn.fendedex.assistant.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.game.adapter.GameListAdapter;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.ApiHandler;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.model.game.GameListModel;
import cn.fendedex.assistant.http.vo.model.game.GetAlphabetModel;
import cn.fendedex.assistant.http.vo.model.rank.RankGame;
import cn.fendedex.assistant.http.vo.model.rank.RankGameListModel;
import cn.fendedex.assistant.http.vo.param.game.GetAlphabetParam;
import cn.fendedex.assistant.http.vo.param.game.GetGameListParam;
import cn.fendedex.assistant.http.vo.param.rank.RankGameListParam;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class Game8868Activity extends BaseActivity {

    /**
     * Assigned when ButterKnife.bind runs in onCreate, and set back to null by the binder's
     * unbind.
     */
    @Bind(R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    /**
     * The rows the adapter shows. After showRankGames, index 0 is always the type-0 letter row and
     * each later entry is a type-1 game. The list is cleared and refilled in place, never
     * reassigned.
     */
    List<ViewDataItem> items = new ArrayList<>();
    GameListAdapter adapter;
    /**
     * Holds the letters from the last successful alphabet call. This same list object is placed in
     * every letter row, so refilling it changes what that row holds.
     */
    List<String> alphabets = new ArrayList<String>();
    /**
     * Falls back to "8868game" when the extra is absent. It picks the title, filters both
     * requests, and selects the branch in toGameInfo.
     */
    String position; // 游戏分类
    private String channelId;
    /**
     * When true, choosing a game finishes this screen with a result instead of opening details.
     */
    boolean checkMode;
    private String subTypeId;
    private String subTypeName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game8868);
        ButterKnife.bind(this);

        String positionStr = getIntent().getStringExtra("position");
        if (positionStr == null) {
            position = "8868game";
            // Writing the default back into the intent means the search screen, which copies these
            // extras in onClick_search, sees the same position.
            getIntent().putExtra("position", position);
        } else {
            position = positionStr;
        }
        channelId = getIntent().getStringExtra("channelId");

        subTypeId = getIntent().getStringExtra("subTypeId");
        subTypeName = getIntent().getStringExtra("subTypeName");

        checkMode = getIntent().getBooleanExtra("checkMode", false);
        if (checkMode) {
            setTitle("选择游戏");
        } else {
            // position is never null here because of the default above. Only "official_channel"
            // gets its own title; any other value shows the 8868 title.
            switch (position) {
                case "official_channel":
                    setTitle("官方合作渠道游戏");
                    break;
                default:
                    setTitle("8868游戏");
                    break;
            }
        }

        adapter = new GameListAdapter(this, position, items, checkMode);
        // Refresh can only be triggered by pulling at the end of the list.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The refresh listener loads nothing. It just ends the refresh indicator after
                // 1000 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullRefreshList.onRefreshComplete();
                    }
                }, 1000);
            }
        });
        pullRefreshList.setAdapter(adapter);

        // This must run after the adapter is created, because it installs the listener on that
        // adapter.
        setAlphabetListener();

        // Letters load first. The "A" page is requested only when that call succeeds, so on
        // failure the loading ends and the list stays empty.
        showLoading();
        loadAlphabets();
    }


    private void setAlphabetListener() {
        adapter.setClickListener(new GameListAdapter.ClickListener() {
            @Override
            public void onClickRank(int rankId) {
                loadRankGames(rankId);
            }

            @Override
            public void onClickAlphabet(String alphabet) {
                loadGamesByAlphabet(alphabet);
            }
        });
    }

    /**
     * Shared by both the letter and rank results. With null, as on failure, only the letter row
     * remains. For example, 3 games give 4 items.
     */
    private void showRankGames(List<RankGame> games) {
        destroyLoading();
        items.clear();

        // The letter row is added first and unconditionally, so the user can switch letters even
        // when a request returned no games.
        ViewDataItem alphabetViewItem = new ViewDataItem();
        alphabetViewItem.setType(0);
        alphabetViewItem.setData(alphabets);
        items.add(alphabetViewItem);

        if (games != null) {
            for (RankGame g : games) {
                ViewDataItem viewItem = new ViewDataItem();
                viewItem.setType(1);
                viewItem.setData(g);
                items.add(viewItem);
            }
        }
        adapter.notifyDataSetChanged();

        // Ends any pull-refresh indicator 200 ms after the rows change.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pullRefreshList.onRefreshComplete();
            }
        }, 200);
    }


    /**
     * 加载A-Z字母数据
     */
    private void loadAlphabets() {
        GetAlphabetParam param = new GetAlphabetParam();
        param.position = position;
        param.channel_id = channelId;
        new ApiRequest(new ApiHandler<GetAlphabetModel>() {
            @Override
            public void success(GetAlphabetModel model) {

                // Clearing first keeps repeated calls from duplicating letters. A null list from
                // the server leaves the row empty.
                alphabets.clear();
                if (model.alphabets != null) {
                    alphabets.addAll(model.alphabets);
                }
                pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                // "A" is requested whether or not it appears in the returned letters.
                loadGamesByAlphabet("A");
            }

            public void failure(GetAlphabetModel model) {
                // Only the spinner is removed. No game request follows, so items stays empty.
                destroyLoading();
            }
        }).request("game.get_game_alphabet", param, GetAlphabetModel.class, 30 * 60);
    }

    /**
     * Sends only rank_id, without position or channel_id, so rank results are not filtered by this
     * screen's category.
     */
    private void loadRankGames(int rankId) {
        showLoading();
        RankGameListParam param = new RankGameListParam();
        param.rank_id = rankId;
        new ApiRequest(new ApiHandler<RankGameListModel>() {
            @Override
            public void success(RankGameListModel model) {
                showRankGames(model.game_list);
            }

            @Override
            public void failure(RankGameListModel model) {
                showRankGames(null);
            }
        }).request("game.rank", param, RankGameListModel.class, 30 * 60);
    }

    /**
     * 根据字母加载游戏
     */
    private void loadGamesByAlphabet(String alphabet) {
        // Each outcome reaches showRankGames, which calls destroyLoading, so the spinner shown
        // here is always closed.
        showLoading();
        GetGameListParam param = new GetGameListParam();
        param.position = position;
        param.alphabet = alphabet;
        param.channel_id = channelId;

        new ApiRequest(new ApiHandler<GameListModel>() {
            @Override
            public void success(GameListModel model) {
                showRankGames(model.game_list);
            }

            @Override
            public void failure(GameListModel model) {
                showRankGames(null);
            }
        }).request("game.get_game_list", param, GameListModel.class, 30 * 60);
    }

    @OnClick(R.id.search_keyword_edit)
    public void onClick_search() {
        Intent intent = new Intent(this, Game8868SearchActivity.class);
        // Copies every extra, including position, channelId and checkMode, so the search screen
        // applies the same filter and selection mode.
        intent.putExtras(this.getIntent());
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // Request code 1 matches the search launch. This screen relays the picked gameId and
            // gameName to its own caller and closes.
            if (requestCode == 1) {
                String gameId = data.getStringExtra("gameId");
                String gameName = data.getStringExtra("gameName");
                Intent intent = new Intent();
                intent.putExtra("gameId", gameId);
                intent.putExtra("gameName", gameName);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * In checkMode it returns the game to the caller. For "8868game" it opens GameInfoActivity
     * with the id and name. For "official_channel" it also passes type 4, the sub-type extras and
     * official=true. Any other position does nothing.
     */
    public final void toGameInfo(RankGame game) {
        if (checkMode) {
            Intent intent = new Intent();
            intent.putExtra("gameId", game.game_id);
            intent.putExtra("gameName", game.game_name);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            switch (position) {
                case "8868game":
                    Intent intent = new Intent(this, GameInfoActivity.class);
                    intent.putExtra("gameId", game.game_id);
                    intent.putExtra("gameName", game.game_name);
                    startActivity(intent);
                    break;
                case "official_channel": {
                    Intent intent2 = new Intent(this, GameInfoActivity.class);
                    intent2.putExtra("gameId", game.game_id);
                    intent2.putExtra("gameName", game.game_name);
                    intent2.putExtra("type", 4);
                    intent2.putExtra("subTypeId", subTypeId);
                    intent2.putExtra("subTypeName", subTypeName);
                    intent2.putExtra("official", true);
                    startActivity(intent2);
                }
            }
        }
    }

}
