/*
 * Request priority codes from 1 to 4; GlideLoader turns them into Glide priorities and any other
 * value into immediate.
 */
package com.quararen.imageloader.config;

public interface PriorityMode {
    /**
     * 低
     */
    int PRIORITY_LOW = 1;
    /**
     * 标准
     */
    int PRIORITY_NORMAL = 2;
    /**
     * 高
     */
    int PRIORITY_HIGH = 3;
    /**
     * 立即处理
     */
    int PRIORITY_IMMEDIATE = 4;
}
