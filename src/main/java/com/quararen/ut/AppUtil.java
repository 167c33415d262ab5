package com.quararen.ut;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtil {

    private AppUtil() {
    }

    /**
     * versionCode from the manifest of this package, or 0 if the package cannot be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            // versionCode is deprecated in favour of the long version code, hence the suppression.
            // Flags 0 requests no extra info.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
