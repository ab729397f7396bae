/*
 * Lets the user search games within the category passed in by the list screen. onCreate reads
 * position, type and productTypeId from the intent with defaults, wires the keyboard, result list
 * and history panel, then loads the hot keys and the history tabs. onClick_search is the single
 * entry point for typed searches, tapped tabs and the Enter key. It records history, prepares the
 * adapter and sends the request, whose result GameSearchCallback handles. Hot and history tabs are
 * plain text views that either refill the box and search or open a web page, and tapping a result
 * opens GameInfoActivity with the same type.
 */
package cn.fendedex.assistant.activity.game;

import android.content.Context;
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
import cn.fendedex.assistant.activity.game.adapter.GameSearchAdapter;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.entity.game.Game;
import cn.fendedex.assistant.entity.game.GameSearchTextAndUrl;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.model.game.AllGameSearchModel;
import cn.fendedex.assistant.http.vo.model.game.GameHotSearchKeyModel;
import cn.fendedex.assistant.http.vo.model.game.HotSearchKey;
import cn.fendedex.assistant.http.vo.param.game.GameHotSearchKeyParam;
import cn.fendedex.assistant.http.vo.param.game.GameSearchParam;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.util.WebPageLauncher;
import cn.fendedex.assistant.widget.TabFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏搜索
 */
public class GameSearchActivity extends BaseActivity {

    @Bind(R.id.search_keyword_edit)
    EditText searchKeywordEdit;
    @Bind(R.id.clear_button)
    ImageButton clearButton;
    @Bind(R.id.search_button)
    Button searchButton;
    @Bind(R.id.listView)
    ListView listView;
    GameSearchAdapter searchAdapter;
    @Bind(R.id.game_history_layout)
    LinearLayout gameHistoryLayout;
    @Bind(R.id.hot_tab_title)
    TextView hotTabTitle;
    @Bind(R.id.hot_tab_layout)
    TabFlowLayout hotTabLayout;
    @Bind(R.id.his_tab_title)
    TextView hisTabTitle;
    @Bind(R.id.his_tab_layout)
    TabFlowLayout hisTabLayout;

