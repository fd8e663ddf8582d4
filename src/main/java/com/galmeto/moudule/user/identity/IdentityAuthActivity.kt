/*
 * Shows the identity-verification screen, where the user enters a name, an ID card number and a
 * phone number and submits them through IdentityAuthViewModel. Which view is visible comes only
 * from the cached UserInfoManager status: approved or auditing hides the form and shows a status
 * text, and anything else shows the form. One shared text watcher and the agreement checkbox
 * recompute whether the submit button is enabled. After a submission, the view model refreshes the
 * cached user info and emits on its LiveData, and the observer then re-reads the cache.
 */
package com.galmeto.moudule.user.identity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zennera.base_project.web.WebActivity
import com.zennera.base_project.web.WebUrlConfig
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.constants.AuthType
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.VerificationUtils
import com.galmeto.moudule.user.R

import kotlinx.android.synthetic.main.activity_identity_auth.*

@Route(path = "/userCenter/identityAuth")
class IdentityAuthActivity : BaseActivity<IdentityAuthViewModel>() {

    @Autowired(required = false)
    @JvmField
    var authStatus: String = ""

    override fun requestLayoutId(): Int = R.layout.activity_identity_auth

    override fun observeLiveData() {
        // The emitted value is ignored, because refreshAuthStatus reads the status from
        // UserInfoManager, which the view model updates before emitting.
        viewModel.getIdentityAuthLiveData().observe(this) { result ->
            refreshAuthStatus()
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run before authStatus is read, or the route extra stays at its empty default.
        ARouter.getInstance().inject(this)

        // The route extra is compared with AuthType.OK.value, but refreshAuthStatus runs right
        // after and sets clSubmitView's visibility again from the cached user info.
        if (authStatus == AuthType.OK.value) {
            clSubmitView.visibility = View.GONE
        }
        title = "主播认证"

        refreshAuthStatus()

        // Every edit in any of the three fields goes through the same watcher and re-checks all
        // submit conditions.
        etName.addTextChangedListener(textWatcher)
        etIdCard.addTextChangedListener(textWatcher)
        etPhone.addTextChangedListener(textWatcher)

        checkBox.setOnCheckedChangeListener { _, _ ->
            refreshSubmitState()
        }

        btnOk.setOnClickListener {
            // The raw field text is sent untrimmed, and the button only responds once
            // refreshSubmitState has enabled it.
            viewModel.submitIdentity(etName.text.toString(), etIdCard.text.toString(), etPhone.text.toString())
        }

        tvLiveCoverRure.setOnClickListener {
            WebActivity.start(this, WebTransportModel().also {
                it.url = WebUrlConfig.LIVE_COVER_RULE
                it.title = "直播封面内容规范"
            })
        }
    }

    // A null user or an unknown status falls into the else branch, which shows the form and hides
    // the status text.
    private fun refreshAuthStatus() {
        val authType = UserInfoManager.getUserInfo()?.authStatus
        when (authType) {
            AuthType.OK.type -> {
                clSubmitView.visibility = View.GONE
                tvAuthStatus.text = getString(R.string.identity_type_ok)
                tvAuthStatus.visibility = View.VISIBLE
            }
            AuthType.Auditing.type -> {
                clSubmitView.visibility = View.GONE
                tvAuthStatus.text = getString(R.string.identity_tzhoype_auditing)
                tvAuthStatus.visibility = View.VISIBLE
            }
            else -> {
                clSubmitView.visibility = View.VISIBLE
                tvAuthStatus.visibility = View.GONE
            }
        }
    }

    // All four checks must hold: agreement checked, name non-empty, ID text longer than 16
    // characters (so 18 passes and 15 fails), and the phone accepted by machPhoneNum.
    private fun refreshSubmitState() {
        val agreeState = checkBox.isChecked
        val nameState = etName.text.toString().isNotEmpty()
        val idCardState = etIdCard.text.toString().length > 16
        val mobileState = VerificationUtils.machPhoneNum(etPhone.text.toString())
        btnOk.isEnabled = agreeState && nameState && idCardState && mobileState
    }

    // Only afterTextChanged reacts, so a check runs once per completed edit.
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            refreshSubmitState()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    }
}
