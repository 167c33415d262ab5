package com.telrazo.bookshelf.utils;

import android.app.Activity;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * The activity's content is drawn under a fully transparent status bar.
     */
    public static void transparentStatusBar(Activity activity) {
        CozyBarHelper.setTransparentStatusBar(activity.getWindow());
    }

    /**
     * The status bar turns translucent over the activity's content.
     */
    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * dark true gives dark status bar icons, false light ones.
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        CozyBarHelper.setStatusBarLightMode(activity.getWindow(), dark);
    }
}
