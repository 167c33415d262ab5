/*
 * Static facade for image loading. init hands a GlobalConfig builder to GlobalConfig, which holds
 * the active ILoader. The with methods start a per-request SimpleConfig builder from a context,
 * and every other call forwards to the loader from GlobalConfig.getLoader. init must run before
 * the forwarding methods are used.
 */
package com.quararen.imageloader;

import android.content.Context;
import android.view.View;

import com.quararen.imageloader.config.GlobalConfig;
import com.quararen.imageloader.config.SimpleConfig;

/**
 * 功能：图片加载框架管理请增加相应的 ILoader 和 config<br/>
 */
public class ImageLoader {

    /**
     * Disk cache size used by the default init. Because it is public and mutable, changing it only
     * affects init calls made afterwards.
     */
    public static int CACHE_IMAGE_SIZE = 250;

    /**
     * 初始化 默认配置
     *
     * @param pContext
     */
    static public void init(Context pContext) {
        // Uses the application context so the global config does not hold an activity. A memory
        // cache of 100 and a threshold of 1024 are passed as fixed values.
        init(pContext.getApplicationContext(), new GlobalConfig.Builder().
                setDiskCacheSize(CACHE_IMAGE_SIZE).setMemoryCacheSize(100).setMemoryThreshold(1024L));
    }

    /**
     * 初始化
     *
     * @param builder
     */
    static public void init(Context pContext, GlobalConfig.Builder builder) {
        GlobalConfig.init(pContext, builder);
    }

    public static ILoader getActualLoader() {
        // Resolved on every call, so a later init that changes the loader takes effect for all
        // forwarding methods.
        return GlobalConfig.getLoader();
    }

    /**
     * 构建config
     *
     * @param context
     * @return
     */
    public static SimpleConfig.ConfigBuilder with(Context context) {
        return new SimpleConfig.ConfigBuilder(context);
    }

    public static SimpleConfig.ConfigBuilder with(android.app.Fragment fragment) {
        // Builds with the fragment's activity, which is null if the fragment is not attached.
        return new SimpleConfig.ConfigBuilder(fragment.getActivity());
    }

    public static SimpleConfig.ConfigBuilder with(androidx.fragment.app.Fragment fragment) {
        // Same as the platform fragment overload, for AndroidX fragments.
        return new SimpleConfig.ConfigBuilder(fragment.getActivity());
    }

    public static SimpleConfig.ConfigBuilder with(View target) {
        // The context comes from the target view itself.
        return new SimpleConfig.ConfigBuilder(target.getContext());
    }


    /**
     * 内存不足的回调
     */
    public static void trimMemory(int level) {
        // Passes the trim level straight to the loader, which decides how much to release.
        getActualLoader().trimMemory(level);
    }

    public static void pauseRequests() {
        getActualLoader().pause();
    }

    public static void resumeRequests() {
        getActualLoader().resume();
    }

    public static <T> void resume(T pTag) {
        getActualLoader().resume(pTag);
    }

    public static <T> void pause(T pTag) {
        getActualLoader().pause(pTag);
    }

    /**
     * 清除指定tag缓存
     *
     * @param target
     */
    public static void clearMemoryCache(View target) {
        getActualLoader().clearMemoryCache(target);
    }

    /**
     * 清理所有磁盘缓存 包括GIif缓存
     */
    public static void clearDiskCache() {
        getActualLoader().clearDiskCache();
    }

    /**
     * 清理所有内存缓存 包括GIif缓存
     */
    public static void clearMemory() {
        getActualLoader().clearMemory();
    }

    /**
     * 保存图片至相册
     *
     * @param downloadImageServiceImpl saveImg接口实现
     */
    public static void saveImageIntoGallery(DownloadImageService downloadImageServiceImpl) {
        getActualLoader().saveImageIntoGallery(downloadImageServiceImpl);
    }


}
