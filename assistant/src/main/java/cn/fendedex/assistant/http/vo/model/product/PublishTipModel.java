package cn.fendedex.assistant.http.vo.model.product;

import java.io.Serializable;

/**
 * The publish pre-check: whether the goods may be published, and the tip to show first.
 */
public class PublishTipModel implements Serializable {

    private boolean ok;
    private String tip;

    public boolean isOk() {
        return ok;
    }

    public String getTip() {
        return tip;
    }
}
