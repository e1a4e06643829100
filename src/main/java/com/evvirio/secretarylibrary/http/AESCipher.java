package com.evvirio.secretarylibrary.http;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Transport encryption of the login password (sent with aes_flag=true): AES/ECB/PKCS5Padding over
 * the UTF-8 text, Base64. The key is the setting aes.key (16 chars), shared with the server.
 */
public class AESCipher {

    public static final String KEY = System.getProperty("aes.key", "EvvirioAesKey16!");

    public static String encryptAES(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
