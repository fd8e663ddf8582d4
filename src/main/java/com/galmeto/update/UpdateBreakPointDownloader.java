/*
 * Downloads an update APK with OkDownload into a fixed download directory, reports each stage to
 * an IupdateDialogCallBack, and can install the finished file. download stores the toast flag and
 * hands off to startDownload. startDownload first asks StatusUtil whether that URL, directory and
 * file name already completed, and reports that case instead of downloading. Otherwise one
 * DownloadTask is kept and reused while it runs, and the listener callbacks set the downloading,
 * downloaded and downloadComplete flags that install, reset and later download calls read. install
 * depends on apkFile and authority stored by an earlier download call.
 */
package com.galmeto.update;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;
import com.quararen.ut.constans.FileConstants;
import com.galmeto.update.callback.IupdateDialogCallBack;

import java.io.File;

public class UpdateBreakPointDownloader {

    private Context context;
    DownloadTask downloadTask;

    File apkFile;
    /**
     * Set together with downloaded once the listener confirms the file exists, and cleared by
     * error and by deleteApk.
     */
    private boolean downloadComplete = false;
    /**
     * Replaced on every download call; when false, toasts are suppressed and a completed download
     * is not installed automatically.
     */
    private boolean showToast = true;
    private boolean downloaded = false;
    /**
     * True from the listener's started callback until canceled, completed or error, so
     * startDownload neither replaces nor re-enqueues a running task.
     */
    private boolean downloading = false;
    String authority;

    public UpdateBreakPointDownloader(Context context) {
        this.context = context;
    }

    /**
     * 判断文件是否存在
     */
    private boolean fileExists(File apkFile) {
        return apkFile.exists();
    }

    /**
     * 删除Apk文件
     */
    private void deleteApk(File apkFile) {
        if (apkFile.exists()) {
            apkFile.delete();
        }
        // The flags are cleared even when no file existed, so a later install shows the unfinished
        // toast instead of installing.
        downloaded = false;
        downloadComplete = false;
    }

    /**
     * 获取下载目录
     */
    private String getDownloadDir() {
        return FileConstants.DOWNLOAD_DIR;
    }

    /**
     * 获取APK文件名
     */
    private String getApkFileName(String versionName) {
        // For versionName "2.1" this gives "2.1update.apk" with no separator, so the directory
        // constant must end with a separator for apkFile in startDownload to match the file the
        // task writes.
        return versionName + "update.apk";
    }

    /**
     * 安装APK
     */
    private void installApk(File apkFile, String authority) {
        ApkInstallUtils.install(context, apkFile, authority);
    }

    @SuppressLint("CheckResult")
    private void startDownload(String versionName, String dowmnloadUrl, String authority, IupdateDialogCallBack callBack) {
        File apkFile = new File(getDownloadDir() + getApkFileName(versionName));
        this.authority = authority;
        this.apkFile = apkFile;

        // Overwritten on every call, so a false answer here also clears an earlier true and blocks
        // install until a new completion.
        downloaded= StatusUtil.isCompleted(dowmnloadUrl,getDownloadDir(),getApkFileName(versionName));
        Log.d("update----->", downloaded + "");

        // Returns before the toast and before any task is built; the caller decides whether to
        // install.
        if(downloaded){
            callBack.onAlreadyDownloaded();
            return;
        }

        if (showToast) {
            Toast.makeText(context, "开始下载", Toast.LENGTH_SHORT).show();
        }

        // A running task is kept, so cancelDownload still reaches it; a newer version gets a new task.
        if (downloadTask == null || !downloading && (!dowmnloadUrl.equals(downloadTask.getUrl())
                || !getApkFileName(versionName).equals(downloadTask.getFilename()))) {
            // Progress callbacks arrive at most every 30 ms, and a file OkDownload already
            // recorded as complete is passed through without fetching it again.
            DownloadTask.Builder builder = new DownloadTask.Builder(dowmnloadUrl, new File(getDownloadDir()))
                    .setFilename(getApkFileName(versionName))
                    .setMinIntervalMillisCallbackProcess(30)
                    .setPassIfAlreadyCompleted(true);
            // Listener callbacks run on the main thread, which the Toast calls and the flag
            // updates rely on.
            builder.setAutoCallbackToUIThread(true);
            downloadTask = builder.build();
        }

        // 正在下载中，不重复启动
        if (downloading) {
            return;
        }

        // Runs asynchronously; the listener captures this call's callBack and local apkFile.
        downloadTask.enqueue(new DownloadListener3() {
            @Override
            public void progress(@NonNull DownloadTask task, long info, long total) {
                callBack.onProgress(info, total);
            }

            @Override
            protected void canceled(@NonNull DownloadTask task) {
                downloading = false;
                callBack.onCancel();
            }

            @Override
            protected void completed(@NonNull DownloadTask task) {
                downloading = false;
                if (showToast) {
                    Toast.makeText(context, R.string.update_finsih, Toast.LENGTH_SHORT).show();
                }

                // Success is reported before the file check, so it is reported even if the file is
                // missing.
                callBack.onResult(true);

                if (fileExists(apkFile)) {
                    downloaded = true;
                    downloadComplete = true;
                    if(showToast){
                        // Automatic install happens only when toasts are enabled; otherwise the
                        // caller must call install.
                        installApk(apkFile, authority);
                    }
                }
            }

            @Override
            protected void error(@NonNull DownloadTask task, @NonNull Exception cause) {
                // A failed download clears every flag, so the next download call may build a new
                // task.
                downloading = false;
                downloaded = false;
                downloadComplete = false;

                if (showToast) {
                    Toast.makeText(context, R.string.update_error, Toast.LENGTH_SHORT).show();
                }
                callBack.onResult(false);
            }

            @Override
            protected void started(@NonNull DownloadTask task) {
                // The flag is set here, when the task starts, not when it is enqueued.
                downloading= true;

                callBack.onStart();
            }

            // Required by DownloadListener3; retries, connections and warnings are not acted on.
            @Override
            public void retry(@NonNull DownloadTask task, @NonNull ResumeFailedCause cause) {

            }

            @Override
            public void connected(@NonNull DownloadTask task, int blockIndex, long currentOffset, long total) {

            }

            @Override
            protected void warn(@NonNull DownloadTask task) {

            }
        });
    }

    /**
     * 下载APK
     */
    public void download(String versionName, String dowmnloadUrl, String authority,boolean showToast, IupdateDialogCallBack callBack) {
        this.showToast = showToast;
        startDownload(versionName, dowmnloadUrl, authority, callBack);
    }

    public void cancelDownload() {
        if (downloadTask != null) {
            // Cancelling reaches the listener's canceled callback, which clears downloading and
            // calls onCancel.
            downloadTask.cancel();
        }
    }

    public boolean isDownloaded(String versionName, String dowmnloadUrl){
        // Performs the same completion check as startDownload without changing any field.
        return StatusUtil.isCompleted(dowmnloadUrl,getDownloadDir(),getApkFileName(versionName));
    }

    /**
     * 安装Apk
     */
    public void install() {
        // All four conditions must hold: an authority from download, a stored file that exists,
        // and a completion seen by the listener or by StatusUtil.
        if (!TextUtils.isEmpty(authority) && apkFile != null && apkFile.exists() && downloaded){
            installApk(apkFile, authority);
        } else {
            if (showToast) {
                Toast.makeText(context, "下载未完成", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The task is cancelled before the file is deleted; the task object is kept for reuse.
     */
    public void reset() {
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        if (apkFile != null) {
            deleteApk(apkFile);
        }
    }

}
