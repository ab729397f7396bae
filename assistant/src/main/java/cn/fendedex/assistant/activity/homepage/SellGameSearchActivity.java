/*
 * Runs a keyword game search and keeps past keywords as clickable tabs. onCreate binds the views,
 * attaches the list adapter and loads the saved history. A search saves the keyword, rebuilds the
 * tabs, hides the history panel and keyboard, then sends a "game.search" request whose reply goes
 * to a callback holding this activity. The clear button shows the history panel again, and a tap
 * outside hides it.
 */
package cn.fendedex.assistant.activity.homepage;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import cn.fendedex.assistant.activity.homepage.adapter.SearchHistoryAdapter;
import cn.fendedex.assistant.entity.game.SupportPublishGame;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.vo.model.game.SearchSupportPublishGameNewModel;
import cn.fendedex.assistant.http.vo.param.game.GameSearchParam;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.TabFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SellGameSearchActivity extends BaseActivity{

    @Bind(R.id.search_keyword_edit)
    EditText searchKeywordEdit;
    @Bind(R.id.clear_button)
    ImageButton clearButton;
    @Bind(R.id.search_button)
    Button searchButton;
    @Bind(R.id.listView)
    ListView listView;
    @Bind(R.id.game_history_layout)
    LinearLayout gameHistoryLayout;
    @Bind(R.id.his_tab_title)
    TextView hisTabTitle;
    @Bind(R.id.his_tab_layout)
    TabFlowLayout hisTabLayout;

    boolean searchInProgress;
    SearchHistoryAdapter historyAdapter;
    List<SupportPublishGame> publishGames = new ArrayList<>();
    private InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated so the keyboard opens with the screen, together with
        // the focus requested on the keyword box below.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_game8868_search);
        // Must follow setContentView, since the annotated fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        this.searchKeywordEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        historyAdapter = new SearchHistoryAdapter(this, publishGames);
        listView.setAdapter(historyAdapter);
        listView.setOnItemClickListener(new ResultItemClickListener(this));

        searchKeywordEdit.requestFocus();
        loadSearchHistory();
    }

    @OnClick(R.id.out_space_view)
    public void onClick_outView(){
        gameHistoryLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.clear_button)
    public void click_mobile_et() {
        searchKeywordEdit.setText("");
        gameHistoryLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.activity_back_btn)
    public void onClick_back(){
        finish();
    }

    @OnClick(R.id.search_button)
    public void onClick_search() {
        String inputString = searchKeywordEdit.getText().toString();
        // Input of only spaces, such as "   ", trims to "" and stops here with a prompt, so no
        // history entry or request is made.
        if ("".equals(inputString.trim())) {
            AppUtil.showToast("请输入搜索内容");
            return;
        }

        // The keyword is saved as typed, surrounding spaces included, while the request sends the
        // trimmed form; saving first lets loadSearchHistory include the new entry.
        UserSession.saveSearchHistory(inputString);
        loadSearchHistory();
        historyAdapter.addKeyword(inputString);
        showLoading("搜索中..");
        // Runs after loadSearchHistory, which makes the panel visible when history exists, so the
        // panel ends up hidden during the search.
        gameHistoryLayout.setVisibility(View.GONE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);

        GameSearchParam param = new GameSearchParam();
        param.key = inputString.trim();
        param.position = "publish";
        new ApiRequest(new SearchResponseCallback(this)).request("game.search", param, SearchSupportPublishGameNewModel.class);
    }

    /**
     * Clears all tabs before re-adding them, so calling this after each search shows the saved
     * list once instead of appending duplicates.
     */
    private void loadSearchHistory() {
        hisTabLayout.removeAllViews();
        List<String> searchHistory = UserSession.getSearchHistory();
        if(searchHistory != null && searchHistory.size() > 0){
            gameHistoryLayout.setVisibility(View.VISIBLE);
            for(String s : searchHistory){
                this.addHistoryTab(s);
            }
            hisTabTitle.setVisibility(View.VISIBLE);
        }else{
            hisTabTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 填充历史标签数据
     */
    public void addHistoryTab(String content){
        TextView tv = new TextView(this);
        tv.setText(content);
        tv.setTextColor(Color.BLACK);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setBackgroundResource(R.drawable.tab_bg);
        tv.setOnClickListener(new HistoryTagClickListener(this, content));
        hisTabLayout.addView(tv);
    }
}
