/*
 * Lets the user type or pick a search keyword and returns it to the calling screen. onCreate binds
 * the views, wires the keyword field and fills a tab row from stored history. Tapping search saves
 * a non-empty trimmed keyword to that history, then returns it under "searchKey" with RESULT_OK
 * and finishes; the clear button and the outer space view show and hide the history panel.
 */
package cn.fendedex.assistant.activity.product.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.base.util.StringUtil;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.TabFlowLayout;

import java.util.List;

public class AccountSearchActivity extends BaseActivity {

    @Bind(R.id.search_keyword_edit)
    EditText searchKeywordEdit;
    @Bind(R.id.clear_button)
    ImageButton clearButton;
    @Bind(R.id.search_button)
    Button searchButton;
    @Bind(R.id.game_history_layout)
    LinearLayout gameHistoryLayout;
    @Bind(R.id.his_tab_title)
    TextView hisTabTitle;
    @Bind(R.id.his_tab_layout)
    TabFlowLayout hisTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Together with the focus request below, this opens the keyboard on entry so typing can
        // start at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        setContentView(R.layout.activity_account_search);
        // Binding must come before the listener calls below, which use searchKeywordEdit; without
        // it that field is still null.
        ButterKnife.bind(this);
        this.searchKeywordEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.searchKeywordEdit.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        this.searchKeywordEdit.requestFocus();
        loadSearchHistory();
    }

    @OnClick(R.id.out_space_view)
    public void onClick_outView() {
        gameHistoryLayout.setVisibility(View.GONE);
    }

    // 返回
    @OnClick(R.id.activity_back_btn)
    public void onClick_back() {
        finish();
    }

    @OnClick(R.id.clear_button)
    public void click_mobile_et() {
        // Clearing the text reopens the history panel that tapping outside hides.
        searchKeywordEdit.setText("");
        gameHistoryLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.search_button)
    public void onClick_search() {
        // Trimming turns "  shoes " into "shoes", and an all-space entry into an empty string.
        String searchKey = searchKeywordEdit.getText().toString().trim();
        // 保存搜索关键字
        if (StringUtil.isNotEmpty(searchKey)) {
            UserSession.saveSearchHistory(searchKey);
        }

        // An empty keyword is still returned as the result; only the history save is skipped for
        // it.
        Intent intent = new Intent();
        intent.putExtra("searchKey", searchKey);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadSearchHistory() {
        // Old tabs are removed first so a repeated load does not append duplicates.
        hisTabLayout.removeAllViews();
        List<String> list = UserSession.getSearchHistory();
        // With no stored history only the title is hidden; the panel keeps whatever visibility it
        // had.
        if (null != list && list.size() > 0) {
            gameHistoryLayout.setVisibility(View.VISIBLE);
            for (String s : list) {
                addHistoryTab(s);
            }
            hisTabTitle.setVisibility(View.VISIBLE);
        } else {
            hisTabTitle.setVisibility(View.GONE);
        }
    }

    public void addHistoryTab(String tagName) {
        TextView textview = new TextView(this);
        textview.setText(tagName);
        textview.setTextColor(Color.BLACK);
        textview.setSingleLine(true);
        textview.setEllipsize(TextUtils.TruncateAt.END);
        textview.setBackgroundResource(R.drawable.tab_bg);
        // Each listener holds its own tagName, so tapping a tab acts on that exact history entry.
        textview.setOnClickListener(new HistoryTabClickListener(this, tagName));
        hisTabLayout.addView(textview);
    }

}
