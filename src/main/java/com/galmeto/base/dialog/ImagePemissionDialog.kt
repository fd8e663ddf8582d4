package com.galmeto.base.dialog

import android.Manifest
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.quararen.permission.tbruyelle.rxpermissions2.RxPermissions

/**
 * Says why taking a photo needs the camera and storage permissions; confirm asks for both (the
 * user taps the camera entry again once they are granted).
 */
class ImagePemissionDialog() : BaseDialogFragment() {

    /** The permissions are asked through the activity the dialog is shown in, also once it is recreated. */
    constructor(activity: FragmentActivity) : this()

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_common_tip

    override fun init() {
        val root = mRootView ?: return
        root.findViewById<TextView>(R.id.tvTitle).text = "权限说明"
        root.findViewById<TextView>(R.id.tvContent).text = "拍照需要相机和存储权限，用于拍摄并保存图片"
        root.findViewById<Button>(R.id.btnCancel).setOnClickListener { dismiss() }
        root.findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            val activity = requireActivity()
            dismiss()
            RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe()
        }
    }
}
