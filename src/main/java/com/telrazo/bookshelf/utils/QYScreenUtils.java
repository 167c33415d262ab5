/*
 * Reads the height from the context's display metrics, which follow the current orientation.
 */
package com.telrazo.bookshelf.utils;

import android.content.Context;

public class QYScreenUtils {

    /**
     * Screen height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
