// Stand-in for the QQ connect SDK (com.tencent.tauth), which no registry serves.
package com.tencent.tauth;

/**
 * The result of a QQ call: onComplete gets the JSONObject answer.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
