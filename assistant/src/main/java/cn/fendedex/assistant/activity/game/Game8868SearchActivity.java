/*
 * Searches games by keyword and reports or opens the chosen one. The list screen starts it with
 * request code 1 and its own extras, so checkMode, position and channelId match that screen. A
 * search sends the trimmed keyword to "game.search", refills searchResults in place and refreshes
 * the adapter. Result rows and hot-key tags both end in toGameInfo. In checkMode that method
 * returns the game id and name as RESULT_OK, and the list screen passes them on to its own caller.
 * Otherwise it opens the detail page.
 */
package cn.fendedex.assistant.activity.game;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.game.adapter.SearchGameAdapter;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.http.ApiHandler;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.model.game.GameHotSearchKeyModel;
import cn.fendedex.assistant.http.vo.model.game.GameSearchModel;
import cn.fendedex.assistant.http.vo.model.game.HotSearchKey;
import cn.fendedex.assistant.http.vo.model.game.SearchGame;
import cn.fendedex.assistant.http.vo.param.game.GameHotSearchKeyParam;
import cn.fendedex.assistant.http.vo.param.game.GameSearchParam;
import cn.fendedex.assistant.widget.TabFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search over games, using the same checkMode, position and channelId extras as the list
 * screen.
 */
public class Game8868SearchActivity extends BaseActivity {

