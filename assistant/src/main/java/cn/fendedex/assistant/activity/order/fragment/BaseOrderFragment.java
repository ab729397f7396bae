/*
 * Abstract base for order list tabs: each subclass supplies a tab title and a loadData step, and
 * carries an order type id set through setOrderTypeId.
 */
package cn.fendedex.assistant.activity.order.fragment;

import cn.fendedex.assistant.activity.BaseFragment;

public abstract class BaseOrderFragment extends BaseFragment {

	private int orderTypeId;

	public abstract String getTitle();
	
	public abstract void loadData();

	public int getOrderTypeId() {
		return orderTypeId;
	}

	public void setOrderTypeId(int orderTypeId) {
		this.orderTypeId = orderTypeId;
	}
	
}
