package com.lanvelor.biz.module.upgrade.event;

import com.lanvelor.ioc.event.signal.Signal;

/**
 * The upgrade policy says the installed version is the latest.
 */
public class LatestVersionEvent implements Signal {
}
