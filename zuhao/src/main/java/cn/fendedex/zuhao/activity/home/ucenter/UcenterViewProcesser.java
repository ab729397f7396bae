package cn.fendedex.zuhao.activity.home.ucenter;

import cn.fendedex.zuhao.activity.home.adapter.DataItem;
import cn.fendedex.zuhao.vo.model.home.UcenterModel;

import java.util.List;

/**
 * 根据个人中心数据和买家/卖家模式构造列表行
 */
public class UcenterViewProcesser {

    List<DataItem> datas;

    public UcenterViewProcesser(List<DataItem> datas) {
        this.datas = datas;
    }

    /**
     * A null model (no load yet) keeps the rows as they are. Buyer mode shows the buyer order row,
     * seller mode the seller row; the other rows are shared.
     */
    public void processViewData(UcenterModel model, boolean sellerMode) {
        if (model == null) return;
        datas.clear();

        add(UcenterAdapter.TYPE_HEADER, model, sellerMode);
        add(UcenterAdapter.TYPE_ORDER_TAB, model, sellerMode);
        add(UcenterAdapter.TYPE_MONEY, model, sellerMode);
        add(sellerMode ? UcenterAdapter.TYPE_ORDER_SELLER : UcenterAdapter.TYPE_ORDER_BUYER, model, sellerMode);
        if (model.services != null) {
            for (int i = 0; i < model.services.size(); i++) {
                add(UcenterAdapter.TYPE_SERVICE, model.services.get(i), sellerMode);
            }
        }
        add(UcenterAdapter.TYPE_LOGOUT, null, sellerMode);
    }

    private void add(int type, Object data, boolean sellerMode) {
        DataItem item = new DataItem();
        item.setType(type);
        item.setData(data);
        item.setSellerMode(sellerMode);
        datas.add(item);
    }
}
