package cn.fendedex.assistant.activity.product;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.widget.pulltorefresh.library.PullToRefreshBase;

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

	/**
	 * Moves the hub's header and the tab's filter bar with the list: while the header spacer (row 0)
	 * shows they go up with it, once it has left the screen the header sits above the screen and the
	 * filter bar at the top. The back-to-top button shows from the page size on. Returns whether the
	 * next page is due: the list nears its end and may have more pages.
	 */
	public boolean followList(LinearLayout headLayout, View headerRow, LinearLayout topLayout, View upView,
			PullToRefreshBase<?> list, int pageSize, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		int height = headLayout.getHeight();
		if (firstVisibleItem > 0) {
			scrollOffset = -height;
		} else {
			scrollOffset = headerRow != null ? Math.min(0, headerRow.getTop()) : 0;
		}
		scrollState = height + scrollOffset;
		setTopMargin(headLayout, scrollOffset);
		setTopMargin(topLayout, scrollState);
		upView.setVisibility(firstVisibleItem + visibleItemCount >= pageSize ? View.VISIBLE : View.GONE);
		return totalItemCount >= pageSize && firstVisibleItem + visibleItemCount >= totalItemCount - 2
				&& list.getMode() == PullToRefreshBase.Mode.PULL_FROM_END;
	}

}
