/*
 * Looks up the channel once, on the first call, and keeps it in a static field for the rest of the
 * process.
 */
package com.telrazo.bookshelf.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.telrazo.bookshelf.base.BaseApplication;

public class ChannelUtil {
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";
    /**
     * Null until the first getChannel call, and then reused without looking again.
     */
    private static String sChannel;

    /**
     * The distribution channel: the UMENG_CHANNEL meta-data of the manifest, or else the app's
     * default channel.
     */
    public static String getChannel(Context context) {
        if (sChannel == null) {
            String channel = null;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    channel = info.metaData.getString(CHANNEL_KEY);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A missing or empty meta-data value falls back to BaseApplication's channel. So does
            // a failed package lookup, which leaves channel null.
            sChannel = TextUtils.isEmpty(channel) ? BaseApplication.Companion.getChannel() : channel;
        }
        return sChannel;
    }
}
