package com.lanvelor.appbiz.application;

import com.lanvelor.biz.application.BizApplication;

/**
 * The app layer's Application, the base of HGApplicaiton.
 */
public class BaseApplication extends BizApplication {
}
