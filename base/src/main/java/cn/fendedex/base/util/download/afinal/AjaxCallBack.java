package cn.fendedex.base.util.download.afinal;

/**
 * Download callback of FinalHttp; every method runs on the UI thread.
 */
public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    /**
     * @param count   文件总大小（未知时为-1）
     * @param current 已下载大小
     */
    public void onLoading(long count, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
