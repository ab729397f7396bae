/*
 * Adds the equipment tab's subtype panel on top of SubtypePanelFragment and forwards its two
 * events to one listener: a picked subtype goes to onSubtypeSelected, and a tap on the empty space
 * goes to hideAllPanels.
 */
package cn.fendedex.assistant.activity.product.equipment.fragment;

import cn.fendedex.assistant.activity.product.GameInfoActivity;
import cn.fendedex.assistant.activity.product.SubtypePanelFragment;

/**
 * The equipment tab's subtype panel: "全部" (-1), then the hub game's equipment subtypes (type
 * "2") that have goods.
 */
public class EquipTypeFragment extends SubtypePanelFragment {

	private EquipTypeListener listener;

	public void setOnTypeSelectedListener(EquipTypeListener listener) {
		this.listener = listener;
	}

	public void refresh() {
		// Needs the fragment to be attached, because getActivity() is null before that, and the
		// host must be a GameInfoActivity for the cast to hold.
		loadSubtypes(((GameInfoActivity) getActivity()).gameId, "2");
	}

	@Override
	protected void onPicked(String id, String name) {
		// Picks and taps made before setOnTypeSelectedListener is called are dropped, not queued.
		if (listener != null) {
			listener.onSubtypeSelected(id, name);
		}
	}

	@Override
	protected void onSpaceTapped() {
		if (listener != null) {
			listener.hideAllPanels();
		}
	}

	public interface EquipTypeListener {
		void onSubtypeSelected(String id, String name);

		void hideAllPanels();
	}
}
