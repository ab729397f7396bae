package cn.fendedex.assistant.activity.product;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fendedex.assistant.activity.BaseFragment;

public abstract class BaseProductFragment extends BaseFragment {

	private int productType;
	
	public int scrollOffset = 0;
	
	public int scrollState = 0;

	public abstract String getTitle();
	
	public abstract void loadData();
	

	public int getProductType() {
		return productType;
	}

	public void setProductType(int productType) {
		this.productType = productType;
	}
	
	/**
	 * The layout's parent must be a RelativeLayout, or the cast throws. The second argument
	 * becomes the top margin, and the other three margins are set to zero.
	 */
	public void setTopMargin(LinearLayout layout, int left) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout.getLayoutParams();
		params.setMargins(0, left, 0, 0);
		layout.setLayoutParams(params);
	}
	
}
