/*
 * Provides RSA and Blowfish encryption calls that go through EncodeNatives, after trying to load
 * two native libraries when the class initializes.
 */
package com.lanvelor.platform.hgtv.utils;

import tutu.Logger;

/**
 *
 * 加密
 */
public class EncodeUtils {

    private static final String TAG = "EncodeUtils";

    static {
        // A failed load is only logged, so the class still initializes.
        try {
            System.loadLibrary("myopenssl");//rsa
            System.loadLibrary("myblowfish");
        } catch (UnsatisfiedLinkError e) {
            Logger.e(TAG, "loadLibrary fail %s", e.toString());
        }
    }

    private static byte[] JniRSAEncrypt(byte[] plaintext, byte[] base64) {
        return EncodeNatives.rsaEncrypt(plaintext, base64); // stubs/: stands in for libmyopenssl
    }

    private static String JniBlowFishEncrypt(String data) {
        return EncodeNatives.blowFishEncrypt(data); // stubs/: stands in for libmyblowfish
    }

    /**
     * The argument order is swapped: base64 comes first here but second in JniRSAEncrypt. A null
     * result or any Throwable gives null; otherwise the bytes are read as UTF-8.
     */
    public static String rsaEncrypt(byte[] base64, byte[] plaintext) {
        String text = null;
        try {
            byte[] enc = JniRSAEncrypt(plaintext, base64);
            if (enc != null) {
                text = new String(enc, "utf-8");
            }
        } catch (Throwable e) {
            Logger.e(TAG, "encrypt error %s", e.toString());
        }
        return text;
    }

    public static String blowFishEncrypt(String data) {
        // Unlike rsaEncrypt, this method catches no errors.
        return JniBlowFishEncrypt(data);
    }
}
