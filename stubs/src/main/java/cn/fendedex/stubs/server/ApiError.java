package cn.fendedex.stubs.server;

/**
 * Part of the stand-in for the apps' backend (see StubServer).
 * A failed call: the server answers {"code": code, "msg": msg}. Codes 500-599 tell the apps that the
 * token has expired.
 */
public class ApiError extends Exception {

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
