/*
 * Shows one tab of a host's fans ranking as a refreshable list. initData reads the arguments that
 * newInstance packed and builds the adapter, initView wires the list and starts the first load
 * through SmartRefreshHelper, and the helper's callback asks FansRankViewModel for data. Results
 * return through the view model's two LiveData, which observeLiveData hands back to the helper and
 * the host activity.
 */
package com.galmeto.moudule.user.fansrank

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galmeto.base.BaseFragment
import com.galmeto.base.bean.GuardianModel
import com.galmeto.base.constants.AppConstant
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.widget.HideRankView
import com.galmeto.moudule.user.adapter.FansRankAdapter
import com.galmeto.moudule.user.R
import com.quararen.prouter.PRouter
import kotlinx.android.synthetic.main.fragment_fans_rank_detail.*

/**
 * 主播粉丝榜详情
 */
class FansRankDetailFragment : BaseFragment<FansRankViewModel>() {
    companion object {
        /**
         * room_type uses a literal key while uid and type use the shared FragmentData and
         * FragmentType keys; initData must read them with the same keys.
         */
        fun newInstance(uid:String,type:String,room_type:String) =
            FansRankDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("room_type", room_type)
                    putSerializable(AppConstant.Fragment.FragmentData, uid)
                    putSerializable(AppConstant.Fragment.FragmentType, type)
                }
            }
    }
    private lateinit var smartRefreshHelper: SmartRefreshHelper<GuardianModel>
    override fun setViewData(savedInstanceState: Bundle?) {

    }


    override fun initData(argments: Bundle?) {

        // Reads back what newInstance stored; roomType falls back to "1" when the argument is
        // absent.
        uid = arguments?.getString(AppConstant.Fragment.FragmentData) as String
        type = arguments?.get(AppConstant.Fragment.FragmentType) as String
        roomType = arguments?.getString("room_type","1") ?: "1"
        // rankAdapter is lateinit, so this must run before initView attaches it to the list.
        rankAdapter = FansRankAdapter()
        rankAdapter.setEnableLoadMore(false)
        rankAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = rankAdapter.data[position] as GuardianModel?
                if (item != null) {
                    when (view.id) {
                        // Only taps on the row container open the fan's home page, passing the
                        // fan's uid converted to Int.
                        R.id.ll_fans_item -> PRouter.navigatePostcard(
                            mContext, ARouter.getInstance().build(
                                "/userCenter/userHome"
                            ).withInt("uid", item.uid.toInt())
                        )
                    }
                }
            }
        })
    }

    private lateinit var rankAdapter: FansRankAdapter
    private var uid: String = ""
    private var type: String = ""
    private var roomType: String = "1"
    override fun initView(rootView: View?) {
        val manager = LinearLayoutManager(context)
        recycler_view.layoutManager = manager
        recycler_view.adapter = rankAdapter
        emptyView.setSupportDark(false)

        // The fetch lambda only starts the request; results come back through observeLiveData,
        // which calls onFetchDataFinish or onFetchDataError on this helper.
        smartRefreshHelper = SmartRefreshHelper<GuardianModel>(rankAdapter, recycler_view, refresh_layout, emptyView, 10,0,false) {
            viewModel?.loadFansRank(uid,type,roomType)
        }
        smartRefreshHelper.refresh()

    }
    // 观察数据变化
    override fun observeLiveData() {
        //当前榜单
        viewModel.fansRankLiveData.observe(this, Observer { it ->
            if (null != it) {
                (activity as MyFansRankActivity?)?.updateTotal(type, it.total)
                // The list goes to the helper, and the hide-rank switch takes is_set_btn; the !!
                // requires hideRankView in the activity's layout. The total update above is
                // skipped if the activity is not a MyFansRankActivity.
                smartRefreshHelper.onFetchDataFinish(it.data)
                activity?.findViewById<HideRankView>(R.id.hideRankView)!!.setHideRank(it.is_set_btn)
            }
        })
        viewModel.fansFieldLiveData.observe(this , Observer { it ->
            smartRefreshHelper.onFetchDataError()

            // On failure the total label is reset to the shell text followed by 0.
            activity?.findViewById<TextView>(R.id.tvTotalZhenzhuNum)?.setText(getString(R.string.total_shell) + "0")

        })
    }
    // Lets the host reload this tab through the same helper path.
    fun refresh() {
        smartRefreshHelper.refresh()
    }
    override fun requestLayoutId(): Int {
       return R.layout.fragment_fans_rank_detail
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }
}
