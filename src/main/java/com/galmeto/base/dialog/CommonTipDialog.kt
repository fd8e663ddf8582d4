/*
 * Shows a tip dialog with an optional title, a content text, a confirm button and an optional
 * cancel button. newInstance packs every value into the fragment arguments Bundle, so the texts
 * survive recreation by the fragment manager. TipBuild is a fluent builder that calls newInstance
 * and also attaches the listener; the listener is held only on the instance and is not in the
 * Bundle. When the view is ready, init() reads the arguments back into the layout and wires both
 * buttons, which report to mDefaultListener and close the dialog.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class CommonTipDialog: BaseDialogFragment() {

    companion object {

        /**
         * Passes an empty cancelText, which init() treats as "keep the cancel label from the
         * layout".
         */
        fun newInstance(
            title: CharSequence,
            content: CharSequence,
            isNeedCancelBtn: Boolean,
            positiveText: String
        ): CommonTipDialog {
            return newInstance(title, content, isNeedCancelBtn, positiveText, "")
        }

        fun newInstance(
            title: CharSequence,
            content: CharSequence,
            isNeedCancelBtn: Boolean,
            positiveText: String,
            cancelText: String
        ): CommonTipDialog {
            // These keys must match the ones read back in init(); a mismatch leaves that view at
            // its layout default.
            val bundle = Bundle()
            bundle.putCharSequence("title", title)
            bundle.putCharSequence("content", content)
            bundle.putBoolean("isNeedCancelBtn",isNeedCancelBtn)
            bundle.putString("positiveText", positiveText)
            bundle.putString("cancelText", cancelText)
            val commonTipDialog = CommonTipDialog()
            commonTipDialog.arguments = bundle
            return commonTipDialog
        }

    }


    /**
     * Defaults to an empty title and content, 确定/取消 labels and a visible cancel button, so build()
     * works even with no setter called.
     */
    class TipBuild {
        private var tittle: CharSequence = ""

        private var content:CharSequence = ""

        private var dialogListener: BaseDialogListener? = null

        private var positiveText = "确定"

        private var cancelText = "取消"

        private var isNeedCancelBtn = true

        fun setListener(listener: BaseDialogListener): TipBuild {
            this.dialogListener = listener
            return this
        }

        fun setTittle(tittle: CharSequence): TipBuild {
            this.tittle = tittle
            return this
        }

        fun setContent(content: CharSequence): TipBuild {
            this.content = content
            return this
        }

        fun setPositiveText(confirm: String): TipBuild {
            this.positiveText = confirm
            return this
        }

        fun setCancelText(cancel: String): TipBuild {
            this.cancelText = cancel
            return this
        }
        fun isNeedCancelBtn(isNeedCancelBtn : Boolean): TipBuild {
            this.isNeedCancelBtn = isNeedCancelBtn
            return this
        }

        /**
         * The listener is attached only if one was set. Without it, both buttons still dismiss the
         * dialog but notify no one.
         */
        fun build(): CommonTipDialog {
            val commonTipDialog = newInstance(tittle, content, isNeedCancelBtn, positiveText, cancelText)
            if (dialogListener != null) {
                commonTipDialog.setDefaultListener(dialogListener!!)
            }
            return commonTipDialog
        }

    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_common_tip
    }

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun init() {
        val arguments = arguments
        if (arguments != null) {
            val title = arguments.getCharSequence("title")
            // A null or empty title hides the title view instead of showing a blank line.
            if (TextUtils.isEmpty(title)) {
                view?.findViewById<TextView>(R.id.tvTitle)!!.visibility = View.GONE
            } else {
                view?.findViewById<TextView>(R.id.tvTitle)!!.text = title
            }
            val content = arguments.getCharSequence("content")

            view?.findViewById<TextView>(R.id.tvContent)!!.text = content
            // Defaults to true when the key is absent, so the cancel button stays visible unless
            // it was explicitly turned off.
            if(!arguments.getBoolean("isNeedCancelBtn",true)){
                view?.findViewById<Button>(R.id.btnCancel)!!.visibility = View.GONE
            }
            val positiveText = arguments.getString("positiveText")
            if (positiveText != null) {
                view?.findViewById<Button>(R.id.btnConfirm)!!.text = positiveText
            }
            val cancelText = arguments.getString("cancelText")
            // An empty cancelText, such as the one the four-argument newInstance passes, keeps the
            // layout's own cancel label.
            if (!TextUtils.isEmpty(cancelText)) {
                view?.findViewById<Button>(R.id.btnCancel)!!.text = cancelText
            }

        }
        // The cancel button notifies the listener first and dismisses afterwards. The confirm
        // button below does the reverse: it dismisses first, then calls onDialogPositiveClick.
        view?.findViewById<Button>(R.id.btnCancel)!!.setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this,Any())
            dismiss()
        }
        view?.findViewById<Button>(R.id.btnConfirm)!!.setOnClickListener {
            dismiss()
            mDefaultListener?.onDialogPositiveClick(this,Any())
        }


        // The window animation is set after the views are filled. It relies on dialog and its
        // window being non-null at this point.
        dialog?.window!!.attributes.windowAnimations = R.style.comDialogAnim
    }

    override fun createViewModelAndObserveLiveData() {
    }
}
