/*
 * Encrypts and decrypts password strings with DES, keyed by the UTF-8 bytes of a fixed constant.
 * Encryption returns the cipher bytes as Base64, and decryption reverses that. Both methods return
 * their input unchanged on any exception, so a caller cannot tell a failure from a result.
 */
package com.obvalia.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * @file: Encrypt.java
 * @brief: 加密算法的封装
 */
public class Encrypt {
    private static final String CHARSET_NAME = "UTF-8";
    private static final String PASSWORD_ENC_SECRET = "CHANGE_ME";
    /**
     * Plain DES leaves the mode and padding to the provider's default, so both directions rely on
     * the same default to round-trip.
     */
    private static final String TRANSFORMATION = "DES";

    /**
     * @brief: 密码的加密静态方法
     */
    public static String encryptPassword(String pwd) {
        try {
            // DESKeySpec takes the first 8 bytes and throws if fewer are present, which lands in
            // the catch.
            DESKeySpec dks = new DESKeySpec(PASSWORD_ENC_SECRET.getBytes(CHARSET_NAME));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(TRANSFORMATION);
            SecretKey desKey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, desKey);
            byte[] result = cipher.doFinal(pwd.getBytes(CHARSET_NAME));
            // DEFAULT output carries line breaks, which Base64.decode in decryptPassword accepts.
            return Base64.encodeToString(result, Base64.DEFAULT);
        } catch (Exception e) {
            return pwd;
        }
    }

    /**
     * @brief:密码的解密静态方法
     */
    public static String decryptPassword(String pwd) {
        // Null or empty input returns null, whereas a failure below returns the input.
        if (pwd == null || "".equals(pwd)) {
            return null;
        }
        try {
            DESKeySpec dks = new DESKeySpec(PASSWORD_ENC_SECRET.getBytes(CHARSET_NAME));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(TRANSFORMATION);
            SecretKey secretKey = keyFactory.generateSecret(dks);
            byte[] sourceBytes = Base64.decode(pwd, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);

            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] data = cipher.doFinal(sourceBytes);

            // The plain bytes are decoded with the platform default charset, while encryption used
            // UTF-8.
            return new String(data);
        } catch (Exception e) {
            return pwd;
        }
    }
}
