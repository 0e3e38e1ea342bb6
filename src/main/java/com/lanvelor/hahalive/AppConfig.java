/*
 * Build-time constants for a release build: application id, build type, empty flavor, version code
 * and version name.
 */
package com.lanvelor.hahalive;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanvelor.hahalive";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.0.0";
}
