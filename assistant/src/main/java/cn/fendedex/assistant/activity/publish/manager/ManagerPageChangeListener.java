package cn.fendedex.assistant.activity.publish.manager;

import android.support.v4.view.ViewPager;

import cn.fendedex.assistant.service.ServiceConfig;

/**
 * A tab of my listings shown: reloaded from its first page when listings changed meanwhile.
 */
class ManagerPageChangeListener implements ViewPager.OnPageChangeListener {

	private final GoodsManagerActivity activity;

	ManagerPageChangeListener(GoodsManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		if (ServiceConfig.needRefresh) {
			ServiceConfig.needRefresh = false;
			activity.showTab(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
