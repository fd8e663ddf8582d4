/*
 * A bottom-aligned dialog fragment whose album and camera rows forward taps to the listener set by
 * setonItemCkickListener, while the cancel row just dismisses.
 */
package com.galmeto.base.widget

import android.view.View
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

/**
 * Bottom sheet: pick a photo from the album, take one with the camera, or cancel.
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
        // Without a root view no clicks are wired.
        val root = mRootView ?: return
        // The picking rows do not dismiss the dialog themselves, and with no listener set a tap
        // does nothing.
        root.findViewById<View>(R.id.tvPickPhoto).setOnClickListener { listener?.onPickPhoto() }
        root.findViewById<View>(R.id.tvTakePhoto).setOnClickListener { listener?.onTakePhoto() }
        root.findViewById<View>(R.id.tvCancel).setOnClickListener { dismiss() }
    }
}
