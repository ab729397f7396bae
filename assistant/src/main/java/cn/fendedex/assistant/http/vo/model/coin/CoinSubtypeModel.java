package cn.fendedex.assistant.http.vo.model.coin;

/**
 * A coin type: the official range of coins a yuan may buy (0: no bound).
 */
public class CoinSubtypeModel {

    private String id;
    private String name;
    private double min_price;
    private double max_price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getMin_price() {
        return min_price;
    }

    public double getMax_price() {
        return max_price;
    }
}
