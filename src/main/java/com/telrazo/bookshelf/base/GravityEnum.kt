package com.telrazo.bookshelf.base

/**
 * Placement modes kept by the gravity handlers. Bottom, Center, HeightFullScreen and
 * FullWithContent also have handler subclasses with their own setup.
 */
enum class GravityEnum {

    /**
     * 窗口在顶部显示
     * view高度为wrap或者其他值时，height值无效，height会根据view的wrap或者其他值，自动计算
     */
    TOP,

    /**
     * 窗口在底部显示
     * view高度为wrap或者其他值时，height值无效，height会根据view的wrap或者其他值，自动计算
     */
    Bottom,
    /**
     * 窗口在左侧显示
     * view宽度为wrap或者其他值时，width值无效，width会根据view的wrap或者其他值，自动计算
     */
    Left,

    /**
     * 窗口在右侧显示
     * view宽度为wrap或者其他值时，width值无效，width会根据view的wrap或者其他值，自动计算
     */
    Right,
    /**
     * 窗口在居中显示
     * 居中显示，view宽度为wrap或者其他值时，width值无效，width会根据view的wrap或者其他值，自动计算
     * 居中显示，view高度为wrap或者其他值时，height值无效，height会根据view的wrap或者其他值，自动计算
     */
    Center,
    /**
     * 指定x,y位置,显示
     * 此时x,y无效了，x因为view的高度根据内容返回大小自动计算
     * 此时y无效了，因为view的高度根据内容返回大小自动计算
     */
    FixPosition,

    /**
     * 全屏宽度，高度为内容高度
     */
    HeightFullScreen,

    /**
     * 全屏显示，显示view的上下左右边距
     */
    FullWithContent,

    /**
     * 沉淀式全屏 适配 刘海屏
     */
    TranFullScreen;
}
