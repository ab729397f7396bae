/*
 * Pager adapter over a list of product tabs that serves pages and their titles by position.
 */
package cn.fendedex.assistant.activity.product;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class GameInfoPagerAdapter extends FragmentPagerAdapter {

	/**
	 * The caller's list, stored as given; positions index straight into it.
	 */
	private ArrayList<Fragment> fragments;

	public GameInfoPagerAdapter(FragmentManager fm,
			ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	public String getFragmentTitle(int position) {
		if (fragments != null && fragments.get(position) != null) {
			// Titles come from getTitle, so every page must be a BaseProductFragment; any other
			// Fragment type here throws ClassCastException.
			return ((BaseProductFragment) fragments.get(position)).getTitle();
		}
		return "";
	}

	@Override
	public Fragment getItem(int position) {
		return fragments != null ? fragments.get(position) : null;
	}

	@Override
	public int getCount() {
		return fragments != null ? fragments.size() : 0;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return getFragmentTitle(position);
	}

}
