/*
 * Stand-in for Fresco (com.facebook), written for this project: only the members its code calls.
 * The size of a decoded image.
 */
package com.facebook.imagepipeline.image;

/**
 * This stub has no getters, unlike Fresco's ImageInfo interface with getWidth and getHeight.
 */
public final class ImageInfo {
    private final int width;
    private final int height;

    public ImageInfo(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
