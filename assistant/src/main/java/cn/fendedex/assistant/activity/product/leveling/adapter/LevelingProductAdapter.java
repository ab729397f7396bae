/*
 * Uses ProductListAdapter's rows unchanged, with DLDetailActivity as the screen a tapped leveling
 * product opens.
 */
package cn.fendedex.assistant.activity.product.leveling.adapter;

import java.util.List;

import cn.fendedex.assistant.activity.buy.DLDetailActivity;
import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.ProductListAdapter;
import cn.fendedex.assistant.entity.ViewDataItem;

/**
 * The leveling tab's rows; a product opens its leveling detail.
 */
public class LevelingProductAdapter extends ProductListAdapter {

	public LevelingProductAdapter(GameInfoActivity activity, List<ViewDataItem> items) {
		// Only the target class differs from the equipment and first-charge adapters.
		super(activity, items, DLDetailActivity.class);
	}
}