    List<Game> searchResults = new ArrayList<>();
    private InputMethodManager inputMethodManager;
    boolean searching;
    /**
     * Category from the list screen, 0 when absent; only 0 enables the stored default hint and
     * link.
     */
    int sourceType;
    private String position;
    private String productTypeId;
    /**
     * Loaded from UserSession for sourceType 0. Its text becomes the hint, and its url is opened
     * when an empty search is submitted.
     */
    GameSearchTextAndUrl defaultSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);//弹出软键盘
        setContentView(R.layout.activity_game8868_search);
        ButterKnife.bind(this);
        position = getIntent().getStringExtra("position");
        // Defaulting to "normal" and "0" here means the search requests always carry non-null
        // position and product type values.
        if (position == null) position = "normal";
        sourceType = getIntent().getIntExtra("type", 0);
        productTypeId = getIntent().getStringExtra("productTypeId");
        if (productTypeId == null) {
            productTypeId = "0";
        }
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        searchKeywordEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {//监听回车键
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboards reporting IME_ACTION_SEARCH may pass a null event, so the event is
                // checked before its key code. Returning true consumes the action, so the editor
                // does not apply its own default handling.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_SEARCH)) {
                    onClick_search();
                    return true;
                } else {
                    return false;
                }
            }
        });
        searchAdapter = new GameSearchAdapter(this, searchResults);
        listView.setAdapter(searchAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The int parameter here is the row index and shadows the position field; the
                // game's id and full name come from the adapter row.
                toGameInfo(searchAdapter.getItem(position).id, searchAdapter.getItem(position).fullname);
            }
        });
        //设置历史记录面板的显示
        searchKeywordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The history panel opens only when the box gains focus while empty, so focusing a
                // filled box keeps the results in view.
                if (hasFocus && searchKeywordEdit.getText().toString().trim().length() == 0) {
                    gameHistoryLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        searchKeywordEdit.setHint(R.string.please_input_game_name);
        if (sourceType == 0) {
            defaultSearch = UserSession.getSearchTextAndUrl();
            if (defaultSearch != null && StringUtil.isNotEmpty(defaultSearch.text)) {
                searchKeywordEdit.setHint(defaultSearch.text);
            }
        }
        searchKeywordEdit.requestFocus();
        loadHotSearchKeys();
        loadHistoryTabs();
    }

    @OnClick(R.id.out_space_view)
    public void onClick_outView() {
        gameHistoryLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.activity_back_btn)
    public void onClick_back() {
        finish();
    }


    @OnClick(R.id.clear_button)
    public void click_mobile_et() {
        // The panel is reopened directly here, because clearing the text does not change focus and
        // so the focus listener would not fire.
        searchKeywordEdit.setText("");
        gameHistoryLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 搜索游戏
     */
    @OnClick(R.id.search_button)
    public void onClick_search() {
        String key = searchKeywordEdit.getText().toString();
        // A blank or whitespace-only box is not searched. On category 0 with a default link it
        // opens that page; otherwise it shows a prompt.
        if ("".equals(key.trim())) {
            if (sourceType == 0 && defaultSearch != null && StringUtil.isNotEmpty(defaultSearch.url)) {
                WebPageLauncher.open(GameSearchActivity.this, defaultSearch.url, defaultSearch.text);
            } else {
                AppUtil.showToast("请输入搜索内容");
            }
        } else {
            // History is saved and its tabs rebuilt before the panel is hidden. loadHistoryTabs
            // makes the panel visible whenever history exists, so the GONE below must come after
            // it.
            UserSession.saveSearchHistory(key);
            loadHistoryTabs();
            searchAdapter.setKeyword(key);
            showLoading("搜索中..");
            gameHistoryLayout.setVisibility(View.GONE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            GameSearchParam param = new GameSearchParam();
            // History and the adapter keyword keep the raw text while the request sends it
            // trimmed, so typing " abc " saves " abc " but searches for "abc".
            param.key = key.trim();
            param.position = position;
            param.product_type_id = productTypeId;
            new ApiRequest(new GameSearchCallback(this)).request("game.search", param, AllGameSearchModel.class);
        }
    }

    /**
     * 加载热门搜索关键字
     */
    private void loadHotSearchKeys() {
        GameHotSearchKeyParam param = new GameHotSearchKeyParam();
        param.position = position;
        param.product_type_id = productTypeId;
        new ApiRequest(new HotSearchCallback(this)).request("game.hot_search_key", param, GameHotSearchKeyModel.class, 1800);
    }

    /**
     * 热门标签.
     */
    public void addHotKeyTab(final HotSearchKey key) {
        // Each call appends one tab without clearing, so calling it twice for the same list shows
        // every key twice. A key with a url opens it as a web page titled by the key. Otherwise
        // the key is put in the box and searched, which also adds it to history.
        TextView tabView = new TextView(this);
        tabView.setText(key.hot_key);
        tabView.setTextColor(Color.BLACK);
        tabView.setSingleLine(true);
        tabView.setEllipsize(TextUtils.TruncateAt.END);
        tabView.setBackgroundResource(R.drawable.tab_bg);
        tabView.setTag(key);
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = key.hot_key;
                if (StringUtil.isNotEmpty(key.url)) {
                    WebPageLauncher.open(GameSearchActivity.this, key.url, key.hot_key);
                } else {
                    searchKeywordEdit.setText(keyword);
                    onClick_search();
                }
            }
        });
        hotTabLayout.addView(tabView);
    }

    /**
     * 加载搜索历史标签
     */
    private void loadHistoryTabs() {
        // Removing the old tabs first lets this run after every search without duplicating
        // entries.
        hisTabLayout.removeAllViews();
        List<String> hisKeys = UserSession.getSearchHistory();
        // With no history only the title is hidden; the panel's visibility is left as it was.
        if (hisKeys != null && hisKeys.size() > 0) {
            gameHistoryLayout.setVisibility(View.VISIBLE);
            for (String str : hisKeys) {
                addHistoryTab(str);
            }
            hisTabTitle.setVisibility(View.VISIBLE);
        } else {
            hisTabTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 历史标签.
     */
    public void addHistoryTab(final String key) {
        TextView tabView = new TextView(this);
        tabView.setText(key);
        tabView.setTextColor(Color.BLACK);
        tabView.setSingleLine(true);
        tabView.setEllipsize(TextUtils.TruncateAt.END);
        tabView.setBackgroundResource(R.drawable.tab_bg);
        tabView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping refills the box and runs onClick_search, which saves the key to history
                // again and rebuilds these tabs.
                searchKeywordEdit.setText(key);
                onClick_search();
            }
        });
        hisTabLayout.addView(tabView);
    }

    final void toGameInfo(String gameId, String gameName) {
        Intent intent = new Intent(GameSearchActivity.this, GameInfoActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        // Carries the list screen's category on to the detail screen under the same "type" key.
        intent.putExtra("type", sourceType);
        GameSearchActivity.this.startActivity(intent);
    }

}
