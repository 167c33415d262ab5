/*
 * Downloads an update APK with okdownload into a fixed directory and can install it afterwards.
 * Each startDownLoad call builds and enqueues a new DownloadTask, which downloads again even if a
 * completed copy exists. It reports start, progress, cancel and outcome to an
 * IupdateDialogCallBack. The isFileOk flag is set by the completed callback once the file exists
 * and is cleared on error or stopDown. It gates install() and lets a later call on the same
 * instance install the existing file instead of downloading it again.
 */
package com.galmeto.update;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.quararen.ut.constans.FileConstants;
import com.galmeto.update.callback.IupdateDialogCallBack;

import java.io.File;

public class UpdateDownloader {
    String fileProviderName;
    File installFile;
    private Context context;
    DownloadTask task;
    /**
     * Starts false, so on a new instance an APK left on disk from earlier is not treated as ready.
     */
    private boolean isFileOk = false;
    private boolean isAutoInstall = true;
    public UpdateDownloader(Context context) {
        this.context = context;
    }

    private String getFileApkDir() {
        return FileConstants.DIR_DOWNLOAD;
    }

    /**
     * Example: version "3.1" gives "3.1update.apk" in the download directory.
     */
    private String getFileApkPath(String version) {
        return  version+"update.apk";
    }


    public void attachDialogCallBack(String version,String url,String fileProviderName,boolean isAutoInstall,IupdateDialogCallBack updateDialogCallBack) {
        this.isAutoInstall=isAutoInstall;
        startDownLoad(version, url, fileProviderName, updateDialogCallBack);
    }

    /**
     * Needs a provider name, an existing file and isFileOk; otherwise it shows a toast, and only
     * in auto-install mode.
     */
    public void install() {
        if (!TextUtils.isEmpty(fileProviderName)&& installFile != null && installFile.exists()&&isFileOk) {
            install(installFile, fileProviderName);
        } else {
            if(isAutoInstall) {
                Toast.makeText(context, "下载未完成", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Cancels the task and deletes the file, so a later install() or startDownLoad cannot reuse
     * it.
     */
    public void stopDown() {
        if (task != null) {
            task.cancel();
        }
        if (installFile != null) {
            deleteOldFile(installFile);
        }
    }

    private void startDownLoad(final String version, String url, final String fileProviderName, final IupdateDialogCallBack updateDialogCallBack) {
        final File file = new File(getFileApkDir() + getFileApkPath(version));
        this.fileProviderName = fileProviderName;
        this.installFile = file;
        // The early install needs both the file and a download this instance has already finished,
        // and it runs whether or not auto-install is on.
        if (file.exists() && isFileOk) {
            install(file, fileProviderName);
            return;
        } else
        if(isAutoInstall){
            Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
        }
        // setPassIfAlreadyCompleted(false) makes okdownload fetch the file again instead of
        // skipping a download it recorded as complete.
        DownloadTask.Builder builder = new DownloadTask.Builder(url, new File(getFileApkDir()))
                .setFilename(getFileApkPath(version))
                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(30)
                // do re-download even if the task has already been completed in the past.
                .setPassIfAlreadyCompleted(false);
        builder.setAutoResumeWhenError(true);

        task=builder.build();
        task.enqueue(new DownloadListener3() {
            @Override
            protected void started(DownloadTask task) {
                updateDialogCallBack.onDownStart();
            }

            @Override
            protected void completed(DownloadTask task) {
                if (isAutoInstall) {
                    Toast.makeText(context, R.string.update_finsih, Toast.LENGTH_SHORT).show();
                }
                // Success is reported before the existence check; isFileOk and auto-install follow
                // only if the file exists.
                updateDialogCallBack.onComplete(true);
                if (checkFile(file)) {
                    isFileOk = true;
                    if (isAutoInstall) {
                        install(file, fileProviderName);
                    }
                }
            }

            @Override
            protected void canceled(DownloadTask task) {
                updateDialogCallBack.onCancel();
            }

            @Override
            protected void error(DownloadTask task, Exception e) {
                // Clearing the flag makes install() and the early install in startDownLoad refuse
                // until a later download completes.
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


    private void deleteOldFile(File file) {
        // The flag is cleared first, whether or not the file still exists.
        isFileOk = false;
        if (file.exists()) {
            file.delete();
        }
    }

    private boolean checkFile(File file) {
        return file.exists();
    }

    private void install(File file, String fileProviderName) {
        ApkInstallUtils.installApk(context, file, fileProviderName);

    }
}
