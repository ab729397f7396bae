/*
 * Shows the games passed in through the serializable data extra as a list, followed by one extra
 * row of a second type. A title button opens Game8868Activity. Rows are built as ViewDataItem
 * objects in the list the GameAdapter already holds, and then the adapter is told to redraw.
 */
package cn.fendedex.assistant.activity.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.game.adapter.GameAdapter;
import cn.fendedex.assistant.entity.ViewDataItem;
import cn.fendedex.assistant.http.vo.model.other.HomepageModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DownLocalSzGameActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private TextView titleView;
	private Button moreButton;
	private ImageButton kefuButton;
	private ListView listView;
	private List<ViewDataItem> items = new ArrayList<ViewDataItem>();

	private GameAdapter gameAdapter;
	private List<HomepageModel.LocalGame> localGames;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_download_shuizhugame);
		initViews();
		// Must follow initViews, because loadGames attaches the adapter to listView.
		loadGames();
	}

	private void loadGames() {
		localGames = new ArrayList<HomepageModel.LocalGame>();
		// The extra is cast unchecked to a collection of LocalGame and copied into a fresh list.
		localGames.addAll((Collection<HomepageModel.LocalGame>) getIntent().getSerializableExtra("data"));
		gameAdapter = new GameAdapter(this, items);
		listView.setAdapter(gameAdapter);
		// Example: three games give four rows, of types 0, 0, 0 and then the trailing 1. An empty
		// collection yields only the trailing row.
		if (localGames.size() > 0) {
			for (HomepageModel.LocalGame localGame : localGames) {
				ViewDataItem item = new ViewDataItem();
				item.setType(0);
				item.setData(localGame);
				items.add(item);
			}
		}
		ViewDataItem item = new ViewDataItem();
		item.setType(1);
		item.setData("");
		items.add(item);
		// The rows were added after setAdapter, so this call is what makes the list show them.
		gameAdapter.notifyDataSetChanged();
	}

	private void initViews() {
		moreButton = (Button) findViewById(R.id.activity_operation_btn);
		kefuButton = (ImageButton) findViewById(R.id.btn_title_bar_kefu);
		titleView = (TextView) findViewById(R.id.activity_title);
		moreButton.setText(R.string.more_game);
		moreButton.setVisibility(View.VISIBLE);
		moreButton.setOnClickListener(this);
		kefuButton.setVisibility(View.GONE);
		titleView.setText(R.string.game_8868);

		listView = (ListView) findViewById(R.id.lst_datas);
		backButton = (ImageButton) findViewById(R.id.activity_back_btn);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_back_btn:
			finish();
			break;
		case R.id.activity_operation_btn:
			Intent intent = new Intent(this, Game8868Activity.class);
			startActivity(intent);
			break;
		}

	}
}
