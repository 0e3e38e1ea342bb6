package com.lanvelor.biz.application;

import com.lanvelor.ioc.application.IocApplication;

/**
 * The business layer's Application; instance and appContext are IocApplication's.
 */
public class BizApplication extends IocApplication {
}
