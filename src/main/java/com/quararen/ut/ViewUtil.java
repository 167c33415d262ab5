package com.quararen.ut;

/**
 * dp/px conversion with the application's display density, rounded to the nearest int.
 */
public class ViewUtil {

    private ViewUtil() {
    }

    public static int dip2px(float dpValue) {
        float scale = AppCache.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest int, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5, which is 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(int pxValue) {
        float scale = AppCache.getContext().getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
