/*
 * Shows the room management list. On setup it asks RoomManageViewModel for managers, and the
 * observer on manageLiveData rebuilds managers with the logged-in user first, then hands that list
 * to SmartRefreshHelper. The refresh block repeats the same load. Row buttons open the setManager,
 * dumbManager or blacklistManager routes, and the last two pass the row's uid as roomUid.
 */
package com.galmeto.moudule.user.manage

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.ManagerListAdapter
import kotlinx.android.synthetic.main.activity_room_manage.*

/**
 * 房间管理
 */
@Route(path = "/userCenter/roomManbeauty_thumbger")
class RoomManageActivity : BaseActivity<RoomManageViewModel>() {
    private lateinit var smartRefreshHelper: SmartRefreshHelper<ManagerModel>
    private lateinit var adapter: BaseQuickAdapter<ManagerModel, BaseViewHolder>
    private val managers = arrayListOf<ManagerModel>()

    private fun onManagersLoaded(list: List<ManagerModel>?) {
        // A null result is ignored, which leaves the previous rows in place.
        if (list == null) return
        // the current user is listed first, ahead of the loaded managers
        val model = ManagerModel().apply {
            // getUserInfo() must be non-null here, or the !! throws; it is read once for each
            // field.
            uid = UserInfoManager.getUserInfo()!!.uid
            avatar = UserInfoManager.getUserInfo()!!.avatar
            nickname = UserInfoManager.getUserInfo()!!.nickname
        }
        // Clearing first keeps repeated loads from stacking rows. For example, two loaded managers
        // always give three entries, with the user at index 0.
        managers.clear()
        managers.add(0, model)
        managers.addAll(list)
        smartRefreshHelper.onFetchDataFinish(managers)
    }

    override fun observeLiveData() {
        viewModel.manageLiveData.observe(this, Observer(::onManagersLoaded))
    }

    override fun requestLayoutId() = R.layout.activity_room_manage

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("直播间管理")
        adapter = ManagerListAdapter()
        recycler_view.layoutManager = LinearLayoutManager(this)
        viewModel.loadManagers()
        recycler_view.adapter = adapter
        smartRefreshHelper = SmartRefreshHelper<ManagerModel>(
            adapter, recycler_view, refresh_layout, emptyView,
            0, 0, false
        ) {
            // Reloads through the view model; the new list comes back through the same observer.
            viewModel.loadManagers()
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tvSetManager -> PRouter.navigateByPath(
                    this,
                    "/userCenter/manage/setManager"
                )

                R.id.tvDumbManage -> PRouter.navigatePostcard(
                    this,
                    ARouter.getInstance()
                        .build("/userCenter/manage/dumbManager")
                        .withString("roomUid", managers[position].uid)
                )

                R.id.tvBlacklistManage -> PRouter.navigatePostcard(
                    this,
                    ARouter.getInstance()
                        .build("/userCenter/manage/blacklistManager")
                        .withString("roomUid", managers[position].uid)
                )
            }
        }
    }
}
