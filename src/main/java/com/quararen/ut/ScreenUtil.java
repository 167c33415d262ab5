package com.quararen.ut;

/**
 * Screen size in px of the application's display.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth() {
        // AppCache.setContext must have run first; otherwise getContext() is null.
        return AppCache.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return AppCache.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
