/*
 * Creates OkHttp's disk response cache in the given directory, capped at 50 * 1024 * 1024 =
 * 52,428,800 bytes.
 */
package com.quararen.renovace2.cache;

import java.io.File;

import okhttp3.Cache;

public class HttpCache {
    private static final long MAX_SIZE = 50 * 1024 * 1024;

    public static Cache getCache(String dir) {
        return new Cache(new File(dir), MAX_SIZE);
    }
}
