package cn.fendedex.assistant.activity.product.gift;

import cn.fendedex.assistant.activity.product.BaseProductFragment;

/**
 * A tab of the user's gifts on the my-gifts screen: its title and its loading, as a hub tab has.
 */
public abstract class BaseGiftPackageFragment extends BaseProductFragment {
}
