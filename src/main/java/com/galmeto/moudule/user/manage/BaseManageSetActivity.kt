/*
 * Shared list screen for the manage pages. Subclasses supply the title, the search handling,
 * loadData and the item-click action; this base class wires the RecyclerView, the refresh helper
 * and the view model's LiveData streams. setViewData builds the adapter, calls setupViews,
 * attaches the list, calls loadData, then builds the refresh helper, whose refresh callback calls
 * loadData again. Full lists and search results replace modelList. Delete and add events change
 * adapter.data in place. Item clicks index into modelList.
 */
package com.galmeto.moudule.user.manage

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.widget.CommonEmptyView
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.ManagerSettingListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class BaseManageSetActivity<T : ManageSetViewModel> : BaseActivity<T>() {
    /**
     * Receives each fetched list so the refresh and empty views can update. It is assigned at the
     * end of setViewData.
     */
    private lateinit var smartRefreshHelper: SmartRefreshHelper<ManagerModel>
    lateinit var adapter: BaseQuickAdapter<ManagerModel, BaseViewHolder>
    private val modelList = mutableListOf<ManagerModel>()

    override fun observeLiveData() {
        // A null emission is ignored. Otherwise the list is replaced rather than appended, so
        // reloading 3 items after 5 leaves 3.
        viewModel.manageLiveData.observe(this, {
            it?.let {
                modelList.clear()
                modelList.addAll(it)
                adapter.setNewData(modelList)
                adapter.notifyDataSetChanged()
                smartRefreshHelper.onFetchDataFinish(modelList)
            }
        })

        viewModel.searchLModeliveData.observe(this, {
            it?.let {
                modelList.clear()
                modelList.addAll(it)
                adapter.setNewData(modelList)
                adapter.notifyDataSetChanged()
                smartRefreshHelper.onFetchDataFinish(modelList)
                // An empty search result still clears the list, then a short toast tells the user
                // nothing matched.
                if (it.isEmpty()) {
                    ToastUtil.makeShortText(this@BaseManageSetActivity, "搜索无结果")
                }
            }
        })

        viewModel.delModelLiveData.observe(this, {
            // Removes the emitted model from the adapter's data, matched by equals.
            adapter.data.remove(it)
            adapter.notifyDataSetChanged()
        })

        viewModel.addModelLiveData.observe(this, {
            adapter.addData(it!!)
            adapter.notifyDataSetChanged()
        })
    }

    abstract fun setupViews()
    abstract fun loadData()
    abstract fun onManagerItemClick(model: ManagerModel)

    override fun requestLayoutId(): Int {
        return R.layout.activity_setting_manage
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Fills the subclass's @Autowired fields, such as roomUid, from the launch intent before
        // setupViews or loadData can read them.
        ARouter.getInstance().inject(this)
        adapter = ManagerSettingListAdapter()
        adapter.setOnItemChildClickListener { adapter, view, position ->
            onManagerItemClick(modelList[position])
        }
        setupViews()

        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = manager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        loadData()

        smartRefreshHelper = SmartRefreshHelper(
            adapter,
            findViewById<RecyclerView>(R.id.recycler_view),
            findViewById<SmartRefreshLayout>(R.id.refresh_layout),
            findViewById<CommonEmptyView>(R.id.emptyView),
            0,
            0,
            false
        ) {
            loadData()
        }
    }
}
