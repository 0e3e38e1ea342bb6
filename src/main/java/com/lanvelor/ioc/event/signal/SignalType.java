/*
 * Signal execution modes: synchronous, asynchronous concurrent, or asynchronous serial.
 */
package com.lanvelor.ioc.event.signal;

public enum SignalType {
    /**
     * 同步信号
     */
    Sync,

    /**
     * 异步并发执行
     */
    AsyncConcurrent,

    /**
     * 异步串行执行
     */
    AsyncSerial
}