    @Bind(R.id.search_keyword_edit)
    EditText searchKeywordEdit;
    @Bind(R.id.clear_button)
    ImageButton clearButton;
    @Bind(R.id.search_button)
    Button searchButton;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.hot_tab_layout)
    TabFlowLayout hotTabLayout;
    @Bind(R.id.game_history_layout)
    LinearLayout gameHistoryLayout;

    /**
     * The adapter holds this same list. Both search callbacks clear and refill it in place, so the
     * field must not be reassigned or the adapter would keep showing the old rows.
     */
    List<SearchGame> searchResults = new ArrayList<>();
    SearchGameAdapter searchAdapter;
    /**
     * Chooses three things: whether hot keys load, the scope sent with each search, and which
     * detail branch toGameInfo takes. The list screen always writes a value into its intent before
     * starting this screen, so the extra is present when started from there.
     */
    String position;
    private InputMethodManager inputMethodManager;
    boolean hasHotSearchKeys;
    private String subTypeId;
    String channelId;
    boolean checkMode;
    private String subTypeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard opens with the screen. Together with requestFocus below, typing can start
        // at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_game8868_search);
        ButterKnife.bind(this);

        checkMode = getIntent().getBooleanExtra("checkMode", false);
        position = getIntent().getStringExtra("position");
        channelId = getIntent().getStringExtra("channelId");

        subTypeId = getIntent().getStringExtra("subTypeId");
        subTypeName = getIntent().getStringExtra("subTypeName");

        // Used only by onClick_search, to close the keyboard before results are shown.
        inputMethodManager = (InputMethodManager) this.getSystemService(this.INPUT_METHOD_SERVICE);

        searchKeywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes every editor action, but only the search action runs a
                // search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onClick_search();
                }
                return true;
            }
        });


        // The adapter reads searchResults directly, so a clear or addAll followed by
        // notifyDataSetChanged is all it needs to redraw.
        searchAdapter = new SearchGameAdapter(this, searchResults);
        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here position is the tapped row index, which hides the position field inside
                // this method.
                SearchGame game = searchResults.get(position);
                toGameInfo(game.gameId, game.gameName);
            }
        });

        // Hot keys load only for the plain "8868game" list, never in checkMode or for the official
        // channel.
        if ("8868game".equals(position) && ! checkMode) {
            loadHotSearchKeys();
        }

        // Focus is requested after the listeners and adapter are set up, so the first key typed
        // already reaches a fully wired editor.
        searchKeywordEdit.requestFocus();
    }

    /**
     * Sends "8868game" directly rather than the position field, because onCreate calls this only
     * when position equals that value. The final argument 1800 equals the 30 * 60 used by the list
     * screen's requests.
     */
    private void loadHotSearchKeys() {
        GameHotSearchKeyParam param = new GameHotSearchKeyParam();
        param.position = "8868game";
        new ApiRequest(new ApiHandler<GameHotSearchKeyModel>() {
            @Override
            public void success(GameHotSearchKeyModel model) {
                // Set on any success, even with no keys. An empty list leaves the existing tags in
                // place.
                hasHotSearchKeys = true;
                if (model.hot_keys != null && model.hot_keys.size() > 0) {
                    // Existing tags are removed only when a non-empty list arrives. Without this
                    // step a repeated load would add a second copy of every tag.
                    hotTabLayout.removeAllViews();
                    for (HotSearchKey hot : model.hot_keys) {
                        addHotKeyView(hot);
                    }
                }
            }

            @Override
            public void failure(GameHotSearchKeyModel model) {
            }
        }).request("game.hot_search_key", param, GameHotSearchKeyModel.class, 1800);
    }

    /**
     * Tapping the area outside the history panel only hides that panel. It does not clear the
     * keyword or the results.
     */
    @OnClick(R.id.out_space_view)
    public void onClick_outView() {
        gameHistoryLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.activity_back_btn)
    public void onClick_back() {
        this.finish();
    }

    @OnClick(R.id.search_button)
    public void onClick_search() {
        // Held in a final local so both callbacks use the text as it was when the search was sent,
        // even if the user edits the field while the request is running.
        final String keyword = searchKeywordEdit.getText().toString();
        // A blank or whitespace-only keyword is rejected. The trimmed text is sent and also used
        // for highlighting.
        if ("".equals(keyword.trim())) {
            AppUtil.showToast("请输入搜索内容");
        } else {
            showLoading("搜索中..");
            // The history panel is hidden before the request, so the results area is not covered
            // when the response arrives.
            gameHistoryLayout.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            GameSearchParam param = new GameSearchParam();
            // Trimming here means a keyword such as "  abc " is sent as "abc", the same string the
            // adapter later highlights.
            param.key = keyword.trim();
            param.position = position;
            param.channel_id = channelId;
            // Unlike the other requests in these screens, this call passes no fourth argument, so
            // searches use whatever behaviour the three-argument request form gives.
            new ApiRequest(new ApiHandler<GameSearchModel>() {
                               @Override
                               public void success(GameSearchModel model) {
                                   destroyLoading();
                                   // Results are replaced, not appended. The list is hidden when
                                   // nothing matches.
                                   searchResults.clear();
                                   if (model.search_games != null && model.search_games.size() > 0) {
                                       searchResults.addAll(model.search_games);
                                       listView.setVisibility(View.VISIBLE);
                                   } else {
                                       listView.setVisibility(View.GONE);
                                   }
                                   // The keyword is set before notifyDataSetChanged, so the redraw
                                   // already uses the new highlight instead of the previous
                                   // search's keyword.
                                   searchAdapter.setKeyWord(keyword.trim());
                                   searchAdapter.notifyDataSetChanged();
                               }

                               // On failure results are cleared, but the list keeps its current
                               // visibility.
                               public void failure(GameSearchModel model) {
                                   // Loading ends on both success and failure, so the spinner
                                   // never stays up after a response of either kind.
                                   destroyLoading();
                                   searchResults.clear();
                                   searchAdapter.notifyDataSetChanged();
                               }
                           }
            ).

                    request("game.search", param,GameSearchModel .class);
        }

    }

    /**
     * Each tag opens its game directly by id rather than running a keyword search.
     */
    public void addHotKeyView(final HotSearchKey key) {
        // Tags are single-line and cut off at the end, so long game names do not wrap and stretch
        // the flow layout.
        TextView textView = new TextView(this);
        textView.setText(key.hot_key);
        textView.setTextColor(Color.BLACK);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setBackgroundResource(R.drawable.tab_bg);
        textView.setTag(key);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the game id carried by the key, so a tag goes to its game without a search
                // request.
                toGameInfo(key.game_id, key.game_name);
            }
        });
        hotTabLayout.addView(textView);
    }

    /**
     * Shared by result rows and hot-key tags, so both behave the same in checkMode and in each
     * position.
     */
    final void toGameInfo(String gameId, String gameName) {
        if (checkMode) {
            Intent intent = new Intent();
            intent.putExtra("gameId", gameId);
            intent.putExtra("gameName", gameName);
            setResult(RESULT_OK, intent);
            // Closing here ends the whole picking flow, because the list screen sees RESULT_OK for
            // request code 1 and closes as well.
            finish();
        } else {
            // "8868game" opens details with type 10. "official_channel" matches the list screen
            // with type 4, sub type and official flag. Other positions do nothing.
            switch (position) {
                case "8868game": {
                    Intent intent = new Intent(this, GameInfoActivity.class);
                    // Unlike the list screen's "8868game" branch, this one adds type 10. The
                    // extras go in through a Bundle, which gives the same keys as calling putExtra
                    // directly.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 10);
                    bundle.putString("gameId", gameId);
                    bundle.putString("gameName", gameName);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                }
                case "official_channel": {
                    Intent intent2 = new Intent(this, GameInfoActivity.class);
                    intent2.putExtra("gameId", gameId);
                    intent2.putExtra("gameName", gameName);
                    // These extras match those the list screen sends for "official_channel", so
                    // the detail page gets the same data whichever screen opened it.
                    intent2.putExtra("type", 4);
                    intent2.putExtra("subTypeId", subTypeId);
                    intent2.putExtra("subTypeName", subTypeName);
                    intent2.putExtra("official", true);
                    startActivity(intent2);
                    break;
                }
            }
        }
    }

}
