/*
 * The fields are package-private and have no setters, so Gson fills them from the server's JSON,
 * and UpgradeInfo rejects a policy whose strength is null.
 */
package com.lanvelor.biz.module.upgrade;

/**
 * The upgrade policy the server gives for the installed version: how strongly to upgrade, and the
 * newer version with its APK (address, size in bytes, MD5).
 */
public final class UpgradePolicy {

    public enum Strength {
        None, Optional, Force
    }

    Strength strength;
    String version;
    long size;
    String content;
    String url;
    String md5;
}
