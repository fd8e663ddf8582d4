/*
 * Manages administrators on the shared list screen. Unlike the blacklist and mute pages, it takes
 * no roomUid and calls the view model's admin methods with 1. It also leaves the add button
 * active.
 */
package com.galmeto.moudule.user.manage

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.toast.ToastUtil
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.utils.Utility
import com.galmeto.moudule.user.R

@Route(path = "/userCenter/manage/setManager")
class ManageManagersActivity : BaseManageSetActivity<ManageSetViewModel>() {
    override fun loadData() {
        viewModel.loadAdmins(1)
    }

    override fun setupViews() {
        setTitle("设置管理员")
        findViewById<TextView>(R.id.tvManageTip).text = getString(R.string.manage_manger_tip)
        val etSearchUid = findViewById<EditText>(R.id.etSearchUid)
        findViewById<TextView>(R.id.tvAddManager).setOnClickListener {
            // The typed text goes straight to addAdmin. Any model posted to addModelLiveData is
            // appended to the list by the base class.
            viewModel.addAdmin(1, etSearchUid.text.toString())
        }
        etSearchUid.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (etSearchUid.text.toString() == "" || !Utility.isNumeric(
                        etSearchUid.text.toString()
                    )
                ) {
                    ToastUtil.makeShortText(this@ManageManagersActivity, "请输入用户ID")
                } else {
                    viewModel.searchAdmins(1, etSearchUid.text.toString())
                }
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun onManagerItemClick(model: ManagerModel) {
        // Clicking an item child requests removal of that admin. A model posted to
        // delModelLiveData is then dropped from the adapter.
        viewModel.deleteAdmin(1, model)
    }
}
