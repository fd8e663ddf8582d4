/*
 * Decides from a server update model whether the installed app is behind, then either downloads
 * quietly on Wi-Fi and offers the install afterwards, or shows an update dialog. On confirm, that
 * dialog installs a package already on disk or starts a download with a progress dialog. One
 * shared helper holds the current activity, both dialogs, the update type and a single resumable
 * downloader. checkUpdate must set updateDialog before calling startCheck or startSilentDownload,
 * which dereference it with !!. Download events come back through the shared callback object,
 * which forwards them to whichever dialog is present.
 */
package com.galmeto.bzupdate

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.dorridex.network.utiles.NetworkUtils
import com.quararen.logger.LogUtil
import com.quararen.ut.MainThreadHelper
import com.quararen.ut.SpUtil
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.bzupdate.dialog.UpdataProgressDialog
import com.galmeto.bzupdate.dialog.UpdateDialog
import com.galmeto.update.UpdateBreakPointDownloader
import com.galmeto.update.callback.IupdateDialogCallBack

/**
 * 更新帮助类
 */
class UpdateHelper private constructor(context: FragmentActivity, fileProviderName: String) {
    companion object {
        /**
         * Kept in the companion, so every caller gets the same helper, and its downloader and
         * dialogs carry over from one screen to the next.
         */
        private var instance: UpdateHelper? = null

        /**
         * Synchronized so that two threads calling at once cannot each build a helper;
         * fileProviderName from later calls is ignored, because it is only set at construction.
         */
        @Synchronized
        fun getOrCreate(context: FragmentActivity, fileProviderName: String): UpdateHelper {
            if (instance == null) {
                instance = UpdateHelper(context, fileProviderName)
            }
            // dialogs go to the screen that asks now, not to the one that asked first
            instance!!.context = context
            return instance!!
        }
    }

    /**
     * Replaced by getOrCreate and by checkUpdate with the foreground activity; used for fragment
     * managers, Wi-Fi checks and new downloaders.
     */
    var context: FragmentActivity

    /**
     * 来源于接口信息
     */
    private var updateDialog: UpdateDialog? = null

    /**
     * 进度条信息
     */
    private var progressDialog: UpdataProgressDialog? = null

    /**
     * update_type parsed to Int; in onResult, values 1 and 2 make the update dialog show again
     * once a download ends on Wi-Fi.
     */
    private var updateType = 0     // 更新提示类型

    /**
     * Created lazily by startCheck or startSilentDownload and shared by both; onRetry replaces it
     * with a fresh instance.
     */
    private var downloader: UpdateBreakPointDownloader? = null

    /**
     * 传给下载器的 FileProvider 名称
     */
    val fileProviderName: String

    init {
        this.context = context
        this.fileProviderName = fileProviderName
    }

    /**
     * 取消下载
     */
    fun cancelDownload() {
        downloader?.cancelDownload()
    }

