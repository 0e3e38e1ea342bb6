/*
 * Decodes the response body with Gson into the type argument T that the concrete subclass gives
 * JsonResponseHandler, and reports outcomes through the two abstract callbacks. A missing body
 * becomes ERROR_NO_DATA, and a decode failure or null result becomes ERROR_PARSE_FAILED. Network
 * failures pass their status code through, with headers and body dropped.
 */
package com.lanvelor.ioc.http;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import tutu.Logger;

public abstract class JsonResponseHandler<T> implements HttpClient.ResponseListener {

    public static final int ERROR_PARSE_FAILED = -1010;

    public static final int ERROR_NO_DATA = -1011;

    @Override
    public void onSuccess(int statusCode, Map<String, String> headers, byte[] data) {
        String result = data == null ? null : new String(data);
        if (result == null) {
            onFailure(ERROR_NO_DATA, null);
            Logger.error("JsonHandler", "get response success but data null %d", statusCode);
        } else {
            Gson gson = new Gson();
            T obj;
            try {
                // getResponseType runs inside the try, so a missing type argument also ends as
                // ERROR_PARSE_FAILED instead of escaping.
                obj = gson.fromJson(result, getResponseType(this.getClass()));
            } catch (Exception e) {
                onFailure(ERROR_PARSE_FAILED, e);
                return;
            }
            if (obj != null)
                onSuccess(statusCode, obj);
            else
                onFailure(ERROR_PARSE_FAILED, null);
        }
    }

    @Override
    public void onFailure(int statusCode, Map<String, String> headers, byte[] data, Throwable error) {
        onFailure(statusCode, error);
    }

    /**
     * 处理网络请求成功, 并找到网络数据时的回调
     *
     * @param statusCode 状态码
     * @param response   返回的网络数据
     */
    public abstract void onSuccess(int statusCode, T response);

    /**
     * 网络请求失败, 或者未找到网络数据
     *
     * @param statusCode 错误码
     * @param error      发生的错误
     */
    public abstract void onFailure(int statusCode, Throwable error);

    /**
     * For new JsonResponseHandler<User>(){}, the generic superclass is JsonResponseHandler<User>,
     * which gives User; a class whose direct superclass is not parameterized, such as a subclass
     * of a concrete handler, throws "Missing type parameter."
     */
    private Type getResponseType(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();

        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        ParameterizedType parameterizedType = (ParameterizedType) superclass;

        if (parameterizedType.getRawType().equals(JsonResponseHandler.class)) {
            return $Gson$Types.canonicalize(parameterizedType.getActualTypeArguments()[0]);
        } else {
            return getResponseType(subclass.getSuperclass());
        }
    }
}
