/*
 * Screen shown when the youth-mode password is forgotten. It displays the user id and a hint whose
 * trailing "联系客服" phrase is a red, underlined link to the customer-service screen.
 */
package com.belnorex.tv.app.view.activity.youth

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.belnorex.tv.app.R
import com.belnorex.tv.app.viewmodel.MainViewModel

@Route(path = "/Youth/YouthForgetPsdActivity")
class YouthForgetPsdActivity : BaseActivity<MainViewModel>() {

    override fun observeLiveData() {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("关闭青少年模式")
        // Shows the id so the user can give it to support.
        findViewById<TextView>(R.id.tv_id).text = "您的ID是： " + UserInfoManager.getUserId()

        setupContactHint()
    }

    private fun setupContactHint() {
        val hint = "若您需要重置密码以关闭青少年模式，请您联系客服"
        val spannableString = SpannableString(hint)
        // The span covers only the trailing phrase: it starts at the hint length minus that
        // phrase's length and ends at the hint length.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The link navigates only when user info is cached; otherwise a tap does nothing.
                if (UserInfoManager.getUserInfo() != null) {
                    PRouter.navigateByPath(this@YouthForgetPsdActivity,
                        "/main/CustomarActivity")
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color=Color.RED
                ds.isUnderlineText = true
            }

        }, spannableString.length - "联系客服".length, spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // With a transparent highlight, tapping the link shows no selection color.
        findViewById<TextView>(R.id.tvContent).highlightColor = Color.TRANSPARENT
        findViewById<TextView>(R.id.tvContent).text = spannableString
        // LinkMovementMethod is needed for the TextView to pass taps to the ClickableSpan.
        findViewById<TextView>(R.id.tvContent).movementMethod = LinkMovementMethod.getInstance()
    }

    override fun requestLayoutId(): Int {
        return R.layout.youth_forgetpsd_activity
    }
}
