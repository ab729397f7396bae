/*
 * Builds the filter options from a ProductFilterModel and maps each pick back to a
 * ProductListFilter. It uses the model cached in GameListCache when there is one and requests it
 * otherwise. filters runs parallel to the shown ids, with null for "不限" at index 0, and is rebuilt
 * on every result.
 */
package cn.fendedex.assistant.activity.product.account.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.activity.product.OptionListFragment;
import cn.fendedex.assistant.entity.product.ProductListFilter;
import cn.fendedex.assistant.http.request.GameDetailRequest;
import cn.fendedex.assistant.http.vo.model.product.ProductFilterModel;
import cn.fendedex.assistant.util.GameListCache;

/**
 * The account tab's filter panel: "不限", then each item of the goods attributes sellers set when
 * publishing (kept by the start, else loaded here). An item picked filters the goods by it.
 */
public class GoodsPublicFilterFragment extends OptionListFragment {

	private FilterSelectListener listener;
	private final List<ProductListFilter> filters = new ArrayList<ProductListFilter>();

	public void setListener(FilterSelectListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ProductFilterModel model = GameListCache.getProductFilter();
		if (model != null) {
			// Feeding the cached model straight into onSuccess shows the options at once, with no
			// request and no loading state.
			onSuccess(0, model);
		} else {
			loading();
			new GameDetailRequest(this).load();
		}
		return view;
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		List<String> itemIds = new ArrayList<String>();
		List<String> itemNames = new ArrayList<String>();
		filters.clear();
		itemIds.add("-1");
		itemNames.add("不限");
		// The null pairs with "不限", so onPicked sends an empty filter list for it.
		filters.add(null);
		for (ProductFilterModel.ProductFilter attribute : ((ProductFilterModel) model).getFilter_list()) {
			for (ProductFilterModel.ProductFilter.Item item : attribute.getItem_list()) {
				ProductListFilter filter = new ProductListFilter();
				filter.setKey(attribute.getKey());
				filter.setValue(item.getValue());
				// Each option's id is the attribute key and the item value joined by "=", one
				// option per item across all attributes. For example, an attribute with key k and
				// items a and b adds "k=a" and "k=b".
				itemIds.add(attribute.getKey() + "=" + item.getValue());
				itemNames.add(attribute.getName() + "：" + item.getName());
				filters.add(filter);
			}
		}
		show(itemIds, itemNames);
	}

	@Override
	protected void onPicked(String id, String name) {
		List<ProductListFilter> picked = new ArrayList<ProductListFilter>();
		// The index of id in ids picks the filter at the same index. This holds only while ids
		// lists the ids in the order they were given to show.
		ProductListFilter filter = filters.get(ids.indexOf(id));
		if (filter != null) {
			picked.add(filter);
		}
		if (listener != null) {
			listener.onFilterSelected(name, picked);
		}
	}

	@Override
	protected void onSpaceTapped() {
		if (listener != null) {
			listener.hideAllPanels();
		}
	}

	public interface FilterSelectListener {
		void onFilterSelected(String content, List<ProductListFilter> productFilters);

		void hideAllPanels();
	}
}
