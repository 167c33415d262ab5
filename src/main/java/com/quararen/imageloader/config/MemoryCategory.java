/*
 * Memory cache size levels, each with a multiplier; GlideLoader.init maps them by name to Glide's
 * own categories.
 */
package com.quararen.imageloader.config;

/**
 * 调整内存缓存大小
 *
 * NORMAL		默认
 * LOW 		请求的内存缓存大小为一半
 * HIGH 		在默认的1.5倍要求的缓存大小
 *
 *
 */
public enum  MemoryCategory {
    LOW(0.5f),
    NORMAL(1f),
    HIGH(1.5f);
    private float multiplier = 1.0f;
    private MemoryCategory(float mult){
        multiplier = mult;
    }
    public float getMultiplier(){
        return multiplier;
    }
}
