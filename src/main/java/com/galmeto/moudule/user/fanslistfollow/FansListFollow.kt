/*
 * Shows either a user's fans or the users they follow, as a paged list with pull-to-refresh and an
 * empty view. SmartRefreshHelper asks for pages through loadPage, which picks a view-model query
 * by type. The view model answers through the listener set in observeLiveData, which hands each
 * result or failure back to the helper. Follow buttons call the view model, and each follow result
 * that comes back through followLiveData flips that row's followed flag.
 */
package com.galmeto.moudule.user.fanslistfollow

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.bean.CpncernModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.FansFollowAdapter
import kotlinx.android.synthetic.main.fanslistfollow.*

@Route(path = "/userCenter/FansFollow")
class FansListFollow : BaseActivity<FansListFollowViewModel>() {

    // 0 = fans list, 1 = followed list
    @Autowired
    @JvmField
    var type: Int = 0

    // Optional. If it is zero or negative after injection, initView replaces it with the logged-in
    // user's id.
    @JvmField
    @Autowired(required = false)
    var uid: Int = 0


    private lateinit var refreshHelper: SmartRefreshHelper<CpncernModel>

    private lateinit var fansAdapter: FansFollowAdapter



    override fun requestLayoutId(): Int = R.layout.fanslistfollow

    override fun setViewData(savedInstanceState: Bundle?) {

    }

    // Injection must run before the uid check, because ARouter is what fills type and uid from the
    // route extras.
    override fun initView(contentView: View?) {
        super.initView(contentView)
        ARouter.getInstance().inject(this)
        if (uid <= 0) {
            uid = UserInfoManager.getUserId()
        }

        val linearLayoutManager = LinearLayoutManager(this)
        fansAdapter = FansFollowAdapter();
        recycler_view.layoutManager = linearLayoutManager
        recycler_view.adapter = fansAdapter
        // The page size of 10 matches the default size in the view model's load methods. The
        // callback asks for the page after its argument, so an argument of 0 loads page 1.
        refreshHelper = SmartRefreshHelper(
                fansAdapter,
                recycler_view,
                refresh_layout,
                emptyView,
                10,
                0,
                true,
                { loadPage(it + 1) })

        refreshHelper.refresh()

        fansAdapter.setOnItemChildClickListener { adapter, view, position ->

            fansAdapter.data[position] ?: return@setOnItemChildClickListener

            if (R.id.tvFollow == view.id) {
                // The action comes from the row's current flag: a followed row sends "cancel" and
                // any other row sends "follow". The flag itself changes only when followLiveData
                // reports back.
                val action = if (fansAdapter.data[position].isIs_concern()) "cancel" else "follow"
                viewModel.followUser(fansAdapter.data[position], action)

            }

            if (R.id.ivCover == view.id) {

                PRouter.navigatePostcard(this@FansListFollow, ARouter.getInstance().build("/userCenter/userHome")
                        .withInt("uid", fansAdapter.data[position].uid.toInt()))
            }
        }


    }


    // The title is set again on every load. A type other than 0 or 1 starts no request, so the
    // helper gets neither a result nor an error.
    fun loadPage(page: Int) {


        if (type == 0) {
            setTitle(getString(R.string.fans))
            viewModel.loadFansList(uid, page)

        } else if (type == 1) {

            setTitle(getString(R.string.follow))
            viewModel.loadConcernList(uid, page)

        }

    }


    // Sets the view model's only listener, replacing any earlier one. The page number in the
    // success callback is ignored and only the list goes to the helper.
    override fun observeLiveData() {
        viewModel.setListener(object : FansListFollowViewModel.FollowFansListner {
            override fun onSuccess(page: Int, list: List<CpncernModel>) {
                refreshHelper.onFetchDataFinish(list)
            }

            override fun onError() {
                refreshHelper.onFetchDataError()
            }

        })

        viewModel.followLiveData.observe(this, {
            it ?: return@observe

            // Finding the row depends on CpncernModel equality. If the item is no longer in the
            // adapter, for example after a refresh, the result is dropped.
            val indexOf = fansAdapter.data.indexOf(it.cpncernModel)
            if (indexOf < 0) return@observe

            val isConcern = fansAdapter.data[indexOf].isIs_concern()

            // The flag is inverted rather than read from the response, so each delivered result
            // toggles the row once.
            fansAdapter.data[indexOf].setIs_concern(!isConcern)

            fansAdapter.notifyItemChanged(indexOf)

        })
    }
}
