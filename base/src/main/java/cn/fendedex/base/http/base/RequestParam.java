package cn.fendedex.base.http.base;

/**
 * The request body {"path": method, "param": {...}} that HttpWorker posts.
 */
public class RequestParam {
    //接口方法名
    private String path;
    //接口参数
    private BaseParam param;

    public RequestParam(String path, BaseParam param) {
        this.path = path;
        this.param = param;
    }
}
