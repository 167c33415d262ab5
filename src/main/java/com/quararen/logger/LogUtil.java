/*
 * Logs through android.util.Log, either under a fixed default tag or under a tag set per Printer.
 */
package com.quararen.logger;

import android.util.Log;

/**
 * Static logging facade over android.util.Log. tag(String) gives a printer that logs under a
 * caller-chosen tag.
 */
public class LogUtil {

    private static final String DEFAULT_TAG = "LogUtil";

    private LogUtil() {
    }

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null" instead of passing null to Log.
        Log.d(DEFAULT_TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(DEFAULT_TAG, String.valueOf(msg));
    }

    public static Printer tag(String tag) {
        // A null tag falls back to DEFAULT_TAG. Each call returns a new Printer, which can be kept
        // and reused.
        return new Printer(tag == null ? DEFAULT_TAG : tag);
    }

    public static class Printer {

        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void d(String msg) {
            Log.d(tag, String.valueOf(msg));
        }

        public void i(String msg) {
            Log.i(tag, String.valueOf(msg));
        }

        public void w(String msg) {
            Log.w(tag, String.valueOf(msg));
        }

        public void e(String msg) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
