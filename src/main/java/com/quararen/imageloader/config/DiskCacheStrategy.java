/*
 * Disk caching choices for a request; GlideLoader maps each by name to Glide's own strategy, ALL
 * by default.
 */
package com.quararen.imageloader.config;

/**
 * 磁盘缓存的配置
 */
public enum  DiskCacheStrategy {
    /**
     * 全部缓存源数据和转换后的缓存
     */
    ALL(0),
    /**
     * 不缓存资源
     */
    NONE(1),
    /**
     * 只缓存源数据
     */
    DATA(2),
    /**
     * 只缓存转换过的图片
     */
    RESOURCE(3),
    /**
     * 自动缓存源数据和转换后的数据
     */
    AUTOMATIC(4)
    ;
    private int flag;

    private DiskCacheStrategy(int flag){
        this.flag =flag;
    }
}
