package com.galmeto.base.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quararen.lib.rx.RxTimer
import com.quararen.logger.LogUtil
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import io.reactivex.disposables.Disposable

class CommonTipDialog2 : BaseDialogFragment() {

    companion object {

        /**
         * Same as the other overload with timeCount and cancelText in swapped order. The Int and
         * String types keep the two signatures distinct.
         */
        fun newInstance(
            title: String,
            content: CharSequence,
            isNeedCancelBtn: Boolean,
            positiveText: String,
            timeCount: Int,
            cancelText: String
        ): CommonTipDialog2 {
            return newInstance(title, content, isNeedCancelBtn, positiveText, cancelText, timeCount)
        }

        fun newInstance(
            title: String,
            content: CharSequence,
            isNeedCancelBtn: Boolean,
            positiveText: String,
            cancelText: String,
            timeCount: Int
        ): CommonTipDialog2 {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putCharSequence("content", content)
            bundle.putBoolean("isNeedCancelBtn", isNeedCancelBtn)
            bundle.putString("positiveText", positiveText)
            bundle.putString("cancelText", cancelText)
            bundle.putInt("timeCount", timeCount)
            val commonTipDialog = CommonTipDialog2()
            commonTipDialog.arguments = bundle
            return commonTipDialog
        }

    }


    /**
     * Defaults are the labels 接受 and 拒绝, a visible cancel button, and a 15 second countdown.
     */
    class TipBuild {
        private var tittle = ""

        private var content: CharSequence = ""

        private var dialogListener: BaseDialogListener? = null

        private var positiveText = "接受"

        private var cancelText = "拒绝"

        private var isNeedCancelBtn = true

        private var timeCount = 15


        fun setListener(listener: BaseDialogListener): TipBuild {
            this.dialogListener = listener
            return this
        }

        fun setTittle(tittle: String): TipBuild {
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

        fun isNeedCancelBtn(isNeedCancelBtn: Boolean): TipBuild {
            this.isNeedCancelBtn = isNeedCancelBtn
            return this
        }

        fun setTimeCount(timeC: Int): TipBuild {
            this.timeCount = timeC
            return this
        }


        fun build(): CommonTipDialog2 {
            val commonTipDialog2 =
                newInstance(
                    tittle,
                    content,
                    isNeedCancelBtn,
                    positiveText,
                    timeCount,
                    cancelText
                )
            if (dialogListener != null) {
                commonTipDialog2.setDefaultListener(dialogListener!!)
            }
            return commonTipDialog2
        }

    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_common_tip2
    }

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    /**
     * Kept so the countdown can be stopped. A tick after closing would otherwise report another
     * negative click.
     */
    private var countDownTimer: Disposable? = null

    private fun stopCountDown() {
        if (countDownTimer != null && !countDownTimer!!.isDisposed) {
            countDownTimer!!.dispose()
        }
    }

    /**
     * Every close path (the buttons, the timeout and a timer error) comes through here, so the
     * timer is disposed first.
     */
    override fun dismiss() {
        stopCountDown()
        super.dismiss()
    }

    override fun init() {
        val arguments = arguments
        if (arguments != null) {
            val title = arguments.getString("title")
            if (TextUtils.isEmpty(title)) {
                view?.findViewById<TextView>(R.id.tvTitle)!!.visibility = View.GONE
            } else {
                // Made visible explicitly when a title exists, instead of relying on the layout's
                // default.
                view?.findViewById<TextView>(R.id.tvTitle)!!.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.tvTitle)!!.text = title
            }
            val content = arguments.getCharSequence("content")
            view?.findViewById<TextView>(R.id.tvContent)!!.text = content
            if (!arguments.getBoolean("isNeedCancelBtn", true)) {
                view?.findViewById<Button>(R.id.btnCancel)!!.visibility = View.GONE
            }
            val positiveText = arguments.getString("positiveText")
            if (positiveText != null) {
                view?.findViewById<Button>(R.id.btnConfirm)!!.text = positiveText
            }
            val cancelText = arguments.getString("cancelText")
            if (!TextUtils.isEmpty(cancelText)) {
                view?.findViewById<Button>(R.id.btnCancel)!!.text = cancelText
            }
            // A missing key reads as 0. A nonzero value shows the starting count before the first
            // tick. For example, cancelText 拒绝 with 15 makes the button read "拒绝(15s)".
            val timeCount = arguments.getInt("timeCount")
            if (timeCount != 0) {
                view?.findViewById<Button>(R.id.btnCancel)!!.text =
                    "$cancelText(${timeCount}s)"
            }
            // The countdown starts only when arguments exist. A positive emission rewrites the
            // cancel label with the remaining seconds. A value of 0 or below counts as a refusal:
            // a negative click and then dismiss, the same as tapping cancel.
            countDownTimer = RxTimer.countdown(timeCount)
                .subscribe({
                    LogUtil.debug("倒计时 $it")
                    if (it <= 0) {
                        mDefaultListener?.onDialogNegativeClick(
                            this@CommonTipDialog2,
                            Any()
                        )
                        dismiss()
                    } else {
                        view?.findViewById<Button>(R.id.btnCancel)!!.text =
                            "$cancelText(${it}s)"
                    }
                }, {
                    // On a timer error the dialog closes without notifying the listener.
                    LogUtil.debug("倒计时 出错")
                    dismiss()
                })
        }
        view?.findViewById<Button>(R.id.btnCancel)!!.setOnClickListener {
            mDefaultListener?.onDialogNegativeClick(this, Any())
            dismiss()
        }
        // Confirm dismisses before notifying, while cancel notifies first. Both paths stop the
        // countdown through dismiss().
        view?.findViewById<Button>(R.id.btnConfirm)!!.setOnClickListener {
            dismiss()
            mDefaultListener?.onDialogPositiveClick(this, Any())
        }


        // The dialog must already exist here, or the force-unwrap throws.
        dialog?.window!!.attributes.windowAnimations = R.style.comDialogAnim
    }


    override fun createViewModelAndObserveLiveData() {
    }
}
