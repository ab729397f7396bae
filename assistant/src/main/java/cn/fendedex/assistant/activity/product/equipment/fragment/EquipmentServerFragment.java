package cn.fendedex.assistant.activity.product.equipment.fragment;

import cn.fendedex.assistant.activity.product.account.fragment.GameServerAccountFragment;

/**
 * The equipment tab's server panel: the account tab's, loaded for the equipment subtype picked.
 */
public class EquipmentServerFragment extends GameServerAccountFragment {

	public void setOnServerSelectedListener(ServerSelectListener listener) {
		setListener(listener);
	}

	public interface ServerSelectListener extends GameServerAccountFragment.ServerSelectListener {
	}
}
