// Stand-in for okdownload's ResumeFailedCause (com.liulishuo.okdownload), written for this project: the served
// okdownload 1.0.7 lacks DownloadTask.Builder.setAutoResumeWhenError, which the update downloaders call.
package com.liulishuo.okdownload.core.cause;

/** Why a breakpoint could not be resumed, so the download starts again from the beginning. */
public enum ResumeFailedCause {
    INFO_DIRTY,
    FILE_NOT_EXIST,
    RESPONSE_ETAG_CHANGED,
    RESPONSE_PRECONDITION_FAILED,
    RESPONSE_RESET_RANGE_NOT_FROM_0,
    CONTENT_LENGTH_CHANGED
}
