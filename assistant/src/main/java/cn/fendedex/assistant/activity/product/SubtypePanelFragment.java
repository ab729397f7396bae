/*
 * Fills an option panel with a game's subtypes. loadSubtypes remembers the kind, shows the loading
 * mark and asks the server. onSuccess then takes the matching list from the reply and shows it
 * behind a leading -1 entry.
 */
package cn.fendedex.assistant.activity.product;

import java.util.ArrayList;
import java.util.List;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.http.vo.model.product.ProductSubtypeModel;
import cn.fendedex.assistant.http.vo.param.product.ProductSubtypeRequestParam;

/**
 * A subtype panel (channel, equipment type): "全部" (-1), then the game's subtypes of a kind of
 * goods that have goods.
 */
public abstract class SubtypePanelFragment extends OptionListFragment {

	/**
	 * Holds the kind of the last request; onSuccess reads it to choose which list of the reply to
	 * use.
	 */
	private String type;

	/** the subtypes of the kind of goods ("2" equipment, "3" accounts, "4" first-charge accounts) */
	protected void loadSubtypes(String gameId, String type) {
		this.type = type;
		loading();
		ProductSubtypeRequestParam param = new ProductSubtypeRequestParam();
		param.setPackage_code("");
		param.setGame_id(gameId);
		param.setType(type);
		request.request("product.get_product_subtype", param, ProductSubtypeModel.class);
	}

	@Override
	public void onSuccess(int requestCode, Object model, Object... params) {
		ProductSubtypeModel subtypes = (ProductSubtypeModel) model;
		// Any kind other than "2" or "3" falls through to the sch list; for example, type "4"
		// reads getSch().
		List<ProductSubtypeModel.SubtypeInfo> list = "2".equals(type) ? subtypes.getEquip()
				: "3".equals(type) ? subtypes.getAccount() : subtypes.getSch();
		List<String> subtypeIds = new ArrayList<String>();
		List<String> subtypeNames = new ArrayList<String>();
		subtypeIds.add("-1");
		subtypeNames.add(getString(R.string.quanbu));
		// A missing list leaves only the -1 entry. Subtypes whose product count is zero are left
		// out.
		for (ProductSubtypeModel.SubtypeInfo subtype : list != null ? list : new ArrayList<ProductSubtypeModel.SubtypeInfo>()) {
			if (subtype.getProduct_count() > 0) {
				subtypeIds.add(subtype.getId());
				subtypeNames.add(subtype.getName());
			}
		}
		show(subtypeIds, subtypeNames);
	}
}
