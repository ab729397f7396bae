package cn.fendedex.assistant.http.vo.model.coin;

import java.util.List;

/**
 * The coin types of a game.
 */
public class CoinSubtypeListModel {

    private List<CoinSubtypeModel> coin;

    public List<CoinSubtypeModel> getCoin() {
        return coin;
    }
}
