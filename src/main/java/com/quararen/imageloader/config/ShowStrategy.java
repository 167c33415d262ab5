package com.quararen.imageloader.config;

/**
 * How the image is fitted into its target; GlideLoader maps each to the Glide option of the same
 * name.
 */
public enum ShowStrategy {
    /**
     * Adding a value needs a matching case in GlideLoader.
     */
    CENTER_CROP,
    FIT_CENTER,
    CENTER_INSIDE,
    CIRCLE_CROP
}
