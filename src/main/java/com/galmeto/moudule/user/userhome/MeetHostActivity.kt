/*
 * Shows one user's home page. After ARouter fills uid, the screen compares uid with the signed-in
 * user's id to show either the follow and chat buttons or the edit button. It then asks
 * UserHomeViewModel to load the page, and the model's LiveData results are bound to the views.
 * Follow clicks go through setFollow and return on followLiveData, which updates only the follow
 * button.
 */
package com.galmeto.moudule.user.userhome

import android.content.Context
import android.os.Bundle
import android.text.ClipboardManager
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.imageloader.ImageLoader
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.base.ext.birthDayAgeFormat
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_meet_host.*

@Route(path = "/userCenter/userHome")
class MeetHostActivity : BaseActivity<UserHomeViewModel>() {


    @JvmField
    @Autowired(required = true)
    var uid = 0

    override fun requestLayoutId() = R.layout.activity_meet_host

    override fun setViewData(savedInstanceState: Bundle?) {
        toolbar.visibility = View.GONE
        // Injection has to happen before uid is read below. Without it, uid stays 0, the own-page
        // check uses 0, and loadUserHomePage sends no request.
        ARouter.getInstance().inject(this)
        if (uid == UserInfoManager.getUserId()) {
            tvFollow.visibility = View.GONE
            tvChat.visibility = View.GONE
            tvEdit.visibility = View.VISIBLE
        } else {
            tvFollow.visibility = View.VISIBLE
            tvChat.visibility = View.VISIBLE
            tvEdit.visibility = View.GONE
        }
        tvEdit.setOnClickListener { openEditPage(it) }
        viewModel.loadUserHomePage(uid)
        ivCopy.setOnClickListener { copyUid(it) }
        tvFollow.setOnClickListener { onFollowClick(it) }
        tvChat.setOnClickListener { onChatClick(it) }
        ivReturn.setOnClickListener { onReturnClick(it) }
    }

    private fun onChatClick(it: View) {
    }

    private fun onReturnClick(view: View) {
        activityContext.finish()
    }

    override fun observeLiveData() {
        viewModel.homePageLiveData.observe(this) {
            bindHomePage(it)
        }
        viewModel.followLiveData.observe(this) {
            updateFollowState(it)
        }
    }

    private fun bindHomePage(it: UserHomePageModel) {
        ImageLoader.withContext(this).setUrl(it.avatar).into(ivAvatar)
        // The button's selected state doubles as the follow flag that onFollowClick inverts, so
        // the text and the selection are always set together.
        tvFollow.text = if (it.isMyconcern) "已关注" else "关注"
        tvFollow.isSelected = it.isMyconcern
        tvName.text = it.nickname
        tvSex.text = it.sex
        // The ID shown comes from the route's uid rather than from the model, and copyUid copies
        // exactly this text.
        tvID.text = uid.toString()
        tvSign.text = it.sign
        // The model's age field is passed through birthDayAgeFormat before it is displayed.
        tvOld.text = it.age.birthDayAgeFormat().toString()
    }

    private fun updateFollowState(it: Boolean) {
        tvFollow.text = if (it) "已关注" else "关注"
        tvFollow.isSelected = it
    }

    private fun openEditPage(view: View) {
        PRouter.navigateByPath(this, "/userCenter/UserInfoEditActivity")
    }

    // The legacy android.text clipboard API stores plain text via its text property, and the toast
    // confirms the copy.
    private fun copyUid(view: View) {
        val content = tvID.text.toString()
        //获取剪贴板管理器：
        val clipboardManager: ClipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.text = content
        ToastUtil.makeShortText(this, "已复制到剪贴板")
    }


    private fun onFollowClick(it: View) {
        // The click asks for the opposite of the state currently shown. The button itself changes
        // only when followLiveData reports the result.
        viewModel.setFollow(!tvFollow.isSelected, uid)
    }
}
