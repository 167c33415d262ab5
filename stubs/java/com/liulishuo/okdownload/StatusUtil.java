// Stand-in for okdownload's StatusUtil (com.liulishuo.okdownload), written for this project: the served okdownload
// 1.0.7 lacks DownloadTask.Builder.setAutoResumeWhenError, which the update downloaders call.
package com.liulishuo.okdownload;

import java.io.File;
import java.util.Properties;

public class StatusUtil {

    /**
     * True when the file is there and whole: no breakpoint is left for it (a finished download drops its
     * breakpoint), or the breakpoint's length is all written.
     */
    public static boolean isCompleted(String url, String parentPath, String filename) {
        // The url is ignored here; okdownload uses it to find the task's stored breakpoint.
        File file = new File(parentPath, filename);
        if (!file.exists()) {
            return false;
        }
        Properties info = DownloadTask.readBreakpoint(file);
        return info == null || file.length() == DownloadTask.totalOf(info);
    }
}
