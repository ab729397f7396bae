package cn.fendedex.assistant.activity.order.fragment;

import cn.fendedex.assistant.http.vo.model.order.OrderGameProTypeModel;

/**
 * Hears the completed-order filters: a game picked (game id "0": all games), a kind of goods
 * picked, or the filters closed.
 */
public interface OrderFilterListener {

	void onGameTypeSelected(OrderGameProTypeModel game);

	void onProTypeSelected(OrderGameProTypeModel.ProType type);

	void onClose();
}
