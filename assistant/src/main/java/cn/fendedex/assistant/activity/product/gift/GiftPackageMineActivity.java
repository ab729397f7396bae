/*
 * Shows the user's taken and reserved gifts as two ViewPager pages tied to a tab strip. The
 * reserved page's title gets a count only after setReservedCount is called. Until then
 * reservedCount stays -1 and no count is shown.
 */
package cn.fendedex.assistant.activity.product.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.BaseActivity;
import cn.fendedex.assistant.activity.product.GameInfoPagerAdapter;
import cn.fendedex.assistant.widget.PagerSlidingTabStrip;

/**
 * My gifts: the gifts taken and the gifts reserved, one tab each; the reserved tab's title carries
 * their count.
 */
public class GiftPackageMineActivity extends BaseActivity {

	private PagerSlidingTabStrip tabStrip;
	/**
	 * -1 means the count is not known yet; any value of 0 or more is shown, so zero reserved gifts
	 * still reads as （0）.
	 */
	private int reservedCount = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_mine);
		setTitle("我的礼包");
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new GiftPackageTakenFragment());
		fragments.add(new GiftPackageWaitFragment());
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(new GameInfoPagerAdapter(getSupportFragmentManager(), fragments) {
			@Override
			public CharSequence getPageTitle(int position) {
				// For example, with reservedCount 3 the second title gets （3） appended; position 0
				// never gets a count.
				return super.getPageTitle(position) + (position == 1 && reservedCount >= 0 ? "（" + reservedCount + "）" : "");
			}
		});
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setViewPager(viewPager);
	}

	/**
	 * Must run after onCreate, because tabStrip is null before that; notifyDataSetChanged makes
	 * the strip ask for the titles again.
	 */
	public void setReservedCount(int count) {
		reservedCount = count;
		tabStrip.notifyDataSetChanged();
	}
}
