package cn.fendedex.assistant.activity.product;

import android.support.v4.view.ViewPager;

/**
 * On a tab change the hub takes the new tab's type and back listener, and the header moves to where
 * that tab's list left it.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {

	private final GameInfoActivity activity;

	PageChangeListener(GameInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.initPage();
		BaseProductFragment fragment = (BaseProductFragment) activity.fragments.get(position);
		fragment.setTopMargin(activity.headLayout, fragment.scrollOffset);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
