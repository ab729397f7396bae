/*
 * Product management screen with five GoodsSoldFragment pages in a ViewPager, headed by a tab
 * strip. initData sets the title and back button, reads the initial tab from the "position" extra
 * and builds the pages. Each fragment is constructed with its own index, and that index is also
 * its page position. The fragment uses the index to choose the status it lists. showTab lets
 * callers jump to a page and reload its first page of data.
 */
package cn.fendedex.assistant.activity.publish.manager;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.product.BaseProductActivity;
import cn.fendedex.assistant.activity.product.GameManagerPagerAdapter;
import cn.fendedex.assistant.service.ServiceConfig;
import cn.fendedex.assistant.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class GoodsManagerActivity extends BaseProductActivity implements
		View.OnClickListener {
	
	public static final int TAB_FIRST = 4;
	public static final int TAB_SECOND = 5;

	public ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private GameManagerPagerAdapter pagerAdapter;
	public GoodsSoldFragment pendingFragment;
	private GoodsSoldFragment soldFragment;
	private GoodsSoldFragment offShelfFragment;
	private GoodsSoldFragment reviewFragment;
	private GoodsSoldFragment expiredFragment;
	ArrayList<GoodsSoldFragment> fragments;
	
	private ImageButton askButton;
	
	private int initialTab;//初始指定显示的标签索引
	
	LinearLayout noticeLayout;
	RelativeLayout textLayout;
	TranslateAnimation slideAnimation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_game_manager_info;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		((TextView) findViewById(R.id.activity_title)).setText("商品管理");
		((ImageButton) findViewById(R.id.activity_back_btn)).setOnClickListener(new ManagerBackClickListener(this));
		
		if(getIntent().getExtras()!=null){
			// Without extras, initialTab stays 0, the first page.
			this.initialTab = getIntent().getExtras().getInt("position", 0);
		}

		fragments = new ArrayList<GoodsSoldFragment>();// 管理的Fragment
		initPage();
	}

	@Override
	protected void initListener() {
		
	}

	private void initPage() {

		// The refresh flag is cleared before the pages are built, and each fragment clears it
		// again when its view is set up.
		ServiceConfig.needRefresh = false;
		createFragments();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);

		pagerAdapter = new GameManagerPagerAdapter(getSupportFragmentManager(),fragments);
		// With five fragments the limit is 4, so every page stays alive once created and keeps its
		// list while the user switches tabs.
		viewPager.setOffscreenPageLimit(fragments.size()-1);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);
		tabStrip.setOnPageChangeListener(pageChangeListener);
		
		// ViewPager clamps the index to the pages that exist, so an out-of-range "position" lands
		// on the first or last page.
		viewPager.setCurrentItem(this.initialTab);
		
		// The Y offset starts at -1 times the view's own height and ends at 0, a slide down into
		// place over 800 ms.
		this.slideAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		slideAnimation.setDuration(800);

		noticeLayout = (LinearLayout)findViewById(R.id.ll_fargment_notice);
		textLayout = (RelativeLayout)findViewById(R.id.rl_text);
		
		askButton = (ImageButton)findViewById(R.id.image_ask);
		askButton.setVisibility(View.VISIBLE);
		askButton.setOnClickListener(new AskClickListener(this));
	}

	private void createFragments(){//创建Fragment
		
		// The argument is the fragment's status tab. Indexes 0 to 4 map, in the fragment, to
		// on-shelf, sold, off-shelf, reviewing and all. The add order below must keep index i at
		// page i.
		pendingFragment = new GoodsSoldFragment(0);
		
		soldFragment = new GoodsSoldFragment(1);

		offShelfFragment = new GoodsSoldFragment(2);

		reviewFragment = new GoodsSoldFragment(3);

		
		expiredFragment = new GoodsSoldFragment(4);
 
		fragments.add(pendingFragment);
		fragments.add(soldFragment);
		fragments.add(offShelfFragment);
		fragments.add(reviewFragment);
	
		fragments.add(expiredFragment);

	}

	ViewPager.OnPageChangeListener pageChangeListener = new ManagerPageChangeListener(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the view with id view hides the notice layout; other ids are ignored.
		case R.id.view:
			noticeLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * 显示指定索引标签
	 */
	public void showTab(int tab){
		// tab must be 0 to 4, or fragments.get throws. Setting startNo to 1 before loadDataDelayed
		// makes the delayed load fetch the first page.
		this.viewPager.setCurrentItem(tab);
		this.fragments.get(tab).startNo = 1;
		this.fragments.get(tab).loadDataDelayed();//加载数据
	}
}
