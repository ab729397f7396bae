/*
 * Offers five fixed price ranges as an option list and passes a pick to the listener. It makes no
 * request, so the result callback is empty.
 */
package cn.fendedex.assistant.activity.product.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import cn.fendedex.assistant.activity.product.OptionListFragment;

/**
 * The account tab's price panel. The value of a range: "-1" none, "30" below 30, "300" above 300,
 * else "min,max".
 */
public class GamePriceSectionFragment extends OptionListFragment {

	private PriceSelectListener listener;

	public void setListener(PriceSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The two lists are parallel: the id at each index is the value sent for the name at the
		// same index.
		show(Arrays.asList("-1", "30", "30,100", "100,300", "300"),
				Arrays.asList("不限", "30元以下", "30-100元", "100-300元", "300元以上"));
		return view;
	}

	@Override
	protected void onPicked(String id, String name) {
		if (listener != null) {
			// The name goes first and the value second, matching the interface. For example,
			// picking "30-100元" sends content "30-100元" and value "30,100".
			listener.onPriceSelected(name, id);
		}
	}

	@Override
	protected void onSpaceTapped() {
		if (listener != null) {
			listener.hideAllPanels();
		}
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
	}

	public interface PriceSelectListener {
		void onPriceSelected(String content, String value);

		void hideAllPanels();
	}
}
