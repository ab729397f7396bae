package cn.fendedex.assistant.http.vo.model.product;

/**
 * What the platform charges on a sale: a rate of the price (percent), with a minimum and a discount (percent of the fee; 100: none).
 */
public class TradeCostModel {

    private double rate;
    private double min_fee;
    private double discount;

    public double getRate() {
        return rate;
    }

    public double getMin_fee() {
        return min_fee;
    }

    public double getDiscount() {
        return discount;
    }
}
