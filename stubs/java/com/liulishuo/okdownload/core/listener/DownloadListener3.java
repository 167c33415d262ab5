// Stand-in for okdownload's DownloadListener3 (com.liulishuo.okdownload), written for this project: the served
// okdownload 1.0.7 lacks DownloadTask.Builder.setAutoResumeWhenError, which the update downloaders call.
package com.liulishuo.okdownload.core.listener;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;

/** A task's callbacks, all on the main thread; the end is told as completed, canceled, error or warn (busy). */
public abstract class DownloadListener3 {

    public final void taskStart(DownloadTask task) {
        started(task);
    }

    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {
        switch (cause) {
            case COMPLETED:
                completed(task);
                break;
            case CANCELED:
                canceled(task);
                break;
            case ERROR:
                error(task, realCause);
                break;
            default:
                warn(task);
        }
    }

    protected abstract void started(DownloadTask task);

    protected abstract void completed(DownloadTask task);

    protected abstract void canceled(DownloadTask task);

    protected abstract void error(DownloadTask task, Exception e);

    protected abstract void warn(DownloadTask task);

    /** The breakpoint could not be resumed: the download starts again from 0. */
    public abstract void retry(DownloadTask task, ResumeFailedCause cause);

    public abstract void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength);

    public abstract void progress(DownloadTask task, long currentOffset, long totalLength);
}
