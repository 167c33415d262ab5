package com.quararen.imageloader.config;

import android.app.ActivityManager;
import android.content.Context;

import com.quararen.imageloader.ILoader;
import com.quararen.imageloader.ImageLoader;
import com.quararen.ut.AppCache;

/**
 * Global image-loader state: the application context, the loader (Glide) and the window size
 * used when a request has no size of its own. ImageLoader.init sets it up; without that, the
 * first getLoader() does it with the defaults and the application context.
 */
public class GlobalConfig {

    public static Context context;
    /**
     * Prefix for urls that are not http(s).
     */
    public static String baseUrl;
    public static boolean ignoreCertificateVerify;

    private static ILoader loader;
    private static long memoryThreshold;

    private GlobalConfig() {
    }

    public static synchronized void init(Context context, Builder builder) {
        GlobalConfig.context = context;
        memoryThreshold = builder.memoryThreshold;
        ILoader glideLoader = new GlideLoader();
        glideLoader.init(context, builder);
        // loader is assigned only after glideLoader.init has finished, so getLoader never returns
        // a half-initialised loader.
        loader = glideLoader;
    }

    public static synchronized ILoader getLoader() {
        if (loader == null) {
            // ImageLoader.init ends up in init, so loader is no longer null when this returns.
            ImageLoader.init(AppCache.getContext());
        }
        return loader;
    }

    public static int getWinWidth() {
        // context is null until init runs, and these calls throw NullPointerException before then.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWinHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * True when the available system memory, in MB, is above the configured threshold.
     */
    public static boolean isMemoryAvail(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With no ActivityManager, memory counts as unavailable.
        if (am == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Integer division in MB: 1536.9 MB available counts as 1536, and with the default
        // threshold of 1024, more than 1024 MB is needed.
        return info.availMem / (1024L * 1024L) > memoryThreshold;
    }

    public static class Builder {
        boolean restoreExternalCard;
        /**
         * MB
         */
        int diskCacheSize = 250;
        /**
         * MB
         */
        int memoryCacheSize = 100;
        /**
         * MB of available memory above which images decode as ARGB_8888.
         */
        long memoryThreshold = 1024L;
        MemoryCategory memoryCategory = MemoryCategory.NORMAL;

        public Builder setDiskCacheSize(int diskCacheSize) {
            this.diskCacheSize = diskCacheSize;
            return this;
        }

        public Builder setMemoryCacheSize(int memoryCacheSize) {
            this.memoryCacheSize = memoryCacheSize;
            return this;
        }

        /**
         * In MB; compared against available memory by isMemoryAvail.
         */
        public Builder setMemoryThreshold(long memoryThreshold) {
            this.memoryThreshold = memoryThreshold;
            return this;
        }
    }
}
