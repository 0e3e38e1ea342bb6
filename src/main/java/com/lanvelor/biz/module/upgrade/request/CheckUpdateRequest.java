package com.lanvelor.biz.module.upgrade.request;

import com.lanvelor.ioc.event.signal.Signal;

/**
 * Asks the upgrade module to query the upgrade policy for the installed version.
 */
public class CheckUpdateRequest implements Signal {
}
