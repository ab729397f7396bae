package cn.fendedex.assistant.http.vo.model.user;

/**
 * Whether the login token is still valid.
 */
public class CheckTokenModel {

    private boolean ok;

    public boolean isOk() {
        return ok;
    }
}
