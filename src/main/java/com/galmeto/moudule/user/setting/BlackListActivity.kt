/*
 * Shows the blocked-user list and lets the user unblock entries. Paging runs through
 * SmartRefreshHelper, which calls fetchList; the view model answers through LiveData, and
 * handleListResult saves the server's index and seq as the cursor for the next request. Tapping a
 * row's child view asks the view model to unblock that user. The row is removed only after the
 * view model confirms on cancelBlackLiveData.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.BlackListModel
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.BlackListAdapter
import kotlinx.android.synthetic.main.activity_black_list.*

@Route(path = "/userCenter/BlackListActivity")
class BlackListActivity : BaseActivity<BlackListViewModel>() {

    private lateinit var adapter: BaseQuickAdapter<BlackListModel.ListBean, BaseViewHolder>

    private lateinit var smartRefreshHelper: SmartRefreshHelper<BlackListModel.ListBean>

    // Next page index to send. It is replaced by the server's inx after each successful load.
    private var pageIndex: Int = 0
    // Starts as the current time in seconds. After each successful load it holds the seq the
    // server returned.
    private var lastSeq: Long = System.currentTimeMillis() / 1000

    private fun fetchList(page: Int) {
        // page 0 restarts the list from the first index
        if (page == 0) {
            // Only the index is reset here; lastSeq keeps the value from the last response.
            pageIndex = 0
        }
        viewModel.fetchBlacklist(pageIndex, lastSeq)
    }


    // A null model still reaches the helper as a null list, so the helper's refresh state is
    // always closed out.
    private fun handleListResult(model: BlackListModel?) {
        if (model != null) {
            pageIndex = model.inx
            lastSeq = model.seq
        }
        smartRefreshHelper.onFetchDataFinish(model?.list)
        if (adapter.data.isEmpty()) {
            tvBlackTip.visibility = View.GONE
        } else {
            tvBlackTip.visibility = View.VISIBLE
        }
    }

    private fun handleListError(unit: Unit) {
        smartRefreshHelper.onFetchDataError()
    }

    private fun removeItem(bean: BlackListModel.ListBean) {
        // The item is removed by equality and the whole list is redrawn, not just the removed
        // position.
        adapter.data.remove(bean)
        adapter.notifyDataSetChanged()
    }

    override fun observeLiveData() {
        viewModel.blackListLiveData.observe(this) {
            handleListResult(it)
        }
        viewModel.blackListErrorLiveData.observe(this) {
            handleListError(it)
        }
        viewModel.cancelBlackLiveData.observe(this) {
            removeItem(it)
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_black_list
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("黑名单")
        adapter = BlackListAdapter()
        val linearLayoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        recycler_view.layoutManager = linearLayoutManager
        emptyView.setSupportDark(false)
        smartRefreshHelper = SmartRefreshHelper<BlackListModel.ListBean>(
            adapter,
            recycler_view,
            refresh_layout,
            emptyView,
            5, 5, true,
            { fetchList(it) }
        )
        // The first load runs through the helper, and pull-to-refresh is turned off right after
        // it.
        smartRefreshHelper.refresh()
        refresh_layout.setEnableRefresh(false)

        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.data[position]
            viewModel.cancelBlack(item)
        }
    }
}
