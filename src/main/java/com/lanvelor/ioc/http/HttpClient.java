/*
 * Entry point for byte-array HTTP calls built on one shared Volley queue. get, post and put wrap
 * their arguments in an HttpRequest subclass. enqueue adjusts the cache entry according to the
 * caller's cache type and then adds the request. Volley calls back into HttpRequest, which hands
 * delivery to NetworkExecutor, so ResponseListener methods run on its worker threads.
 */
package com.lanvelor.ioc.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lanvelor.ioc.application.IocApplication;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 网络访问类
 */
public final class HttpClient {

    static final NetworkExecutor executor = new NetworkExecutor();
    /**
     * Built when the class loads, using IocApplication.instance, so that instance must exist
     * before any HttpClient method is first called.
     */
    static final RequestQueue requestQueue = Volley.newRequestQueue(IocApplication.instance);

    /**
     * get方式访问网络地址,回复当作普通字节数组返回
     *
     * @param url      地址
     * @param listener 回调
     */
    public static void get(final String url, final ResponseListener listener) {
        get(url, new RequestParams(), listener);
    }

    /**
     * get方式访问网络地址,回复当作普通字节数组返回
     *
     * @param url      地址
     * @param args     参数
     * @param listener 回调
     */
    public static void get(final String url, final RequestParams args, final ResponseListener listener) {
        enqueue(new HttpRequest(Request.Method.GET, url, args, listener), args);
    }

    /**
     * post方式访问网络地址,回复当作普通字节数组返回
     *
     * @param url      地址
     * @param args     参数
     * @param listener 回调
     */
    public static void post(final String url, final RequestParams args, final ResponseListener listener) {
        enqueue(new PostRequest(url, args, listener), args);
    }

    /**
     * put方式访问网络地址,回复当作普通字节数组返回
     *
     * @param url      地址
     * @param args     参数
     * @param listener 回调
     */
    public static void put(final String url, final RequestParams args, final ResponseListener listener) {
        enqueue(new PutRequest(url, args, listener), args);
    }

    private static void enqueue(final HttpRequest request, final RequestParams args) {
        // Must run before add, because it rewrites the stored entry's expiry so that Volley's
        // cache lookup already sees the chosen policy.
        request.applyCachePolicy(requestQueue.getCache(), args.getCacheType());

        requestQueue.add(request);
    }

    /**
     * 回调接口
     */
    public interface ResponseListener {
        /**
         * 网络请求失败的回调
         *
         * @param statusCode 状态码
         * @param headers    头信息
         * @param data       返回的数据
         * @param error      发生的错误
         */
        void onFailure(int statusCode, Map<String, String> headers, byte[] data, Throwable error);

        /**
         * 网络请求成功的回调
         *
         * @param statusCode 状态码
         * @param headers    头信息
         * @param data       返回的数据
         */
        void onSuccess(int statusCode, Map<String, String> headers, byte[] data);
    }

    /**
     * A fixed pool of two threads fed from a queue that holds at most 64 tasks; with both threads
     * busy and 64 tasks waiting, ThreadPoolExecutor's default policy rejects the next delivery
     * with RejectedExecutionException.
     */
    static class NetworkExecutor implements Executor {

        private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(64);
        private static final ThreadFactory threadFactory = new HttpThreadFactory();

        /**
         * Core and maximum size are both 2, so the 60-second keep-alive never retires a thread.
         */
        private ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 60, TimeUnit.SECONDS, workQueue, threadFactory);

        @Override
        public void execute(Runnable run) {
            pool.execute(run);
        }
    }
}
