/*
 * Names each HTTP pool thread with a running number starting at 1, for example
 * "HttpClientThreadPoolExecutor 1" and then 2, so the threads can be told apart in thread dumps.
 */
package com.lanvelor.ioc.http;

import android.support.annotation.NonNull;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class HttpThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(r, String.format("HttpClientThreadPoolExecutor %d",
                threadCount.getAndIncrement()));
    }
}
