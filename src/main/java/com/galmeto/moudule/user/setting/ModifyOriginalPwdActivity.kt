/*
 * Lets a user change their password by entering a user id, the current password and a new one,
 * then sends them to ModifyPwdViewModel.modifyPassword. One TextWatcher on all three fields
 * re-evaluates the OK button after every edit, so the button is enabled only while every field
 * rule holds. When the view model posts finishLiveData, this screen passes
 * ModifyPwdByPhoneActivity to ActivityManager's finishActivity and then finishes itself.
 * setViewData attaches the watcher before prefilling the id, so the prefill runs the check too.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_modify_orignal_pwd.*

/**
 * 已知原始密码的修改
 */
@Route(path = "/userCenter/modifyPwd")
class ModifyOriginalPwdActivity : BaseActivity<ModifyPwdViewModel>() {

    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            onInputChanged()
        }
    }

    private fun onInputChanged() {
        updateButtonState()
    }

    private fun updateButtonState() {
        val uid = etUid.text.isNotEmpty()
        val oldpsd = etOldPassword.text.isNotEmpty()
        // The new password must have at least 8 characters: 7 characters leave the button
        // disabled, and 8 enable it.
        val newpsd = etNewPassword.text.isNotEmpty() && etNewPassword.text.length > 7
        btnOk.isEnabled = uid && oldpsd && newpsd
    }

    private fun goToPhoneModify(unit: Unit?) {
        ActivityManager.getInstance().finishActivity(ModifyPwdByPhoneActivity::class.java)
        finish()
    }

    private fun submitModify(view: View) {
        val uid = etUid.text.toString()
        val oldpwd = etOldPassword.text.toString()
        val newpwd = etNewPassword.text.toString()
        viewModel.modifyPassword(uid, oldpwd, newpwd)
    }

    override fun observeLiveData() {
        viewModel.finishLiveData.observe(this, Observer {
            goToPhoneModify(it)
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_modify_orignal_pwd
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("修改密码")
        btnOk.isEnabled = false
        etUid.addTextChangedListener(mTextWatcher)
        etOldPassword.addTextChangedListener(mTextWatcher)
        etNewPassword.addTextChangedListener(mTextWatcher)
        // The stored uid is copied in only when present and non-empty. Because the watcher is
        // already attached, setText also re-runs updateButtonState.
        UserInfoManager.getUserInfo()?.uid?.let {
            if (it.length >= 1) {
                etUid.setText(it)
            }
        }
        btnOk.setOnClickListener {
            submitModify(it)
        }
    }
}
