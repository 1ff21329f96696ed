package cn.ralletec.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Encodes the ids and credentials sent to the server: URL-safe Base64 of the UTF-8 bytes, without
 * line wrapping. The server decodes them the same way.
 */
public class CryptoUtil {

    public static String encrypt(String value) {
        return Base64.encodeToString(value.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
