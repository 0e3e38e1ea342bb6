/*
 * Turns the body into a String using the platform default charset and drops the headers, passing
 * both outcomes to two simpler abstract callbacks. Unlike JsonResponseHandler, a missing body
 * still goes to onSuccess, as null.
 */
package com.lanvelor.ioc.http;

import java.util.Map;

/**
 * 网络访问结果的处理接口
 */
public abstract class StringResponseHandler implements HttpClient.ResponseListener {

    /**
     * 处理网络请求成功, 并找到网络数据时的回调
     *
     * @param statusCode 状态码
     * @param response   返回的网络数据
     */
    public abstract void onSuccess(int statusCode, String response);

    /**
     * 网络请求失败, 或者未找到网络数据
     *
     * @param statusCode 错误码
     * @param error      发生的错误
     */
    public abstract void onFailure(int statusCode, Throwable error);

    @Override
    public void onSuccess(int statusCode, Map<String, String> headers, byte[] data) {
        this.onSuccess(statusCode, data == null ? null : new String(data));
    }

    @Override
    public void onFailure(int statusCode, Map<String, String> headers, byte[] data, Throwable error) {
        this.onFailure(statusCode, error);
    }
}
