/*
 * Shows download progress in a centred dialog the user cannot cancel. init hides the close button
 * for forced updates, then onDownloadStart sets the title, hides the confirm button and shows 0%.
 * The caller then feeds onUpdateProgress and finally onDownloadComplete or onCancel, which reveal
 * the confirm button. A confirm tap goes to onInstall or onRetry by the success flag. Each updater
 * looks its views up on every call and changes nothing before the view exists.
 */
package com.galmeto.bzupdate.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.bzupdate.R

/**
 * 下载进度框：下载完成可安装，失败或取消可重试，非强制更新可关闭
 */
class UpdataProgressDialog : BaseDialogFragment() {

    interface CallBack {
        fun onInstall()
        fun onRetry()
        fun onClose()
    }

    companion object {
        /**
         * isForce travels in the arguments Bundle so that init can read it back.
         */
        fun newInstance(isForce: Boolean): UpdataProgressDialog {
            val bundle = Bundle()
            bundle.putBoolean("isForce", isForce)
            val dialog = UpdataProgressDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    private var callBack: CallBack? = null

    /** 下载成功后按钮为安装，否则为重试 */
    private var success = false

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    fun setCallBack(callBack: CallBack) {
        this.callBack = callBack
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_update_progress
    }

    override fun init() {
        val btnClose = view?.findViewById<Button>(R.id.btnCancel)!!
        // With a forced update there is no close button, so the dialog stays open.
        btnClose.visibility = if (requireArguments().getBoolean("isForce")) View.GONE else View.VISIBLE
        btnClose.setOnClickListener {
            callBack?.onClose()
            dismiss()
        }
        view?.findViewById<Button>(R.id.btnConfirm)!!.setOnClickListener {
            // The dialog stays open on either choice; the callback decides what follows.
            if (success) callBack?.onInstall() else callBack?.onRetry()
        }
        onDownloadStart()
    }

    fun onDownloadStart() {
        view?.findViewById<TextView>(R.id.tvTitle)?.text = "正在下载新版本"
        view?.findViewById<Button>(R.id.btnConfirm)?.visibility = View.GONE
        onUpdateProgress(0, 0)
    }

    fun onUpdateProgress(progress: Long?, total: Long?) {
        // An unknown or non-positive total gives 0; for example, 512 of 2048 gives 512*100/2048 =
        // 25. Multiplying before dividing keeps whole-percent precision.
        val percent = if (total == null || total <= 0 || progress == null) 0 else (progress * 100 / total).toInt()
        view?.findViewById<ProgressBar>(R.id.pbUpdate)?.progress = percent
        view?.findViewById<TextView>(R.id.tvProgress)?.text = "$percent%"
    }

    fun onDownloadComplete(success: Boolean?) {
        this.success = success == true
        view?.findViewById<TextView>(R.id.tvTitle)?.text = if (this.success) "下载完成" else "下载失败"
        view?.findViewById<Button>(R.id.btnConfirm)?.apply {
            text = if (this@UpdataProgressDialog.success) "安装" else "重试"
            visibility = View.VISIBLE
        }
    }

    /**
     * 下载被取消：可重试
     */
    fun onCancel() {
        // Reuses the failure path so the button reads retry, then replaces the failure title.
        onDownloadComplete(false)
        view?.findViewById<TextView>(R.id.tvTitle)?.text = "下载已取消"
    }
}
