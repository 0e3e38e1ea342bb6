/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect; not served). There is no
 * QQ app here: the stand-in plays it and accepts a share at once. Own code, called members only.
 */
package com.tencent.tauth;

/** The outcome of a QQ request. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
