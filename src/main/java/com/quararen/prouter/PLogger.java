/*
 * Passes ARouter's log calls to LogUtil under the caller's tag, adding the stack trace text for
 * errors that carry a throwable. The show flags are static, so all instances share them.
 */
package com.quararen.prouter;

import android.util.Log;

import com.alibaba.android.arouter.facade.template.ILogger;
import com.quararen.logger.LogUtil;

class PLogger implements ILogger {

    private static boolean isShowLog = false;
    private static boolean isShowStackTrace = false;
    /**
     * Read by monitor and isMonitorMode; monitor output needs both this flag and isShowLog set.
     */
    private static boolean isMonitorMode = false;

    @Override
    public void showLog(boolean isShowLog) {
        PLogger.isShowLog = isShowLog;
    }

    @Override
    public void showStackTrace(boolean isShowStackTrace) {
        PLogger.isShowStackTrace = isShowStackTrace;
    }

    @Override
    public void debug(String tag, String message) {
        LogUtil.tag(tag).d(message);
    }

    @Override
    public void info(String tag, String message) {
        LogUtil.tag(tag).i(message);
    }

    @Override
    public void warning(String tag, String message) {
        LogUtil.tag(tag).w(message);
    }

    @Override
    public void error(String tag, String message) {
        LogUtil.tag(tag).e(message);
    }

    @Override
    public void error(String tag, String message, Throwable e) {
        // The stack trace goes on its own line after the message, in one log entry.
        LogUtil.tag(tag).e(message + '\n' + Log.getStackTraceString(e));
    }

    @Override
    public void monitor(String message) {
        if (isShowLog && isMonitorMode) {
            // Logged at debug level under a fixed tag, not the caller's.
            LogUtil.tag("PRouter::monitor").d(message);
        }
    }

    @Override
    public boolean isMonitorMode() {
        return isMonitorMode;
    }

    @Override
    public String getDefaultTag() {
        return "PRouter";
    }
}
