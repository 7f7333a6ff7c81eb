package com.jalrotro.manyidai.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Request signature: MD5 (lower-case hex) of the signed text followed by the app key.
 */
public class SignUtils {
    private static final String APP_KEY = "jalrotro-manyidai-sign-2019";

    /**
     * Signs path + timestamp + echostr, as HttpManager joins them.
     */
    public static String sign(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // The text and the key are hashed as UTF-8 bytes, in this order; the server must join
            // them the same way.
            byte[] digest = md5.digest((text + APP_KEY).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps a negative byte to 0-255, so each byte gives two hex digits, e.g.
                // -1 gives "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and UTF-8.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
