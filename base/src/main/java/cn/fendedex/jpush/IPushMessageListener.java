package cn.fendedex.jpush;

/**
 * The app's handler of a pushed custom message; the push module hands it the message JSON.
 */
public interface IPushMessageListener {

    void onProcess(String msgContent) throws Exception;
}
