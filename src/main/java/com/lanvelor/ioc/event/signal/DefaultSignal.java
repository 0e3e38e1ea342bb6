package com.lanvelor.ioc.event.signal;

/**
 * 默认空信号
 */
public class DefaultSignal implements Signal {

}
