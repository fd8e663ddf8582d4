/*
 * Shows a centered confirm/cancel dialog whose texts, button order and button count come from the
 * Build object passed to the constructor. init() fills the content view, then uses sureAtRight to
 * decide which of the two button views acts as confirm. initView() then labels, colors and wires
 * both buttons. Both clicks go to mDefaultListener, which must be set for the buttons to have any
 * effect.
 */
package com.galmeto.base.dialog

import android.os.Bundle
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

/**
 * @des
 * 需要不同的dialog的时候
 */
class CommonDialog3(var build: Build) : BaseDialogFragment() {

    /** Used by the fragment manager when it recreates the dialog; its texts and listener are gone, so it closes. */
    constructor() : this(Build("", "", "", true))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    /**
     * Holds what the dialog shows. When content is non-null it is shown instead of contentInfor.
     * showTwoBtn set to false leaves only the confirm button.
     */
    class Build(
        // 下面的取消
        var cancelInfor: String,
        var sureInfor: String,
        var contentInfor: String,
        //是否右边是确定 ，左是取消
        var sureAtRight: Boolean,
        //  是否 显示两个按钮
        var showTwoBtn: Boolean = true,

        var content:SpannableString? = null
    )

    override fun getViewLayoutId() = R.layout.dialog_common3

    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun init() {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
        // Span-styled content is drawn at 12sp, and plain contentInfor at 18sp.
        if(build.content != null){
            getView()?.findViewById<TextView>(R.id.tv_content)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            getView()?.findViewById<TextView>(R.id.tv_content)!!.text = build.content
        }else{
            getView()?.findViewById<TextView>(R.id.tv_content)!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            getView()?.findViewById<TextView>(R.id.tv_content)!!.text = build.contentInfor
        }

        // With sureAtRight true, tvBtn2 becomes confirm and tvBtn1 becomes cancel; with false the
        // roles swap.
        if (build.sureAtRight) {
            initView(
                getView()?.findViewById<View>(R.id.tvBtn2) as TextView,
                getView()?.findViewById<View>(R.id.tvBtn1) as TextView
            )
        } else {
            initView(
                getView()?.findViewById<View>(R.id.tvBtn1) as TextView,
                getView()?.findViewById<View>(R.id.tvBtn2) as TextView
            )
        }

    }

    /**
     * Neither click handler dismisses the dialog, so the listener must close it. Confirm reports
     * onDialogPositiveClick and cancel reports onDismiss, both with an empty string.
     */
    private fun initView(sureView: TextView, cancelView: TextView) {
        // In single-button mode the cancel view and img2 are both hidden.
        if (!build.showTwoBtn) {
            cancelView.visibility = View.GONE
            view?.findViewById<View>(R.id.img2)!!.visibility = View.GONE
        }
        sureView.text = build.sureInfor

        sureView.setTextColor(context?.resources!!.getColor(R.color.color_fff3455b))
        cancelView.text = build.cancelInfor
        cancelView.setTextColor(requireContext().resources.getColor(R.color.color_ff9b9b9b))
        sureView.setOnClickListener {
            mDefaultListener?.onDialogPositiveClick(this@CommonDialog3, "")
        }
        cancelView.setOnClickListener {
            mDefaultListener?.onDismiss(this@CommonDialog3, "")
        }
    }

}
