package cn.fendedex.assistant.http.vo.param.product;

/**
 * Whether a product put on sale again needs a review first, and the fee a sale of it costs.
 */
public class ProductVerifyModel {

    private boolean need_auth;
    private double fee;

    public boolean isNeed_auth() {
        return need_auth;
    }

    public double getFee() {
        return fee;
    }
}
