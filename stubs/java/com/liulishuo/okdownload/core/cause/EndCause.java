// Stand-in for okdownload's EndCause (com.liulishuo.okdownload), written for this project: the served okdownload
// 1.0.7 lacks DownloadTask.Builder.setAutoResumeWhenError, which the update downloaders call.
package com.liulishuo.okdownload.core.cause;

/**
 * okdownload's EndCause also has PRE_ALLOCATE_FAILED, which this stub never gives.
 */
public enum EndCause {
    COMPLETED,
    ERROR,
    CANCELED,
    FILE_BUSY,
    SAME_TASK_BUSY
}
