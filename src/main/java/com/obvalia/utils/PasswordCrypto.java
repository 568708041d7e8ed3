/*
 * Encrypts and decrypts password strings with DES under a key built from a constant secret, and
 * exchanges the ciphertext as Base64 text. Both methods return their input unchanged when any step
 * throws.
 */
package com.obvalia.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class PasswordCrypto {
    private static final String PASSWORD_ENC_SECRET = "PLACEHOLDER_SECRET";
    private static final String TRANSFORMATION = "DES";
    private static final String CHARSET_NAME = "UTF-8";

    public static String encryptPassword(String password){

        try {
            // DESKeySpec uses only the first 8 bytes of the secret's UTF-8 encoding as the key.
            DESKeySpec dks = new DESKeySpec(PASSWORD_ENC_SECRET.getBytes(CHARSET_NAME));

            SecretKeyFactory skf = SecretKeyFactory.getInstance(TRANSFORMATION);

            SecretKey secretKey = skf.generateSecret(dks);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);

            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            byte encryptedData[] = cipher.doFinal(password.getBytes(CHARSET_NAME));

            // Base64.DEFAULT inserts line breaks, and decryptPassword decodes with the same flag.
            return Base64.encodeToString(encryptedData, Base64.DEFAULT);

        } catch (Exception e) {
        }

        // Reached on any exception, including a null password, so the caller gets the plain input
        // back.
        return password;
    }

    public static String decryptPassword(String password){

        if (null == password || "".equals(password)){
            return null;
        }

        try {
            DESKeySpec dks = new DESKeySpec(PASSWORD_ENC_SECRET.getBytes(CHARSET_NAME));

            SecretKeyFactory skf = SecretKeyFactory.getInstance(TRANSFORMATION);

            SecretKey secretKey = skf.generateSecret(dks);

            byte byteMi[] = Base64.decode(password, Base64.DEFAULT);

            Cipher cipher = Cipher.getInstance(TRANSFORMATION);

            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte decryptedData[] = cipher.doFinal(byteMi);

            // Decodes with the platform default charset, which is UTF-8 on Android, matching the
            // encoding used before encryption.
            return new String(decryptedData);
        } catch (Exception e) {
        }

        return password;
    }
}
