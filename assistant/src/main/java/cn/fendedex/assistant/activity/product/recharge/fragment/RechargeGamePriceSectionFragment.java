package cn.fendedex.assistant.activity.product.recharge.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import cn.fendedex.assistant.activity.product.OptionListFragment;

/**
 * The price panel of the first-charge and equipment tabs: the sorts ("0" none, "1"/"2" price up or
 * down, "3"/"4" deal rate up or down), then the price ranges ("-1" none, "30" below 30, "500"
 * above 500, else "min,max"). It starts at price up, as the tabs do.
 */
public class RechargeGamePriceSectionFragment extends OptionListFragment {

	private PriceSectionListener listener;

	public void setListener(PriceSectionListener listener) {
		this.listener = listener;
	}

	/** back to the tabs' default, price up */
	public void reset() {
		setSelectedId("1");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		show(Arrays.asList("0", "1", "2", "3", "4", "-1", "30", "30,100", "100,500", "500"),
				Arrays.asList("默认排序", "价格从低到高", "价格从高到低", "成交率从低到高", "成交率从高到低",
						"价格不限", "30元以下", "30-100元", "100-500元", "500元以上"));
		reset();
		return view;
	}

	@Override
	protected void onPicked(String id, String name) {
		if (listener != null) {
			listener.onPriceSelected(name, id);
		}
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
	}

	public interface PriceSectionListener {
		void onPriceSelected(String text, String value);
	}
}
