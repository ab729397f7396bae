/*
 * Pager adapter that serves the given fragments in list order, one tab each.
 */
package cn.fendedex.assistant.activity.order.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.common.FendedexApplication;

/**
 * The tabs of the sold orders, titled by the status each lists.
 */
public class OrderSoldListPagerAdapter extends FragmentPagerAdapter {

	private final ArrayList<OrderSoldListFragment> fragments;

	public OrderSoldListPagerAdapter(FragmentManager fm, ArrayList<OrderSoldListFragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The title comes from the fragment's status: 2, 5 and 6 each have their own text, and any
		// other status, such as -9999, gets the all-orders text.
		int status = fragments.get(position).status;
		return FendedexApplication.getContext().getString(status == 2 ? R.string.dengdaifahuo
				: status == 5 ? R.string.order_state_arbitration
				: status == 6 ? R.string.order_state_success : R.string.quanbudingdan);
	}
}
