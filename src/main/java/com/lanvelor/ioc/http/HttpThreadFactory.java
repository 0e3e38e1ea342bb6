package com.lanvelor.ioc.http;

import android.support.annotation.x;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

final class HttpThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public Thread newThread(@x Runnable r) {
        return new Thread(r, String.format("HttpClientThreadPoolExecutor %d",
                threadCount.getAndIncrement()));
    }
}
