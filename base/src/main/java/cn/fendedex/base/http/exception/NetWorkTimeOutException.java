package cn.fendedex.base.http.exception;

/**
 * 网络请求超时
 * 
 */
public class NetWorkTimeOutException extends AssistantException {
}
