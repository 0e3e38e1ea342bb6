/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect; not served). There is no
 * QQ app here: the stand-in plays it and accepts a share at once. Own code, called members only.
 */
package com.tencent.tauth;

public class UiError {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
