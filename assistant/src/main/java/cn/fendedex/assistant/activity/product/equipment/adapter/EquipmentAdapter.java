/*
 * Uses ProductListAdapter's row building unchanged; the only thing it sets is the detail screen a
 * product row opens.
 */
package cn.fendedex.assistant.activity.product.equipment.adapter;

import java.util.List;

import cn.fendedex.assistant.activity.buy.EquipDetailActivity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.ProductListAdapter;
import cn.fendedex.assistant.entity.ViewDataItem;

/**
 * The equipment tab's rows; a product opens its equipment detail.
 */
public class EquipmentAdapter extends ProductListAdapter {

	public EquipmentAdapter(GameInfoActivity activity, List<ViewDataItem> items) {
		// EquipDetailActivity is the target class; the leveling and first-charge adapters pass
		// their own classes here instead.
		super(activity, items, EquipDetailActivity.class);
	}
}
