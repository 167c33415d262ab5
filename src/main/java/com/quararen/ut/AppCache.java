package com.quararen.ut;

import android.app.Application;

import com.quararen.ut.helper.ActivityManager;

/**
 * Process-wide Application holder. Setting it also registers ActivityManager for the
 * Application's activity lifecycle callbacks, so the activity stack is tracked from then on.
 */
public class AppCache {

    private static Application sContext;

    private AppCache() {
    }

    public static synchronized void setContext(Application context) {
        // Unregister from the old Application first, so the shared ActivityManager is never
        // registered twice.
        if (sContext != null) {
            sContext.unregisterActivityLifecycleCallbacks(ActivityManager.get());
        }
        sContext = context;
        // Passing null clears the holder and stops activity tracking.
        if (context != null) {
            context.registerActivityLifecycleCallbacks(ActivityManager.get());
        }
    }

    public static Application getContext() {
        return sContext;
    }
}
