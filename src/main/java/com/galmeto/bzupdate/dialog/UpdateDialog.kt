/*
 * Asks whether to update to a version whose code travels in the arguments together with the force
 * and downloaded flags, and init fills the title, text and buttons from them. The negative button,
 * shown only for optional updates, stores the code as the skipped version in shared preferences
 * before notifying the default listener. The positive button notifies that listener and dismisses
 * only optional updates. setDownloaded may run before or after the view exists, because the flag
 * is kept and init reapplies it.
 */
package com.galmeto.bzupdate.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quararen.ut.SpUtil
import com.galmeto.base.bean.UpDataModel
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.bzupdate.R

/**
 * 新版本提示框：确定交给监听者（下载或安装），强制更新时没有“以后再说”
 */
class UpdateDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(upDataModel: UpDataModel, isForce: Boolean, downloaded: Boolean = false): UpdateDialog {
            val bundle = Bundle()
            bundle.putString("code", upDataModel.code)
            bundle.putBoolean("isForce", isForce)
            bundle.putBoolean("downloaded", downloaded)
            val dialog = UpdateDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    private var downloaded = false

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_common_tip
    }

    override fun init() {
        val isForce = requireArguments().getBoolean("isForce")
        // Keeps a true flag from an earlier setDownloaded call, made before the view existed, from
        // being lost to a false argument.
        downloaded = downloaded || requireArguments().getBoolean("downloaded")
        view?.findViewById<TextView>(R.id.tvTitle)!!.text = "发现新版本"
        view?.findViewById<TextView>(R.id.tvContent)!!.text = "新版本 ${requireArguments().getString("code")} 已发布，是否更新？"
        val btnCancel = view?.findViewById<Button>(R.id.btnCancel)!!
        btnCancel.text = "以后再说"
        btnCancel.visibility = if (isForce) View.GONE else View.VISIBLE
        btnCancel.setOnClickListener {
            // 可选更新点了“以后再说”，这个版本不再自动提示
            SpUtil.getInstance(SPConstant.AppConfig.spName)
                .putString(SPConstant.AppConfig.KEY_UPDATE_SKIP_VERSION, requireArguments().getString("code"))
            mDefaultListener?.onDialogNegativeClick(this, Any())
            dismiss()
        }
        view?.findViewById<Button>(R.id.btnConfirm)!!.setOnClickListener {
            // 强制更新时框留着，直到装上新版本
            if (!isForce) dismiss()
            // For optional updates the listener runs after dismiss; a forced dialog keeps showing,
            // so the positive button can be pressed again.
            mDefaultListener?.onDialogPositiveClick(this, Any())
        }
        setDownloaded(downloaded)
    }

    /**
     * 安装包已下载好时按钮改为“立即安装”
     */
    fun setDownloaded(downloaded: Boolean) {
        this.downloaded = downloaded
        // Before init this only stores the flag.
        view?.findViewById<Button>(R.id.btnConfirm)?.text = if (downloaded) "立即安装" else "立即更新"
    }
}
