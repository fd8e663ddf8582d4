package com.galmeto.base.widget

import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

/**
 * 底部弹框：从相册选择 / 拍照 / 取消
 */
class PickPhotoDialog : BaseDialogFragment() {

    interface onItemCkickListener {
        fun onPickPhoto()
        fun onTakePhoto()
    }

    private var listener: onItemCkickListener? = null

    init {
        applyGravityStyle(GravityEnum.Bottom)
    }

    fun setonItemCkickListener(listener: onItemCkickListener) {
        this.listener = listener
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_pick_photo

    override fun init() {
        view?.findViewById<TextView>(R.id.tvPickPhoto)!!.setOnClickListener { listener?.onPickPhoto() }
        view?.findViewById<TextView>(R.id.tvTakePhoto)!!.setOnClickListener { listener?.onTakePhoto() }
        view?.findViewById<TextView>(R.id.tvCancel)!!.setOnClickListener { dismiss() }
    }
}
