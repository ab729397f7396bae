package cn.fendedex.stubs.server;

/**
 * Part of the stand-in for the apps' backend (see StubServer).
 * One backend method. The value returned becomes the reply's "data" (through Gson); an ApiError
 * becomes its code and msg.
 */
public interface Api {

    Object call(Call call) throws Exception;
}
