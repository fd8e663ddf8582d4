/*
 * Shows a centered dialog that the user can't cancel, with two red tappable links in its text and
 * confirm and cancel buttons. Each link opens a web page in WebActivity. init() builds the linked
 * text and wires both buttons. Confirming saves a read flag in shared preferences, dismisses the
 * dialog and notifies the listener, while cancelling only notifies it. TipBuild makes instances
 * through the companion factory and attaches a listener if one was given.
 */
package com.galmeto.biz.login

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.zennera.base_project.web.WebActivity
import com.zennera.base_project.web.WebUrlConfig
import com.quararen.logger.LogUtil
import com.quararen.ut.SpUtil
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import kotlinx.android.synthetic.main.dialog_pro_tip.*

class ProtocolTipDialog : BaseDialogFragment() {


    // Runs at construction, so cancelable-off and center gravity are set before the base fragment
    // builds any view.
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_pro_tip
    }


    override fun init() {
        // The span ranges below are fixed indexes into this string resource, so any translation of
        // it must keep the linked words at those positions.
        val protocolText = SpannableString(getString(com.galmeto.biz.login.R.string.protocol))

        // First link; the title and address it sends are fixed here, and only the address varies
        // with the locale.
        val clickableSpan =object: ClickableSpan(){
            override fun onClick(widget: View) {
                LogUtil.debug("onClickonClick11")

                val model = WebTransportModel()
                model.title = "用户协议"

                // Only the country code "CN" picks the Ch address; any other country, including an
                // empty one, gets the Hk address.
                when(resources.configuration.locale.country == "CN"){
                    true->  model.url=WebUrlConfig.lanprotocolscCh

                    false->model.url=WebUrlConfig.lanprotocolscHk
                }

                // Passed as false so the opened page is only viewed and isn't treated as a read
                // confirmation.
                model.isReadProtocol =false
                WebActivity.start(activity, model)
            }

            // super applies the default link look first, then this recolors it red and removes the
            // underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.RED
                ds.isUnderlineText = false
            }
        }


        val clickableSpan1 =object: ClickableSpan(){
            override fun onClick(widget: View) {
                LogUtil.debug("onClickonClick22")

                val model = WebTransportModel()
                model.title = "隐私政策"

                // Same locale rule as the first link: "CN" picks Ch, anything else picks Hk.
                when(resources.configuration.locale.country == "CN"){
                    true-> model.url=WebUrlConfig.privacyscCh
                    false->model.url=WebUrlConfig.privacyscHk
                }


                model.isReadProtocol =false
                WebActivity.start(activity, model)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.RED
                ds.isUnderlineText = false
            }
        }


        // Ranges are half-open: 34 to 40 covers six characters, and 41 to 47 the next six after
        // one unlinked character at 40. The string must be at least 47 characters long, or setSpan
        // throws IndexOutOfBoundsException.
        protocolText.setSpan(clickableSpan, 34, 40, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        protocolText.setSpan(clickableSpan1, 41, 47, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        tvContent.text = protocolText

        // Without LinkMovementMethod the TextView doesn't pass taps to the ClickableSpans.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.highlightColor = Color.TRANSPARENT //当控件被点击时背景色为透明
        // Cancel doesn't dismiss the dialog; because it isn't cancelable, the listener must close
        // it or leave it showing.
        btnCancel.setOnClickListener { v: View? ->
            mDefaultListener?.onDialogNegativeClick(
                this,
                Any()
            )
        }
        // The flag is written before the positive callback, so the listener can already read it
        // from "protocolConfig".
        btnConfirm.setOnClickListener { v: View? ->
            SpUtil.getInstance("protocolConfig").putBoolean("isReadProtocol", true)
            dismiss()
            mDefaultListener?.onDialogPositiveClick(
                this,
                Any()
            )


        }
    }

    override fun createViewModelAndObserveLiveData() {
    }

    class TipBuild {
        private var title: String = ""
        private var content: String = ""
        private var confirmText:String = "确定"
        private var cancelable:Boolean = true
        private var listener: BaseDialogFragment.BaseDialogListener? = null

        /**
         * Only the listener reaches the built dialog; if none was set, the dialog gets no default
         * listener and its button callbacks do nothing.
         */
        fun build(): ProtocolTipDialog {
            val frag: ProtocolTipDialog = newInstance()
            val currentListener = listener
            if (currentListener != null) {
                frag.setDefaultListener(currentListener)
            }
            return frag
        }

        fun setCancelable(cancelable:Boolean):TipBuild{
            this.cancelable = cancelable
            return  this
        }

        fun setContent(content:String):TipBuild{
            this.content = content
            return  this
        }

        fun setListener(listener:BaseDialogFragment.BaseDialogListener):TipBuild{
            this.listener = listener
            return  this
        }

        fun setConfirmText(confirm:String):TipBuild{
            this.confirmText = confirm
            return  this
        }
        fun setTitle(tittle:String):TipBuild{
            this.title = tittle
            return  this
        }
    }




    companion object {

        /**
         * Plain constructor call with no arguments; TipBuild.build() goes through it.
         */
        fun newInstance(): ProtocolTipDialog {
            val frag=ProtocolTipDialog()
            return frag
        }
    }
}
