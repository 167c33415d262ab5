// Stand-in for okdownload's DownloadTask (com.liulishuo.okdownload), written for this project: the served okdownload
// 1.0.7 lacks DownloadTask.Builder.setAutoResumeWhenError, which the update downloaders call.
package com.liulishuo.okdownload;

import android.os.Handler;
import android.os.Looper;

import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a url into parent/filename over one connection. A breakpoint (url, ETag, length) is kept in a file
 * beside the target until the download is whole, so a later run, or an automatic resume after an I/O error,
 * asks only for the missing bytes with a Range request. Callbacks arrive on the main thread.
 */
public class DownloadTask {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "okdownload");
        thread.setDaemon(true);
        return thread;
    });
    /** The run writing each target file. */
    private static final Map<String, Run> RUNNING = new HashMap<>();
    /** The run holding each target file open; guarded by RUNNING. */
    private static final Map<String, Run> WRITING = new HashMap<>();
    /** Automatic resumes in a row that got no byte before the error ends the task. */
    private static final int AUTO_RESUME_TIMES = 3;
    private static final long AUTO_RESUME_DELAY_MILLIS = 500;

    private final String url;
    private final File file;
    private final int minIntervalMillisCallbackProcess;
    private final boolean passIfAlreadyCompleted;
    private final boolean autoResumeWhenError;
    private volatile Run current;

    DownloadTask(Builder builder) {
        url = builder.url;
        // A filename is required here: if none is set, new File(parent, null) throws
        // NullPointerException. okdownload instead takes the name from the response when no
        // filename is given.
        file = new File(builder.parentFile, builder.filename);
        minIntervalMillisCallbackProcess = builder.minIntervalMillisCallbackProcess;
        passIfAlreadyCompleted = builder.passIfAlreadyCompleted;
        autoResumeWhenError = builder.autoResumeWhenError;
    }

    public void enqueue(DownloadListener3 listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (passIfAlreadyCompleted && StatusUtil.isCompleted(url, file.getParent(), file.getName())) {
            main.post(() -> listener.taskEnd(this, EndCause.COMPLETED, null));
            return;
        }
        Run run = new Run(listener, main);
        synchronized (RUNNING) {
            Run busy = RUNNING.get(file.getPath());
            if (busy != null) {
                EndCause cause = busy.task() == this ? EndCause.SAME_TASK_BUSY : EndCause.FILE_BUSY;
                main.post(() -> listener.taskEnd(this, cause, null));
                return;
            }
            RUNNING.put(file.getPath(), run);
        }
        current = run;
        // Each enqueued task starts at once on an unbounded cached pool in this stub. okdownload's
        // dispatcher runs only a limited number of tasks in parallel, five by default, and queues
        // the rest.
        EXECUTOR.execute(run);
    }

    /** Stops a running download; its breakpoint stays, and the listener hears canceled. */
    public void cancel() {
        Run run = current;
        if (run == null) {
            return;
        }
        run.canceled = true;
        Call call = run.call;
        if (call != null) {
            call.cancel();
        }
        synchronized (RUNNING) {
            RUNNING.remove(file.getPath(), run);
        }
    }

    /**
     * In this stub the breakpoint is a hidden properties file next to the target. okdownload keeps
     * breakpoints in its breakpoint store instead, in memory or in SQLite when its sqlite module
     * is present.
     */
    static File breakpointFile(File file) {
        return new File(file.getParentFile(), "." + file.getName() + ".breakpoint");
    }

    static Properties readBreakpoint(File file) {
        File info = breakpointFile(file);
        if (!info.exists()) {
            return null;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(info)) {
            properties.load(in);
        } catch (IOException e) {
            return null;
        }
        return properties;
    }

    static long totalOf(Properties info) {
        try {
            return Long.parseLong(info.getProperty("total", "-1"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private final class Run implements Runnable {
        final DownloadListener3 listener;
        final Handler main;
        volatile boolean canceled;
        volatile Call call;
        long fetched;

        Run(DownloadListener3 listener, Handler main) {
            this.listener = listener;
            this.main = main;
        }

        DownloadTask task() {
            return DownloadTask.this;
        }

        @Override
        public void run() {
            main.post(() -> listener.taskStart(DownloadTask.this));
            EndCause cause = EndCause.COMPLETED;
            Exception realCause = null;
            synchronized (RUNNING) {
                // a canceled run of the same file may still be closing
                while (WRITING.containsKey(file.getPath())) {
                    try {
                        RUNNING.wait();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                        break;
                    }
                }
                WRITING.put(file.getPath(), this);
            }
            try {
                if (canceled) {
                    throw new IOException("canceled");
                }
                download();
            } catch (Exception e) {
                cause = canceled ? EndCause.CANCELED : EndCause.ERROR;
                realCause = canceled ? null : e;
            } finally {
                synchronized (RUNNING) {
                    RUNNING.remove(file.getPath(), this);
                    WRITING.remove(file.getPath(), this);
                    RUNNING.notifyAll();
                }
            }
            EndCause end = cause;
            Exception error = realCause;
            main.post(() -> listener.taskEnd(DownloadTask.this, end, error));
        }

        private void download() throws IOException {
            file.getParentFile().mkdirs();
            Properties info = readBreakpoint(file);
            if (info == null) {
                file.delete();
            } else if (!url.equals(info.getProperty("url")) || totalOf(info) <= 0 || file.length() > totalOf(info)) {
                downloadFromBeginning(ResumeFailedCause.INFO_DIRTY);
            } else if (!file.exists()) {
                downloadFromBeginning(ResumeFailedCause.FILE_NOT_EXIST);
            }
            int idleErrors = 0;
            while (true) {
                long before = fetched;
                try {
                    fetch();
                    return;
                } catch (IOException e) {
                    idleErrors = fetched > before ? 1 : idleErrors + 1;
                    if (canceled || !autoResumeWhenError || idleErrors > AUTO_RESUME_TIMES) {
                        throw e;
                    }
                }
                try {
                    Thread.sleep(AUTO_RESUME_DELAY_MILLIS);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }

        private void downloadFromBeginning(ResumeFailedCause cause) {
            file.delete();
            breakpointFile(file).delete();
            main.post(() -> listener.retry(DownloadTask.this, cause));
        }

        private void fetch() throws IOException {
            Properties info = readBreakpoint(file);
            long offset = info == null ? 0 : file.length();
            long total = info == null ? -1 : totalOf(info);
            String etag = info == null ? null : info.getProperty("etag");
            if (info != null && offset == total) {
                finish(offset, total);
                return;
            }
            Request.Builder request = new Request.Builder().url(url);
            if (offset > 0) {
                request.header("Range", "bytes=" + offset + "-");
                if (etag != null) {
                    request.header("If-Match", etag);
                }
            }
            if (canceled) {
                throw new IOException("canceled");
            }
            call = CLIENT.newCall(request.build());
            try (Response response = call.execute()) {
                int code = response.code();
                String newEtag = response.header("ETag");
                if (offset > 0) {
                    ResumeFailedCause failed = null;
                    if (code == 412) {
                        failed = ResumeFailedCause.RESPONSE_PRECONDITION_FAILED;
                    } else if (etag != null && newEtag != null && !etag.equals(newEtag)) {
                        failed = ResumeFailedCause.RESPONSE_ETAG_CHANGED;
                    } else if (code == 200) {
                        failed = ResumeFailedCause.RESPONSE_RESET_RANGE_NOT_FROM_0;
                    } else if (code == 206 && !String.valueOf(response.header("Content-Range")).endsWith("/" + total)) {
                        failed = ResumeFailedCause.CONTENT_LENGTH_CHANGED;
                    }
                    if (failed != null) {
                        response.close();
                        downloadFromBeginning(failed);
                        fetch();
                        return;
                    }
                }
                if (code != 200 && code != 206) {
                    throw new IOException("HTTP " + code + " for " + url);
                }
                ResponseBody body = response.body();
                if (offset == 0) {
                    total = body.contentLength();
                    Properties breakpoint = new Properties();
                    breakpoint.setProperty("url", url);
                    breakpoint.setProperty("total", String.valueOf(total));
                    if (newEtag != null) {
                        breakpoint.setProperty("etag", newEtag);
                    }
                    try (OutputStream out = new FileOutputStream(breakpointFile(file))) {
                        breakpoint.store(out, null);
                    }
                }
                long start = offset;
                long length = total;
                // The block count is always 1 because this stub downloads over one connection.
                // okdownload may split a file into several blocks, each fetched on its own
                // connection.
                main.post(() -> listener.connected(DownloadTask.this, 1, start, length));
                long lastCallback = 0;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, offset > 0)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        if (canceled) {
                            throw new IOException("canceled");
                        }
                        out.write(buffer, 0, n);
                        offset += n;
                        fetched += n;
                        long now = System.nanoTime() / 1000000;
                        if (now - lastCallback >= minIntervalMillisCallbackProcess) {
                            lastCallback = now;
                            long current = offset;
                            main.post(() -> listener.progress(DownloadTask.this, current, length));
                        }
                    }
                }
                if (total > 0 && offset < total) {
                    throw new IOException("unexpected end of stream: " + offset + " of " + total + " bytes");
                }
                finish(offset, total > 0 ? total : offset);
            }
        }

        private void finish(long offset, long total) {
            breakpointFile(file).delete();
            main.post(() -> listener.progress(DownloadTask.this, offset, total));
        }
    }

    public static class Builder {
        final String url;
        final File parentFile;
        String filename;
        int minIntervalMillisCallbackProcess = 3000;
        boolean passIfAlreadyCompleted = true;
        boolean autoResumeWhenError;

        public Builder(String url, File parentFile) {
            this.url = url;
            this.parentFile = parentFile;
        }

        public Builder setFilename(String filename) {
            this.filename = filename;
            return this;
        }

        /** The least time between two progress callbacks. */
        public Builder setMinIntervalMillisCallbackProcess(int minIntervalMillisCallbackProcess) {
            this.minIntervalMillisCallbackProcess = minIntervalMillisCallbackProcess;
            return this;
        }

        /** true: a task whose file is already whole ends completed at once, without downloading. */
        public Builder setPassIfAlreadyCompleted(boolean passIfAlreadyCompleted) {
            this.passIfAlreadyCompleted = passIfAlreadyCompleted;
            return this;
        }

        /** true: after an I/O error the download resumes from its breakpoint (a few times in a row at most). */
        public Builder setAutoResumeWhenError(boolean autoResumeWhenError) {
            this.autoResumeWhenError = autoResumeWhenError;
            return this;
        }

        public DownloadTask build() {
            return new DownloadTask(this);
        }
    }
}
