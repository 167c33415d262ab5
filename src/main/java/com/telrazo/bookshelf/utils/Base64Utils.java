package com.telrazo.bookshelf.utils;

/**
 * The spider's Base64Utils plus encoding of raw bytes.
 */
public class Base64Utils extends com.tortenex.spider.Base64Utils {

    /**
     * DEFAULT breaks the output into lines of 76 characters and ends it with a newline.
     */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
    }
}
