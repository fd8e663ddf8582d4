/*
 * Shows the room blacklist on the shared manage list. Loading, searching by user ID and removing
 * an entry all go to the view model with roomUid, the value 1 and the "blacklist" key.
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

@Route(path = "/userCenter/manage/blacklistManager")
class ManageBlacklistActivity : BaseManageSetActivity<ManageSetViewModel>() {
    /**
     * Filled from the launch intent by ARouter injection in setViewData. Every view-model call in
     * this class unwraps it with !!.
     */
    @Autowired(required = true)
    @JvmField
    var roomUid: String? = null
    override fun loadData() {
        viewModel.loadManagers(roomUid!!, 1, "blacklist")
    }

    override fun setupViews() {
        setTitle("黑名单管理")
        findViewById<TextView>(R.id.tvManageTip).text = getString(R.string.manage_blacklist_tip)
        // The add button is hidden, so on this screen entries only leave the list, through item
        // clicks.
        findViewById<TextView>(R.id.tvAddManager).visibility = View.GONE
        val etSearchUid = findViewById<EditText>(R.id.etSearchUid)
        etSearchUid.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Blank or non-numeric input gets a toast and sends no request, so "123" searches
                // and "abc" does not.
                if (etSearchUid.text.toString() == "" || !Utility.isNumeric(
                        etSearchUid.text.toString()
                    )
                ) {
                    ToastUtil.makeShortText(this@ManageBlacklistActivity, "请输入用户ID")
                } else {
                    viewModel.searchManagers(
                        roomUid!!,
                        1,
                        "blacklist",
                        etSearchUid.text.toString()
                    )
                }
                return@setOnEditorActionListener true
            }
            false
        }
    }

    override fun onManagerItemClick(model: ManagerModel) {
        viewModel.deleteManager(roomUid!!, 1, "blacklist", model)
    }
}
