/*
 * Exposes the device model name that Build.MODEL reports.
 */
package com.quararen.ut;

import android.os.Build;

public class OsInfoUtil {

    private OsInfoUtil() {
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
