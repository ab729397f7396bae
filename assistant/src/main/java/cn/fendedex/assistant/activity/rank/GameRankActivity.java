/*
 * Hosts a tabbed pager of game rankings. onCreate reads the rank id and position extras, shows
 * loading and requests the rank names, whose reply goes to RankNamesListener rather than to this
 * activity. initViews then builds the pager adapter over the fragments list and links the tab
 * strip to the pager. Because of that, fragments and currentPosition must be filled before
 * initViews runs.
 */
package cn.fendedex.assistant.activity.rank;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.product.GameInfoPagerAdapter;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.assistant.http.vo.model.rank.RankNamesModel;
import cn.fendedex.assistant.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class GameRankActivity extends BaseActivity {

	public ViewPager viewPager;
	/**
	 * Package-visible; each is -1 when its extra is absent.
	 */
	int rankId, position;
	private PagerSlidingTabStrip tabStrip;
	private GameInfoPagerAdapter pagerAdapter;
	ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	int currentPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_rank);
		setTitle("游戏榜单");
		rankId = getIntent().getIntExtra("id", -1);
		position = getIntent().getIntExtra("pos", -1);
		showLoading();
		loadRankNames();
	}

	private void loadRankNames() {
		ApiRequest apiRequest = new ApiRequest(new RankNamesListener(this));
		apiRequest.request(ApiRequest.DEFAULT_REQUEST_CODE, "game.get_rank_names",
				new BaseParam(), RankNamesModel.class);
	}

	final void initViews() {
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pagerAdapter = new GameInfoPagerAdapter(getSupportFragmentManager(),
				fragments);

		// A limit of size - 1 keeps every page alive at once; with 5 rank tabs the limit is 4.
		viewPager.setOffscreenPageLimit(fragments.size() - 1);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		// Opens the page held in currentPosition, which starts at 0.
		viewPager.setCurrentItem(currentPosition);
	}
}
