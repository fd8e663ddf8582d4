/*
 * Lists the room's muted users on the shared manage screen. Loading, searching by user ID and
 * removing an entry on item click all use the "nowords" key, together with roomUid and 1.
 */
package com.galmeto.moudule.user.manage

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.toast.ToastUtil
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.utils.Utility
import com.galmeto.moudule.user.R

@Route(path = "/userCenter/manage/dumbManager")
class ManageDumbActivity : BaseManageSetActivity<ManageSetViewModel>() {
    @Autowired(required = true)
    @JvmField
    var roomUid: String? = null
    override fun loadData() {
        viewModel.loadManagers(roomUid!!, 1, "nowords")
    }

    override fun setupViews() {
        setTitle("禁言管理")
        findViewById<TextView>(R.id.tvManageTip).text = getString(R.string.manage_dumb_tip)
        // The add button is hidden, so only existing entries are shown and removed here.
        findViewById<TextView>(R.id.tvAddManager).visibility = View.GONE
        val etSearchUid = findViewById<EditText>(R.id.etSearchUid)
        etSearchUid.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty or non-numeric ID shows a toast instead of searching, so only text that
                // passes Utility.isNumeric reaches searchManagers.
                if (etSearchUid.text.toString() == "" || !Utility.isNumeric(
                        etSearchUid.text.toString()
                    )
                ) {
                    ToastUtil.makeShortText(this@ManageDumbActivity, "请输入用户ID")
                } else {
                    viewModel.searchManagers(roomUid!!, 1, "nowords", etSearchUid.text.toString())
                }
                // Returning true marks the search action as handled. Any other editor action
                // returns false and falls through to the default behavior.
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun onManagerItemClick(model: ManagerModel) {
        viewModel.deleteManager(roomUid!!, 1, "nowords", model)
    }
}
