/*
 * Shows a scrollable placeholder reading "暂无评论". setProductInfo keeps the product and sets the
 * host activity's comment radio to a count of zero.
 */
package cn.fendedex.assistant.activity.product.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fendedex.assistant.AppUtil;
import cn.fendedex.assistant.activity.BaseFragment;
import cn.fendedex.assistant.activity.product.account.GoodsInfoActivity;
import cn.fendedex.assistant.http.vo.model.product.ProductInfoModel;

/**
 * The account detail's comments tab: the buyers' comments on the seller (none kept yet), whose
 * count the comments radio shows.
 */
public class ProductCommentFragment extends BaseFragment {

	private ScrollView scrollView;
	private ProductInfoModel productInfo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		scrollView = new ScrollView(getActivity());
		TextView empty = new TextView(getActivity());
		empty.setText("暂无评论");
		empty.setPadding(AppUtil.dpToPx(12), AppUtil.dpToPx(12), AppUtil.dpToPx(12), AppUtil.dpToPx(12));
		scrollView.addView(empty);
		return scrollView;
	}

	public void setProductInfo(ProductInfoModel productInfo) {
		this.productInfo = productInfo;
		// The instanceof check also fails when the fragment is detached and getActivity returns
		// null, so no call is made then.
		if (getActivity() instanceof GoodsInfoActivity) {
			((GoodsInfoActivity) getActivity()).setCommentText("评论（0）");
		}
	}

	/** shows the first comment */
	public void scrollToComment() {
		if (scrollView != null) {
			// The placeholder is the only child, so scrolling to the top shows it. Before
			// onCreateView the method does nothing.
			scrollView.smoothScrollTo(0, 0);
		}
	}
}
