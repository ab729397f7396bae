/*
 * Fills the fragment's sellInfos with the user's sell infos from the response, then calls reload
 * so the sell list is drawn again with them.
 */
package cn.fendedex.assistant.activity.homepage;

import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.assistant.http.vo.model.product.MyProductSellInfoModel;

/**
 * The user's goods on sale, shown atop the sell list.
 */
class SellInfoResponseListener implements ResponseCallback {

    private final HomePageSellFragment fragment;

    SellInfoResponseListener(HomePageSellFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int requestCode, Object model, Object... params) {
        fragment.sellInfos.clear();
        // A null sell_infos leaves the list empty after the clear.
        if (((MyProductSellInfoModel) model).sell_infos != null) {
            fragment.sellInfos.addAll(((MyProductSellInfoModel) model).sell_infos);
        }
        fragment.reload();
    }

    @Override
    public void onError(int requestCode, Exception e, Object... params) {
    }

    @Override
    public void onFinish(int requestCode, Object... params) {
        // On finish the list is emptied and the sell list reloaded without sell info.
        fragment.sellInfos.clear();
        fragment.reload();
    }
}