    /**
     * Returns the installed versionCode as text, or null if the package lookup throws; checkUpdate
     * then treats the version as 0, so any positive server code counts as newer.
     */
    private fun getVersionCode(context: Context): String? {
        try {
            val pi = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_CONFIGURATIONS)
            return pi.versionCode.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Passed to every download call; progress handlers act only on a dialog that exists, is added
     * and is not hidden, so events arriving while it is off screen are dropped.
     */
    private val callback = object : IupdateDialogCallBack {
        override fun onAlreadyDownloaded() {
            updateDialog?.let { updateDialog ->
                if (!updateDialog.isAdded) {
                    // Uses the activity tracked by ActivityManager rather than context, so the
                    // dialog lands on the screen in front now; the cast throws if that activity is
                    // not a FragmentActivity.
                    updateDialog.show((ActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager)
                }
            }
        }

        override fun onCancel() {
            progressDialog?.let { progressDialog ->
                if (progressDialog.isAdded && !progressDialog.isHidden) {
                    progressDialog.onCancel()
                }
            }

        }

        override fun onResult(success: Boolean?) {
            updateDialog?.let { updateDialog ->
                if (updateDialog.isAdded && !updateDialog.isHidden) {
                    updateDialog.setDownloaded(true)
                }
            }

            progressDialog?.let { progressDialog ->
                if (progressDialog.isAdded && !progressDialog.isHidden) {

                    progressDialog.onDownloadComplete(success)
                }
            }
            // For forced (1) or optional (2) updates on Wi-Fi with a FragmentActivity in front,
            // the dialog shows again here; this is how a silently downloaded package gets offered
            // for install.
            if ((updateType == 2 || updateType == 1) && NetworkUtils.isWifiConnected(context) && ActivityManager.getInstance()
                            .currentActivity() != null &&
                    ActivityManager.getInstance().currentActivity() is FragmentActivity) {
                updateDialog?.let { updateDialog ->
                    if (!updateDialog.isAdded) {
                        updateDialog.show((ActivityManager.getInstance().currentActivity() as FragmentActivity).supportFragmentManager)
                    }
                }
            }



        }

        override fun onProgress(progress: Long?, total: Long?) {
            LogUtil.debug("onUpdateProgress-->$progress $total")
            progressDialog?.let { progressDialog ->
                if (progressDialog.isAdded && !progressDialog.isHidden) {
                    progressDialog.onUpdateProgress(progress, total)
                }
            }

        }

        override fun onStart() {
            progressDialog?.let { progressDialog ->
                if (progressDialog.isAdded && !progressDialog.isHidden) {
                    progressDialog.onDownloadStart()
                }

            }
        }
    }

    /**
     * 弹出更新框，用户确认后直接安装已下载的包，或开始下载并显示进度
     */
    private fun startCheck(versionCode: String, url: String, isForce: Boolean) {
        if (downloader == null) {
            downloader = UpdateBreakPointDownloader(context)
        }
        updateDialog!!.setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                super.onDialogPositiveClick(dialog, any)

                // The download is requested before isDownloaded is checked; if the package is
                // already complete, install runs and no progress dialog is created.
                downloader!!.download(versionCode, url, fileProviderName, true, callback)

                if (downloader!!.isDownloaded(versionCode, url)) {
                    downloader!!.install()
                } else {
                    // isForce is true only for update_type 1 without Wi-Fi.
                    progressDialog = UpdataProgressDialog.newInstance(isForce)
                    progressDialog!!.setCallBack(object : UpdataProgressDialog.CallBack {
                        override fun onInstall() {
                            downloader!!.install()
                        }

                        // Retry discards the old downloader through reset and starts a new one
                        // with the same version, URL and callback.
                        override fun onRetry() {
                            downloader!!.reset()
                            downloader = UpdateBreakPointDownloader(context)
                            downloader!!.download(versionCode, url, fileProviderName, true, callback)
                        }

                        override fun onClose() {
                            downloader!!.reset()
                        }
                    })
                    progressDialog!!.show(context.supportFragmentManager)
                }

            }

            override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                super.onDialogNegativeClick(dialog, any)
            }

            override fun onDismiss(dialog: DialogFragment, any: Any) {
                super.onDismiss(dialog, any)
            }
        })


        // Shown only when not yet added, so a repeated check while the dialog is up does not add
        // it twice.
        updateDialog?.let {

            if (!it.isAdded)

                it.show(context.supportFragmentManager)

        }

        // Queued on the main thread; it marks the dialog as downloaded only if it is added and
        // visible by then, otherwise the mark is skipped.
        MainThreadHelper.runOnMainThread { onDownloadPrepared(versionCode, url) }

    }

    @SuppressLint("CheckResult")
    fun checkUpdate(upDataModel: UpDataModel, isFirst: Boolean) {
        // Prefers the foreground activity when it is a FragmentActivity; otherwise keeps the
        // stored context.
        if (ActivityManager.getInstance().currentActivity() != null &&
                ActivityManager.getInstance().currentActivity() is FragmentActivity) {
            context = (ActivityManager.getInstance().currentActivity() as FragmentActivity)
        }

        // Integer.parseInt throws NumberFormatException if update_type or code is not a decimal
        // integer, and nothing here catches it.
        updateType = Integer.parseInt(upDataModel.update_type)
        val curVersionCode = getVersionCode(context)

        val version = if (curVersionCode == null) 0 else Integer.parseInt(curVersionCode)
        val checkVersion = Integer.parseInt(upDataModel.code)

        // Example: installed 12 and server code "15" give 3, so an update is offered; server "12"
        // gives 0 and the method returns.
        val updateVersion =
                checkVersion - version
        // Version code the user chose to skip, default "0"; it is compared as a string with
        // upDataModel.code, and only type 2 honours it.
        val spSkipUpdate = SpUtil.getInstance(SPConstant.AppConfig.spName).getString(SPConstant.AppConfig.KEY_UPDATE_SKIP_VERSION, "0")

        if (updateVersion <= 0) {
            //当前版本
            LogUtil.debug("当前版本--> $version  后台的最新版本--> ${upDataModel.code}")
            return
        }
        // Type 1 is forced: on Wi-Fi the package downloads silently and the dialog waits for
        // onResult; otherwise the dialog is shown now with the force flag.
        if (upDataModel.update_type == "1") {//强制更新
            if (NetworkUtils.isWifiConnected(context)) {
                updateDialog = UpdateDialog.newInstance(upDataModel, true, true)
                startSilentDownload(upDataModel.code, upDataModel.url)
            } else {
                updateDialog = UpdateDialog.newInstance(upDataModel, true)
                startCheck(upDataModel.code, upDataModel.url, true)

            }
        } else if (upDataModel.update_type == "2") {
            if (NetworkUtils.isWifiConnected(context)) {
                if (spSkipUpdate != upDataModel.code) {
                    updateDialog = UpdateDialog.newInstance(upDataModel, false, true)
                    startSilentDownload(upDataModel.code, upDataModel.url)
                }
            } else {
                if (spSkipUpdate != upDataModel.code) {
                    updateDialog = UpdateDialog.newInstance(upDataModel, false)
                    startCheck(upDataModel.code, upDataModel.url, false)

                }
            }
        } else if (upDataModel.update_type == "3"){
            // Type 3 ignores Wi-Fi and the skip setting and prompts only when isFirst is true; any
            // other type value does nothing.
            if (isFirst)
            {
                updateDialog = UpdateDialog.newInstance(upDataModel, false)
                startCheck(upDataModel.code, upDataModel.url, false)
            }

        }
    }


    /**
     * Starts the download with the flag false and wires the confirm button straight to install
     * without showing the dialog; it appears later from onResult or onAlreadyDownloaded.
     */
    private fun startSilentDownload(versionCode: String, mDownLoadUrl: String) {
        if (downloader == null) {
            downloader = UpdateBreakPointDownloader(context)
        }
        downloader!!.download(versionCode, mDownLoadUrl, fileProviderName, false, callback)

        updateDialog!!.setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                super.onDialogPositiveClick(dialog, any)
                downloader!!.install()

            }

            override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                super.onDialogNegativeClick(dialog, any)
            }

            override fun onDismiss(dialog: DialogFragment, any: Any) {
                super.onDismiss(dialog, any)
            }
        })
    }


    /**
     * Requires downloader to be set, which startCheck ensures before queuing this call.
     */
    private fun onDownloadPrepared(versionCode: String, url: String) {
        downloader!!.run {
            if (isDownloaded(versionCode, url)) {
                updateDialog?.let {
                    if (it.isAdded && !it.isHidden) {
                        it.setDownloaded(true)
                    }
                }

            }
        }
    }

}
