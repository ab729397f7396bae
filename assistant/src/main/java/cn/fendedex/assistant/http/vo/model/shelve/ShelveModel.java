package cn.fendedex.assistant.http.vo.model.shelve;

/**
 * The result of putting a product on sale.
 */
public class ShelveModel {

    private boolean ok;
    private String msg;

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
