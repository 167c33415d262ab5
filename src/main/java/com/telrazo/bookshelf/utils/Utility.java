package com.telrazo.bookshelf.utils;

import android.os.Build;
import android.text.TextUtils;

import com.quararen.ut.AppCache;
import com.telrazo.bookshelf.R;

public class Utility {

    /**
     * The Android release, e.g. "10".
     */
    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The separator around the host address on the spider page (setting spider_key).
     */
    public static String getSpiderKey() {
        return AppCache.getContext().getString(R.string.spider_key);
    }

    /**
     * A message fit for the user: a server message passes unchanged, while an empty one or a
     * connection failure becomes a network error text.
     */
    public static String getErrMsg(String msg) {
        if (TextUtils.isEmpty(msg) || msg.contains("connect") || msg.contains("timeout")
                || msg.contains("Unable to resolve host") || msg.contains("Exception")) {
            return "网络异常，请稍后重试";
        }
        return msg;
    }
}
