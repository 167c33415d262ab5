/*
 * Integer codes for the kinds of loading animation a request can use.
 */
package com.quararen.imageloader.config;

public interface AnimationMode {
    /**
     *  加载动画
     */
    int ANIMATIONID =1;
    /**
     * 加载动画
     */
    int ANIMATION = 2;
    /**
     * 属性动画
     */
    int ANIMATOR = 3;
}
