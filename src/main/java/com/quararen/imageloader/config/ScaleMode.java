/*
 * Scaling choices for displayed images; GlideLoader applies fit center and center inside as named,
 * and anything else as center crop.
 */
package com.quararen.imageloader.config;

public enum  ScaleMode  {
    /**
     * 裁剪全图显示
     * android:scaleType="centerCrop"
     */
    CENTER_CROP(1),
    /**
     * 完全显示,居中显示
     * <p>
     * android:scaleType="centerInside"
     */
    CENTER_INSIDE(2),
    /**
     * 完全显示,拉伸显示
     * <p>
     * android:scaleType="fitCenter"
     */
    FIT_CENTER(3);

    int value;

    private ScaleMode(int value) {
        this.value = value;
    }
}
