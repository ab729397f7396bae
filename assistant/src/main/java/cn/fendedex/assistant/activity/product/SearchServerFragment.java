/*
 * Searches the servers of one game by keyword and keeps a short search history. The host supplies
 * game, channel and subtype ids through setGameParams. search() sends them with the session's uid,
 * mobile, qq and the keyword text as a "game.partition_search" request, and the callbacks receive
 * the result under the searchType code. A non-empty result replaces the contents of servers, which
 * ServerResultAdapter shows with the keyword marked, and saves the keyword to history. History is
 * read from UserSession as JSON when the view is created, kept most recent first by saveHistory
 * and written back by it. Keyword, history and result events go to separate listener classes that
 * each receive this fragment.
 */
package cn.fendedex.assistant.activity.product;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.game.adapter.GameHistoryAdapter;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.area.GameServerChild;
import cn.fendedex.assistant.http.vo.model.area.GameServerChildListModel;
import cn.fendedex.assistant.http.vo.param.area.GameServerSearchParam;
import cn.fendedex.assistant.util.UserSession;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchServerFragment extends BaseFragment implements
        View.OnClickListener, ResponseCallback {
    /**
     * Set in onAttach, which the framework runs before onCreateView; onCreateView uses it for the
     * input method service and both adapters.
     */
    private Activity activity;
    private InputMethodManager inputMethodManager;
    EditText keywordEdit; // 关键字
    ImageButton clearButton; // 清除按钮
    Button cancelButton; // 取消按钮

    private ApiRequest apiClient;
    private Gson gson;

    ListView historyListView; // 搜索历史
    private GameHistoryAdapter historyAdapter;
    /**
     * Most recent keyword first, with at most five entries as saveHistory maintains it; the same
     * instance backs historyAdapter.
     */
    LinkedList<String> historyList;

    ListView searchListView;

    private ServerResultAdapter resultAdapter;

    /**
     * Shared with resultAdapter, so onSuccess changes it in place with clear and addAll instead of
     * assigning a new list.
     */
    List<GameServerChild> servers;

    private String gameId;
    private String channelId;
    private String subtypeId;

    OnServerSelectedListener listener;

    /**
     * These values are read at each search(); if this is not called first, the request goes out
     * with null ids.
     */
    public void setGameParams(String gameId, String channelId, String subtypeId) {
        this.gameId = gameId;
        this.channelId = channelId;
        this.subtypeId = subtypeId;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflator.inflate(R.layout.fragment_search_server, null);

        inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        apiClient = new ApiRequest(this);
        gson = new GsonBuilder().create();
        historyList = new LinkedList<String>();
        // Parsed with the type from SearchHistoryTypeToken; the result can be null when nothing
        // has been stored, so it is copied only after the check below.
        LinkedList<String> temp = gson.fromJson(UserSession.getServerSearchHistory(),
                new SearchHistoryTypeToken(this).getType());

        if (temp != null) {
            historyList.addAll(temp);
        }

        // 历史
        historyListView = (ListView) view.findViewById(R.id.history_listview);
        historyAdapter = new GameHistoryAdapter(activity, historyList);
        historyListView.setAdapter(historyAdapter);
        historyListView.setOnItemClickListener(new HistoryItemClickListener(
                this));

        servers = new ArrayList<GameServerChild>();
        searchListView = (ListView) view.findViewById(R.id.search_listview);
        resultAdapter = new ServerResultAdapter(activity, servers);
        searchListView.setAdapter(resultAdapter);
        searchListView
                .setOnItemClickListener(new ResultItemClickListener(this));

        clearButton = (ImageButton) view.findViewById(R.id.clear_button);
        clearButton.setOnClickListener(this);
        cancelButton = (Button) view.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(this);

        keywordEdit = (EditText) view.findViewById(R.id.search_keyword_edit);
        keywordEdit
                .setOnFocusChangeListener(new KeywordFocusListener(this));
        keywordEdit.addTextChangedListener(new KeywordTextWatcher(this));
        keywordEdit.setOnEditorActionListener(new KeywordEditorActionListener(
                this));

        return view;
    }

    /**
     * 游戏区服查询
     */
    private final int searchType = 0;

    /**
     * Shows loading, which onSuccess and onError dismiss for this request code; onFinish does not.
     */
    final void search() {
        this.showLoading();

        GameServerSearchParam searchParam = new GameServerSearchParam();
        searchParam.setUid(UserSession.getUid());
        searchParam.setMobile(UserSession.getMobile());
        searchParam.setQq(UserSession.getQq());
        searchParam.setGame_id(gameId);
        searchParam.setChannel_id(channelId);
        searchParam.setProduct_subtype_id(subtypeId);
        // The keyword is the edit box text at send time, but onSuccess reads the box again, so
        // history and highlighting use whatever text it holds when the response arrives.
        searchParam.setKey(keywordEdit.getText().toString());
        // searchType is the request code matched in every callback; as a final field with a
        // constant value it can serve as a case label.
        apiClient.request(searchType, "game.partition_search", searchParam,
                GameServerChildListModel.class);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.clear_button:
            keywordEdit.setText("");
            break;
        // Returns the search UI to its idle state: empty text, no focus, the cancel button and
        // both lists hidden, and the keyboard closed.
        case R.id.cancel_btn:
            keywordEdit.setText("");
            keywordEdit.clearFocus();
            cancelButton.setVisibility(View.GONE);
            historyListView.setVisibility(View.GONE);
            searchListView.setVisibility(View.GONE);
            // The keyboard is hidden only when the window's soft input mode is not
            // SOFT_INPUT_STATE_HIDDEN and some view still has focus, because the focused view
            // supplies the window token.
            if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (activity.getCurrentFocus() != null)
                    inputMethodManager.hideSoftInputFromWindow(activity
                            .getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onFinish(int statusCode, Object... params) {
        // Nothing is done here for any code; the loading indicator is dismissed in onSuccess and
        // onError instead.
        switch (statusCode) {
        case searchType:
            break;

        default:
            break;
        }
    }

    @Override
    public void onSuccess(int statusCode, Object data, Object... params)
            throws Exception {
        switch (statusCode) {
        case searchType:
            destroyLoading();
            GameServerChildListModel result = (GameServerChildListModel) data;
            // A null result leaves both the list and the history untouched.
            if (result != null) {
                List<GameServerChild> serverList = result.getServer_list();
                // With no servers, the list is emptied and the keyword cleared so no old rows or
                // highlights remain, and nothing is saved to history.
                if (serverList == null || serverList.size() <= 0) {
                    AppUtil.showToast(R.string.meiyouzhaodaoqufu);
                    servers.clear();
                    resultAdapter.setKeyword("");
                    resultAdapter.notifyDataSetChanged();
                } else {
                    // With servers found, the keyword is saved to history, the list contents are
                    // replaced and the rows mark the keyword.
                    keywordEdit.clearFocus();
                    saveHistory(keywordEdit.getText().toString());
                    servers.clear();
                    servers.addAll(serverList);
                    resultAdapter.setKeyword(keywordEdit.getText().toString());
                    resultAdapter.notifyDataSetChanged();
                }
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void onError(int statusCode, Exception error, Object... params) {
        switch (statusCode) {
        case searchType:
            destroyLoading();
            AppUtil.showToast(error.getMessage());
            break;
        }
    }

    /**
     * Moves key to the front of the history and keeps at most five entries; null or empty keys are
     * ignored. Example: history [a, b, c, d, e] with key f drops e and gives [f, a, b, c, d]. With
     * key c, c is removed first, leaving four entries, so nothing is trimmed and the result is [c,
     * a, b, d, e].
     */
    public void saveHistory(String key) {
        if (TextUtils.isEmpty(key))
            return;

        // Removes the first equal entry; since every save removes before inserting, the list holds
        // no duplicates.
        if (historyList.contains(key)) {
            for (int i = 0; i < historyList.size(); i++) {
                String item = historyList.get(i);
                if (item.equals(key)) {
                    historyList.remove(i);
                    break;
                }
            }
        }

        // Drops the last entry while the size is five or more, leaving at most four before the
        // insert below; with five entries the loop runs once.
        for (int i = historyList.size(); i >= 5; i--) {
            historyList.remove(i - 1);
        }

        historyList.add(0, key);
        // The whole list is stored as JSON, the same form onCreateView parses back.
        UserSession.saveServerSearchHistory(gson.toJson(historyList));
        historyAdapter.notifyDataSetChanged();
    }

    public void setListener(OnServerSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnServerSelectedListener {

        void onSelected(String serverId, String serverName);
    }

    /**
     * Shows the fragment's server list with the first occurrence of the keyword colored. Each
     * getView call inflates a fresh row from the history row layout and hides its delete icon.
     */
    public class ServerResultAdapter extends BaseAdapter {
        private String keyword;
        private Context context;
        private LayoutInflater inflater;
        private List<GameServerChild> servers;

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public ServerResultAdapter(Context context,
                List<GameServerChild> servers) {
            super();
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.servers = servers;
        }

        @Override
        public int getCount() {
            return servers.size();
        }

        @Override
        public Object getItem(int position) {
            return servers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = inflater.inflate(
                    R.layout.game_search_history_list_item, null);

            TextView textView = (TextView) view.findViewById(R.id.text_view);
            ImageView delImg = (ImageView) view.findViewById(R.id.delete_view);
            delImg.setVisibility(View.GONE);

            String serverName = servers.get(position).getServer_name();

            SpannableStringBuilder builder = null;
            ColorStateList redColors = ColorStateList.valueOf(0xFFFE641E);
            // With an empty or null keyword the plain name is shown; otherwise only the first
            // match is spanned. Example: name "S12 area 12" with keyword "12" gets the span from
            // index 1 to 3. A name without the keyword is shown unmarked.
            if (!TextUtils.isEmpty(keyword)) {
                int length = keyword.length();
                builder = new SpannableStringBuilder(serverName);
                if (serverName.contains(keyword))
                    builder.setSpan(new TextAppearanceSpan(null,
                            Typeface.NORMAL, 0, redColors, null),
                            serverName.indexOf(keyword),
                            serverName.indexOf(keyword) + length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                textView.setText(builder);
            } else {
                textView.setText(serverName);
            }
            return view;
        }
    }
}
