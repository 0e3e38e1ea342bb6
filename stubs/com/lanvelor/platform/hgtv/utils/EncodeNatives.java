package com.lanvelor.platform.hgtv.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN for the app's native libraries libmyopenssl (RSA) and libmyblowfish, which are not
 * available here: EncodeUtils' two native methods call this class instead. Real crypto through
 * javax.crypto: RSA/ECB/PKCS1Padding with the server's public key (base64 X.509), and
 * Blowfish/ECB/PKCS5Padding with the key the stand-in user server shares; ciphertexts are base64.
 */
public final class EncodeNatives {

    /** The Blowfish key of this stand-in library, shared with stubs/standin's user server. */
    public static final byte[] BLOWFISH_KEY = "hahalive-stand-in".getBytes(StandardCharsets.UTF_8);

    private EncodeNatives() {
    }

    /** JniRSAEncrypt: encrypts plaintext with the base64 public key; returns base64 text bytes. */
    static byte[] rsaEncrypt(byte[] plaintext, byte[] base64Key) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(base64Key)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.getEncoder().encode(cipher.doFinal(plaintext));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** JniBlowFishEncrypt: Blowfish of the UTF-8 text, as base64. */
    static String blowFishEncrypt(String data) {
        try {
            return Base64.getEncoder().encodeToString(
                    blowfish(Cipher.ENCRYPT_MODE).doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user server's side of blowFishEncrypt. */
    public static String blowFishDecrypt(String base64) throws GeneralSecurityException {
        return new String(blowfish(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(base64)),
                StandardCharsets.UTF_8);
    }

    private static Cipher blowfish(int mode) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(BLOWFISH_KEY, "Blowfish"));
        return cipher;
    }
}
