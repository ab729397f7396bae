/*
 * Shows the current user's MyScModel entries in a list, loading them with one GameDetailRequest
 * sent from initViews with a MyScParam that carries the session uid. The response arrives through
 * this activity's ResponseCallback methods. A non-empty list is appended to models, which
 * MyScAdapter reads, and an empty or null list swaps the list for the no-data layout. A loading
 * indicator is shown before the request and is dismissed in every callback. Tapping the not-found
 * text opens GameListActivity.
 */
package cn.fendedex.assistant.activity.product;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.game.GameListActivity;
import cn.fendedex.assistant.http.request.GameDetailRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.MyScModel;
import cn.fendedex.assistant.http.vo.param.product.MyScParam;
import cn.fendedex.assistant.util.UserSession;
import cn.fendedex.assistant.widget.MyListView;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshMyListView;

import java.util.ArrayList;
import java.util.List;

public class MyScActivity extends BaseActivity implements View.OnClickListener,
        ResponseCallback {

    private ImageButton backButton;
    private TextView titleView;
    private ImageButton kefuButton;
    private GameDetailRequest request;

    private MyListView listView;
    private PullToRefreshMyListView pullListView;
    private MyScAdapter adapter;
    private LinearLayout noDataLayout;
    private TextView notFoundView;

    /**
     * Same list instance given to MyScAdapter in initViews, so rows added in onSuccess appear
     * after notifyDataSetChanged; results are appended to it rather than replacing it.
     */
    List<MyScModel> models = new ArrayList<MyScModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sc);
        initViews();
    }

    private void initViews() {
        backButton = (ImageButton) this.findViewById(R.id.activity_back_btn);
        titleView = (TextView) this.findViewById(R.id.activity_title);
        kefuButton = (ImageButton) this.findViewById(R.id.btn_title_bar_kefu);
        kefuButton.setVisibility(View.GONE);
        titleView.setText(R.string.kuaisushoudaichong);
        backButton.setOnClickListener(this);

        notFoundView = (TextView) this.findViewById(R.id.txt_not_found);
        notFoundView.setOnClickListener(this);

        pullListView = (PullToRefreshMyListView) findViewById(R.id.lst_my_sc);
        noDataLayout = (LinearLayout) this.findViewById(R.id.layout_no_data);
        // Mode DISABLED turns off pull-to-refresh gestures for this list.
        pullListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = pullListView.getRefreshableView();
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new MyScAdapter(this, models);
        listView.setAdapter(adapter);

        MyScParam param = new MyScParam();
        param.setUid(UserSession.getUid());

        // Shown before the request goes out; onSuccess, onError and onFinish each call
        // destroyLoading, so whichever callback arrives hides it.
        this.showLoading();
        request = new GameDetailRequest(this);
        request.send(param);
        pullListView.setOnRefreshListener(new MyScRefreshListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.activity_back_btn:
            this.finish();
            break;
        case R.id.txt_not_found:
            Intent intent = new Intent();
            intent.setClass(this, GameListActivity.class);
            // GameListActivity receives the "type" extra as the integer 2.
            intent.putExtra("type", 2);
            this.startActivity(intent);
            break;

        }
    }

    @Override
    public void onFinish(int statusCode, Object... params) {
        this.destroyLoading();
    }

    @Override
    public void onSuccess(int statusCode, Object data, Object... params)
            throws Exception {
        this.destroyLoading();
        switch (statusCode) {
        // Only this status code is handled; a success with any other code only hides the loading
        // indicator.
        case 354456684:
            List<MyScModel> lst = (List<MyScModel>) data;
            // Null and empty results are treated alike: the no-data layout is shown, the list is
            // hidden and models stays unchanged.
            if (lst != null && lst.size() > 0) {
                models.addAll(lst);
                adapter.notifyDataSetChanged();
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
                pullListView.setVisibility(View.GONE);
            }
            break;
        }
    }

    @Override
    public void onError(int statusCode, Exception error, Object... params) {
        this.destroyLoading();
        // The exception's message is shown as a toast, and nothing is retried.
        AppUtil.showToast(error.getMessage());
    }
}
