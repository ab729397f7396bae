/*
 * Holds the result fields of a product publish: whether it succeeded, the new product id, whether
 * verification or auth is still needed, and a delay message plus help URL and help text.
 */
package cn.fendedex.assistant.http.vo.model.product;

import cn.fendedex.assistant.http.base.BaseModel;

public class ProductPublishModel extends BaseModel {

    private boolean need_verify;
    private boolean ok;
    private String product_id;
    private boolean need_auth;
    private String delay_msg;
    private String publish_help_url;
    private String publish_help_msg;

    public boolean isNeed_verify() {
        return need_verify;
    }

    public void setNeed_verify(boolean need_verify) {
        this.need_verify = need_verify;
    }

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    /**
     * need_auth and the three string fields after it have getters only; nothing in this class
     * assigns them.
     */
    public boolean isNeed_auth() {
        return need_auth;
    }

    public String getDelay_msg() {
        return delay_msg;
    }

    public String getPublish_help_url() {
        return publish_help_url;
    }

    public String getPublish_help_msg() {
        return publish_help_msg;
    }
}
