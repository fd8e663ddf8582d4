/*
 * Collects a contact and a message and submits them through FeedBackViewModel. The screen has two
 * modes chosen by feedBackType: 0 is plain feedback, and 1 is a report screen with its own title,
 * hints, taller input and button style. A shared TextWatcher enables the submit button only while
 * both fields are non-empty. feedBack() checks the fields again on click. In mode 1 it passes a
 * callback that closes the screen and shows its own toast.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.LinearLayout
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.ut.ViewUtil
import com.galmeto.base.BaseActivity
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_feed_back.*
import kotlin.jvm.JvmField

@Route(path = "/userCenter/feedBack")
class FeedBackActivity : BaseActivity<FeedBackViewModel>() {

   /**
    * Filled by ARouter's injector from the "typeOfFunction" extra, so it must be injected before
    * it is read.
    */
   @JvmField
   @Autowired(name = "typeOfFunction", required = false)
   var feedBackType: Int = 0

    /**
     * One watcher is attached to both inputs; any edit re-checks whether submitting is allowed.
     */
    private val mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
           updateSubmitButton()
        }
    }

    private fun updateSubmitButton() {
        val etLinkWayContent = etLinkWay.text.toString()
        val etFeedBackContentContent = etFeedBackContent.text.toString()
        btnOk.isEnabled =
            !TextUtils.isEmpty(etLinkWayContent) && !TextUtils.isEmpty(etFeedBackContentContent)
    }

    /**
     * Each empty field gets its own toast and stops the submit. The contact is checked first.
     */
    private fun feedBack() {
        val linkWay = etLinkWay.text.toString()
        val feedBackContent = etFeedBackContent.text.toString()
        if (TextUtils.isEmpty(linkWay) ) {
            Toast.makeText(this, R.string.tips_link_no_isempty, Toast.LENGTH_SHORT)
                .show()
            return
        }

        if (TextUtils.isEmpty(feedBackContent) ) {
            Toast.makeText(this, R.string.tips_content_is_noempty, Toast.LENGTH_SHORT)
                .show()
            return
        }

        if (!TextUtils.isEmpty(linkWay) && !TextUtils.isEmpty(feedBackContent)) {
            // Passing "提交成功" stops the view model's own toast; the callback then closes the screen
            // and shows the toast itself. In mode 0 the default text makes the view model toast,
            // and the screen stays open.
            if(feedBackType == 1) {
                viewModel.postFeedBack(linkWay, feedBackContent, "提交成功") {
                    finish()
                    Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show()
                }
            } else {
                viewModel.postFeedBack(linkWay, feedBackContent)
            }

        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_feed_back
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run before the when below, or feedBackType would still be 0.
        ARouter.getInstance().inject(this)
        when(feedBackType) {
            0 ->{
                setTitle("意见反馈")
            }
            1 -> {
                setTitle("举报我们")
                etLinkWay.hint = "请留下您的联系方式：微信/QQ/手机"
                etFeedBackContent.hint = "填写举报内容"
                // The cast assumes the content field sits directly in a LinearLayout. The height
                // is set to 380dp converted to pixels.
                val params = etFeedBackContent.layoutParams as LinearLayout.LayoutParams
                params.height = ViewUtil.dp2px(380f)
                etFeedBackContent.layoutParams = params
                btnOk.text = "提交"
                btnOk.setBackgroundResource(R.drawable.selector_report_me)
            }
        }

        etLinkWay.addTextChangedListener(mTextWatcher)

        etFeedBackContent.addTextChangedListener(mTextWatcher)
        btnOk.setOnClickListener {
            feedBack()
        }
    }

    override fun observeLiveData() {

    }

}
