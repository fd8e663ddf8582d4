/*
 * Shows a centred, non-cancelable dialog that repeats the user-agreement prompt. Two ranges of a
 * string resource become red, non-underlined links that open the agreement or privacy page in
 * WebActivity. The Ch URL is used when the locale country is CN and the Hk URL otherwise. Agreeing
 * stores isReadProtocol=true in the protocolConfig preferences, notifies the default listener and
 * dismisses; rejecting notifies, dismisses and exits the app. TipBuild creates the dialog through
 * newInstance and attaches a listener if one was given.
 */
package com.galmeto.biz.login

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.zennera.base_project.web.WebActivity
import com.zennera.base_project.web.WebUrlConfig
import com.quararen.logger.LogUtil
import com.quararen.ut.SpUtil
import com.galmeto.base.BaseApplication
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class ProtocolAgainTipDialog : BaseDialogFragment() {

    override fun getViewLayoutId() = R.layout.dialog_permission_tip_again

    /**
     * The dialog uses no ViewModel and observes nothing, so the body is empty.
     */
    override fun createViewModelAndObserveLiveData() {
    }

    companion object {
        fun newInstance(): ProtocolAgainTipDialog {
            return ProtocolAgainTipDialog()
        }
    }

    /**
     * Applied at construction, so every instance, including those built by TipBuild, is
     * non-cancelable and centred before it is shown.
     */
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun init() {
        // The offsets 8–13 and 15–20 are character positions in protocol_again_parttwo, with the
        // end exclusive, so characters 8..12 and 15..19 become links. Editing or translating the
        // string means updating these offsets, and setSpan throws if they run past its length.
        var spans = SpannableString(getString(R.string.protocol_again_parttwo))
        spans.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogUtil.debug("onClickonClick11")
                val webTransportModel = WebTransportModel()
                webTransportModel.title = "用户协议"

                val resources = resources
                val locale = resources.configuration.locale
                val country = locale.country
                // Only the exact country code "CN" picks the Ch URL; every other country,
                // including an empty one, gets the Hk URL.
                if (country == "CN") {
                    webTransportModel.url = WebUrlConfig.lanprotocolscCh
                } else {
                    webTransportModel.url = WebUrlConfig.lanprotocolscHk
                }
                webTransportModel.isReadProtocol = false
                WebActivity.start(activity, webTransportModel)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Red text with no underline sets the link apart; the same style is repeated for
                // the second span.
                super.updateDrawState(ds)
                ds.color = (Color.RED)
                ds.isUnderlineText = (false)
            }
        }, 8, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        spans.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogUtil.debug("onClickonClick22")
                val webTransportModel = WebTransportModel()
                webTransportModel.title = "隐私政策"

                val resources = resources
                val locale = resources.configuration.locale
                val country = locale.country
                if (country == "CN") {
                    webTransportModel.url = WebUrlConfig.privacyscCh
                } else {
                    webTransportModel.url = WebUrlConfig.privacyscHk
                }
                webTransportModel.isReadProtocol = false
                WebActivity.start(activity, webTransportModel)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = (Color.RED)
                ds.isUnderlineText = (false)
            }
        }, 15, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        requireView().findViewById<TextView>(R.id.tvContent).text = spans

        // LinkMovementMethod is what lets the ClickableSpans receive taps, and the transparent
        // highlight removes the press background.
        requireView().findViewById<TextView>(R.id.tvContent).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.tvContent).highlightColor = Color.TRANSPARENT

        requireView().findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            onAgreeClick(it)
        }
        requireView().findViewById<TextView>(R.id.tvReject).setOnClickListener {
            onRejectClick(it)
        }
    }

    private fun onAgreeClick(view: View) {
        // The flag is written before the listener is notified, so a listener that reads
        // isReadProtocol already sees true.
        SpUtil.getInstance("protocolConfig").putBoolean("isReadProtocol", true)
        mDefaultListener?.onDialogPositiveClick(this, Any())
        dismiss()
    }

    private fun onRejectClick(view: View) {
        mDefaultListener?.onDialogNegativeClick(this, Any())
        dismiss()
        // The app is exited after the listener has been notified and the dialog dismissed.
        BaseApplication.exitAPP(true)
    }

    class TipBuild {
        private var listener: BaseDialogFragment.BaseDialogListener? = null
        private var title: String = ""
        private var content: String = ""
        private var confirmText: String = "确定"
        private var cancelable: Boolean = true

        /**
         * Each call creates a new dialog; the listener is attached only when setListener was
         * called first.
         */
        fun build(): ProtocolAgainTipDialog {
            val dialog = ProtocolAgainTipDialog.newInstance()
            listener?.let {
                dialog.setDefaultListener(it)
            }
            return dialog
        }

        fun setCancelable(cancelable: Boolean): TipBuild {
            this.cancelable = cancelable
            return this
        }

        fun setContent(content: String): TipBuild {
            this.content = content
            return this
        }

        fun setListener(listener: BaseDialogFragment.BaseDialogListener): TipBuild {
            this.listener = listener
            return this
        }

        fun setConfirmText(confirm: String): TipBuild {
            this.confirmText = confirm
            return this
        }

        fun setTitle(tittle: String): TipBuild {
            this.title = tittle
            return this
        }
    }
}
