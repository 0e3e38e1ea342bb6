package com.lanvelor.ioc.event.signal;

/**
 * 信号接口
 */
public interface Signal {

}
