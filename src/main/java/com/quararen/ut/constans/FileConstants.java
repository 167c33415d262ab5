package com.quararen.ut.constans;

import android.content.Context;

import com.quararen.ut.AppCache;

import java.io.File;

/**
 * App directories. Each path ends with a separator, so a file name can be appended directly.
 * They are set from the application context as soon as this class loads, and again by
 * initFileConfig.
 */
public class FileConstants {

    /**
     * Downloads (app update APKs): external files dir "download", or the internal one.
     */
    public static String DIR_DOWNLOAD;
    /**
     * HTTP response cache.
     */
    public static String CACHE_NETWORK_DIR;

    static {
        // The context may not be set yet when this class loads; the paths then stay null until
        // initFileConfig runs.
        if (AppCache.getContext() != null) {
            initFileConfig(AppCache.getContext());
        }
    }

    private FileConstants() {
    }

    public static void initFileConfig(Context context) {
        File download = context.getExternalFilesDir("download");
        // getExternalFilesDir returns null when shared storage is unavailable; fall back to the
        // internal files directory.
        if (download == null) {
            download = new File(context.getFilesDir(), "download");
        }
        File network = new File(context.getCacheDir(), "network");
        // The results are not checked; mkdirs also returns false when the directory already
        // exists.
        download.mkdirs();
        network.mkdirs();
        // For example, ".../files/download" becomes ".../files/download/".
        DIR_DOWNLOAD = download.getAbsolutePath() + File.separator;
        CACHE_NETWORK_DIR = network.getAbsolutePath() + File.separator;
    }
}
