package cn.fendedex.base.http.base;

/**
 * Root of every request param: Gson writes the subclass fields next to the client and login info
 * that each request carries.
 */
public class BaseParam {
    //客户端信息
    private ClientParam client = new ClientParam();
    //登录信息
    private ExtInfo ext = new ExtInfo();
}
