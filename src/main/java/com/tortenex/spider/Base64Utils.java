package com.tortenex.spider;

import java.nio.charset.Charset;

/**
 * Encoding uses the platform default charset, but decoding always reads UTF-8.
 */
public class Base64Utils {
    /**
     * 解码
     *
     * @param str
     * @return string
     */
    public static String decode(String str) {
        byte[] bytes = android.util.Base64.decode(str, android.util.Base64.DEFAULT);
        return new String(bytes, Charset.forName("UTF-8"));
    }

    /**
     * 编码
     *
     * @param str
     * @return string
     */
    public static String encode(String str) {
        byte[] bytes = str.getBytes();
        return android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
    }

    /**
     * 加密
     *
     * @param host host
     * @return string
     */
    public static String encodeHost(String host) {
        // Maps "." to "*" and "/" to "%23", then appends "@". For example, "a.b/c" becomes the
        // Base64 of "a*b%23c" followed by "@".
        return encode(host.replace(".", "*").replace("/", "%23")) + "@";
    }

    /**
     * 解密
     *
     * @param host host
     * @return string
     */
    public static String decodeHost(String host) {
        // Drops everything from the first "@" on. "%3A" also maps back to ":".
        return decode(host.split("@")[0]).replace("%3A", ":").replace("*", ".").replace("%23", "/");
    }
}
