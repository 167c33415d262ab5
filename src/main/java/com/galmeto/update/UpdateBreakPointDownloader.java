/*
 * Downloads an update APK with okdownload into a fixed download directory, reports each stage to
 * an IupdateDialogCallBack, and can install the APK when it finishes. attachDialogCallBack stores
 * the auto-install flag and then calls startDownLoad. startDownLoad first asks StatusUtil whether
 * the file is already complete, and if so it only calls onIsComplete. Otherwise it builds one
 * DownloadTask per instance and reuses it on later calls. The listener callbacks update isLoading
 * and isCompleted, which the enqueue guard and install() read. stopDown cancels the task and
 * deletes the file, while cancelTask only cancels.
 */
package com.galmeto.update;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.quararen.ut.constans.FileConstants;
import com.galmeto.update.callback.IupdateDialogCallBack;

import java.io.File;

public class UpdateBreakPointDownloader {
    /**
     * Set on every startDownLoad call and read by install() to locate the APK and the FileProvider
     * authority.
     */
    String fileProviderName;
    File installFile;
    private Context context;
    DownloadTask task;
    private boolean isFileOk = false;
    private boolean isAutoInstall = true;
    /**
     * True when StatusUtil reported the file complete or the completed callback found the file;
     * install() requires it, and error and deleteOldFile clear it.
     */
    private boolean isCompleted = false;
    /**
     * Set in started and cleared in completed, canceled and error; while it is true, startDownLoad
     * returns without enqueueing the task again.
     */
    private boolean isLoading=false;

    public UpdateBreakPointDownloader(Context context) {
        this.context = context;
    }

    private String getFileApkDir() {
        return FileConstants.DIR_DOWNLOAD;
    }

    /**
     * Example: version "2.0" gives "2.0update.apk", so each release version gets its own file
     * name.
     */
    private String getFileApkPath(String version) {
        return version + "update.apk";
    }


    /**
     * The flag is stored before the download starts, so the toasts and the post-download install
     * in this run follow it.
     */
    public void attachDialogCallBack(String version, String url, String fileProviderName, boolean isAutoInstall, IupdateDialogCallBack updateDialogCallBack) {
        this.isAutoInstall = isAutoInstall;
        startDownLoad(version, url, fileProviderName, updateDialogCallBack);
    }


    /**
     * Installs only after a completed download of an existing file with a provider name set;
     * otherwise it shows a toast, and only in auto-install mode.
     */
    public void install() {
        if (!TextUtils.isEmpty(fileProviderName) && installFile != null && installFile.exists() && isCompleted) {
            install(installFile, fileProviderName);
        } else {
            if (isAutoInstall) {
                Toast.makeText(context, "下载未完成", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Cancels any running task and removes the file; deleteOldFile also resets the completion
     * flags, so install() refuses afterwards.
     */
    public void stopDown() {
        if (task != null) {
            task.cancel();
        }
        if (installFile != null) {
            deleteOldFile(installFile);
        }
    }

    /**
     * Unlike stopDown, this keeps the partially or fully downloaded file on disk.
     */
    public void cancelTask() {
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Asks okdownload's stored status whether this url and file name are recorded as fully
     * downloaded.
     */
    public boolean checkIsCompletedApk(String version,String url) {
        return StatusUtil.isCompleted(url, getFileApkDir(), getFileApkPath(version));
    }
    private void startDownLoad(final String version, String url, final String fileProviderName, final IupdateDialogCallBack updateDialogCallBack) {
        // The directory and file name are joined here with no separator added, while the builder
        // below receives them as a parent directory and a file name.
        final File file = new File(getFileApkDir() + getFileApkPath(version));
        this.fileProviderName = fileProviderName;
        this.installFile = file;
        isCompleted = StatusUtil.isCompleted(url, getFileApkDir(), getFileApkPath(version));
        Log.d("update----->", isCompleted + "");
        // When the file is already complete, the callback is told and no task is built or
        // enqueued; nothing is installed here, even with auto-install on.
        if (isCompleted) {
            updateDialogCallBack.onIsComplete();
            return;
        }
        if (isAutoInstall) {
            Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
        }
        // Built only once per instance, so later calls reuse this task with the url and file name
        // from the first call.
        if (task == null) {

            DownloadTask.Builder builder = new DownloadTask.Builder(url, new File(getFileApkDir()))
                    .setFilename(getFileApkPath(version))
                    // the minimal interval millisecond for callback progress
                    .setMinIntervalMillisCallbackProcess(30)
                    // skip re-download if the task has already been completed in the past.
                    .setPassIfAlreadyCompleted(true);
            builder.setAutoResumeWhenError(true);
            task=builder.build();
        }

        // Stops a second listener from being enqueued while the task is already running.
        if(isLoading){
            return;
        }
        task.enqueue(new DownloadListener3() {
            @Override
            protected void started(DownloadTask task) {
                isLoading=true;
                updateDialogCallBack.onDownStart();
            }

            @Override
            protected void completed(DownloadTask task) {
                isLoading=false;
                if (isAutoInstall) {
                    Toast.makeText(context, R.string.update_finsih, Toast.LENGTH_SHORT).show();
                }
                // Success is reported before the file check; the flags are set and auto-install
                // runs only if the file exists.
                updateDialogCallBack.onComplete(true);
                if (checkFile(file)) {
                    isCompleted = true;
                    isFileOk = true;
                    if (isAutoInstall) {
                        install(file, fileProviderName);
                    }
                }
            }

            @Override
            protected void canceled(DownloadTask task) {
                isLoading=false;
                updateDialogCallBack.onCancel();
            }

            @Override
            protected void error(DownloadTask task, Exception e) {
                isLoading=false;
                // Clearing both flags makes install() refuse until a later download completes.
                isCompleted = false;
                isFileOk = false;
                if (isAutoInstall) {
                    Toast.makeText(context, R.string.update_error, Toast.LENGTH_SHORT).show();
                }
                updateDialogCallBack.onComplete(false);
            }

            @Override
            protected void warn(DownloadTask task) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {
                updateDialogCallBack.onUpdateProgress(currentOffset, totalLength);
            }

            @Override
            public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void retry(DownloadTask task, ResumeFailedCause cause) {

            }
        });
    }


    /**
     * The flags are reset even when the file no longer exists.
     */
    private void deleteOldFile(File file) {
        if (file.exists()) {
            file.delete();
        }
        isCompleted = false;
        isFileOk = false;
    }

    /*检查此文件是否有效 */
    private boolean checkFile(File file) {
        return file.exists();
    }

    private void install(File file, String fileProviderName) {
        ApkInstallUtils.installApk(context, file, fileProviderName);

    }
}
