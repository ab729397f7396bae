/*
 * Pager adapter over goods-sold tabs. Pages come from the given list by position, and each title
 * is chosen by position alone through the TAB_ constants, read from string resources through the
 * application context.
 */
package cn.fendedex.assistant.activity.product;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.activity.publish.manager.GoodsSoldFragment;
import cn.fendedex.assistant.common.FendedexApplication;

import java.util.ArrayList;

public class GameManagerPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Fixed tab order for titles. The list passed in must hold its fragments in this order, since
	 * getPageTitle never looks at the fragment itself.
	 */
	private final static int TAB_ON_SHELF = 0;
	private final static int TAB_SOLD = 1;
	private final static int TAB_OFF_SHELF = 2;
	private final static int TAB_REVIEWING = 3;
	private final static int TAB_ALL = 4;
	private ArrayList<GoodsSoldFragment> goodsFragments;

	public GameManagerPagerAdapter(FragmentManager fm,
			ArrayList<GoodsSoldFragment> goodsFragments) {
		super(fm);
		this.goodsFragments = goodsFragments;
	}

	@Override
	public Fragment getItem(int position) {
		return goodsFragments != null ? goodsFragments.get(position) : null;
	}

	@Override
	public int getCount() {
		return goodsFragments != null ? goodsFragments.size() : 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if (goodsFragments != null && goodsFragments.get(position) != null) {
			String title = "";
			// Positions past TAB_ALL match no case and get an empty title; a null fragment at any
			// position also gives an empty title.
			switch (position) {
			case TAB_ON_SHELF:
				title = FendedexApplication.getContext().getString(
						R.string.zaishouzhong);
				break;
			case TAB_SOLD:
				title = FendedexApplication.getContext().getString(
						R.string.yishouchu);
				break;
			case TAB_OFF_SHELF:
				title = FendedexApplication.getContext().getString(
						R.string.yixiajia);
				break;
			case TAB_REVIEWING:
				title = FendedexApplication.getContext().getString(
						R.string.shenhezhong);
				break;
			case TAB_ALL:
				title = FendedexApplication.getContext().getString(
						R.string.quanbushangpin);
				break;
			}
			return title;
		}
		return "";
	}

}
