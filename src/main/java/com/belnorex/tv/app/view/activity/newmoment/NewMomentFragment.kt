/*
 * Shows a paged two-column feed of moments and mixes native ad views in at random positions; for
 * some pages the first six items move into a three-column header grid. Each page request goes
 * through the view model, and its LiveData result reaches onMomentLoaded. That method wraps the
 * items through buildMomentList and hands them to the refresh helper or the header adapter. An ad
 * that loads while no refresh or load-more is running goes straight into the list at a position
 * from computeAdPosition. An ad that arrives during a request is parked in adView and used by the
 * next buildMomentList. The lastId and listSize values written by onMomentLoaded decide where
 * computeAdPosition aims the ad.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.quararen.readerAds.news_feed.NewsFeedHelper
import com.quararen.ut.ScreenUtil
import com.quararen.ut.ViewUtil
import com.galmeto.base.BaseFragment
import com.galmeto.base.bean.LastIdModel
import com.galmeto.base.bean.MomentModel
import com.galmeto.base.env.ConstantCacha
import com.galmeto.base.ext.asToast
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.utils.ScreenUtils
import com.belnorex.tv.app.R
import kotlinx.android.synthetic.main.fragment_new_moment.*
import kotlin.random.Random

class NewMomentFragment : BaseFragment<DynamicVm>(), UploadMomentHelper.UploadListenerWrap {

    /**
     * Adapter for the header grid. A tap opens the video screen when the moment has a non-empty
     * video_path, otherwise the detail screen, and passes the model as "dynamicItem". Ad entries
     * have no momentModel, so tapping them does nothing.
     */
    private val headAdapter: MomentListAdapter by lazy {
        MomentListAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val dynamicModel = (adapter.data[position] as MultipleMomentBean).momentModel
                val arouterPath: String
                dynamicModel?.run {
                    arouterPath = if (video_path.isNotEmpty()) {
                        "/main/MomentVideoActivity"
                    } else {
                        "/main/DynamicActivity"
                    }
                    val postcard = ARouter.getInstance()
                        .build(arouterPath)
                        .withParcelable("dynamicItem", dynamicModel)
                    PRouter.navigatePostcard(context, postcard)
                }
            }
        }
    }


    /**
     * Main list adapter, with the same tap routing as headAdapter.
     */
    private val momentAdapter: MomentListAdapter by lazy {
        MomentListAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val dynamicModel = (adapter.data[position] as MultipleMomentBean).momentModel
                val arouterPath: String
                dynamicModel?.run {
                    arouterPath = if (video_path.isNotEmpty()) {
                        "/main/MomentVideoActivity"
                    } else {
                        "/main/DynamicActivity"
                    }
                    val postcard = ARouter.getInstance()
                        .build(arouterPath)
                        .withParcelable("dynamicItem", dynamicModel)
                    PRouter.navigatePostcard(context, postcard)
                }
            }
        }
    }

    // 广告信息流
    lateinit var newsFeedHelper: NewsFeedHelper

    /**
     * Holds an ad that arrived during a refresh or load-more until buildMomentList inserts it into
     * a page of six or more items.
     */
    var adView: View? = null
    /**
     * Item count of the last page received, which computeAdPosition uses to aim at that page's
     * rows.
     */
    var listSize = 0
    var isFake = 0
    var type = 0
    lateinit var smartRefreshHelper: SmartRefreshHelper<MultipleMomentBean>
    /**
     * Counts computeAdPosition calls made while the last page was both final and short.
     */
    var retryCount = 0
    /**
     * The last_id of the latest response: "-1" turns load-more off, and "1" sends the first six
     * items to the header.
     */
    var lastId = "0"

    private fun buildMomentList(list: List<MomentModel>): ArrayList<MultipleMomentBean> {
        val listM = list.asSequence().map {
            MultipleMomentBean(type = MultipleMomentBean.TYPE_MOMENT, momentModel = it)
        }.toMutableList()
        // Pages under six items never get an ad, so a parked adView is kept for a later page.
        if (list.size < 6) {
            return ArrayList(listM)
        }
        adView?.also {
            // Cleared before insertion so the same view is placed only once.
            adView = null
            // nextInt(6, size + 1) gives an index from 6 to size, so at least six moments come
            // before the ad; with 8 items it lands at 6, 7 or 8, and 8 appends it.
            listM.add(
                Random(System.currentTimeMillis()).nextInt(6, listM.size + 1),
                MultipleMomentBean(
                    type = MultipleMomentBean.TYPE_AD,
                    adView = it
                )
            )
        }
        return ArrayList(listM)
    }

    companion object {
        /**
         * The type is read back in initData and chooses the feed variant sent to loadMomentList.
         */
        fun newInstance(type: Int): NewMomentFragment {
            val fragment = NewMomentFragment()
            fragment.arguments = Bundle().apply {
                putInt("type", type)
            }
            return fragment
        }
    }

    override fun initData(argments: Bundle?) {
        if (argments != null) {
            type = argments.getInt("type")
        }
        newsFeedHelper = NewsFeedHelper(
            context = requireContext(),
            lifecycle = lifecycle,
            code = "YOUR_NATIVE_AD_SLOT_ID", true
        )
    }

    private fun loadFirstAd() {
        // 计算广告view的宽度,单位dip
        val adViewWidth = (ViewUtil.px2dp(ScreenUtil.getScreenWidth()) - 32).toFloat()
        newsFeedHelper.loadNativeAd(
            sizeDp = arrayOf(
                (adViewWidth / 2), 0f,
            ),
            this@NewMomentFragment.requireActivity(),
            {
                if (it != null) {
                    // While a refresh or load-more is running, the view is parked in adView for
                    // buildMomentList to place in the incoming page; otherwise it goes straight
                    // into the current list.
                    if (!smartRefreshHelper.isRefreshing &&
                        !smartRefreshHelper.isLoadMoreing
                    ) {
                        val adPosition = computeAdPosition()
                        // adView is cleared even when no position is found, so a rejected ad is
                        // dropped rather than kept for later.
                        adView = null
                        if (adPosition == -1) {
                            return@loadNativeAd
                        }
                        momentAdapter.addData(
                            adPosition, MultipleMomentBean(
                                type = 1,
                                adView = it
                            )
                        )
                    } else {
                        adView = it
                    }
                } else {
                    adView = null
                }
            }
        ) {
            // Removes the first list entry whose adView is the view handed to this second
            // callback; an empty list is skipped.
            val size = momentAdapter.data.size - 1
            if (size >= 0) {
                for (i in 0..size) {
                    if (momentAdapter.data[i].adView == it) {
                        momentAdapter.remove(i)
                        break
                    }
                }
            }
        }
    }

    private fun computeAdPosition(): Int {
        // An empty list yields no position, and the caller then drops the ad.
        if (momentAdapter.data.size == 0) {
            return -1
        }
        val randomRange = smartRefreshHelper.lastPageSize

        // 上次后台返回-1，且数据小于5条
        if (lastId == "-1" && listSize < 5) {
            retryCount++
            // 连续请求两次，如果都是异常，就展示广告
            if (retryCount < 2) {
                return -1
            } else {
                // retryCount is only reset here, so the count carries across refreshes until the
                // second qualifying call.
                retryCount = 0
            }
        }
        // Aims at the rows of the most recent page by taking that page's start index plus a random
        // offset of 1 to n. For example, 20 items in the list with listSize 10 give a start of 10
        // and a position from 11 to 20, where 20 appends.
        return try {
            var random = 0
            var size = 0
            // For a last_id "1" page, only listSize - 6 items reached the main list, so the range
            // shrinks by six. With listSize 6 or less (or 0 in the other branch), nextInt gets an
            // empty range and throws, and the catch returns -1.
            if (lastId == "1") {
                random = Random(System.currentTimeMillis()).nextInt(1, listSize - 6 + 1)
                size = momentAdapter.data.size - (listSize - 6)
            } else {
                random = Random(System.currentTimeMillis()).nextInt(1, listSize + 1)
                size = momentAdapter.data.size - listSize
            }
            size + random
        } catch (e: Exception) {
            -1
        }
    }


    override fun initView(rootView: View?) {
        rvMomentList.layoutManager = GridLayoutManager(context, 2)
        rvMomentList.addItemDecoration(ReItemDecoration())
        rvMomentList.adapter = momentAdapter
        emptyView.setEmptyTips("没有数据~")
        ivPublic.setOnClickListener { onPublishClick(it) }
        initHeaderView()
        applyStatusBarMargin(rl_top)
        // The helper calls this lambda with the page number to fetch.
        smartRefreshHelper = SmartRefreshHelper(
            momentAdapter,
            rvMomentList,
            refresh_layout,
            emptyView,
            5,
            0,
            true
        ) {
            // While the first-recharge guide applies and the user has not recharged, no request is
            // sent. Refresh and load-more finish at once, and any later load-more pull simply
            // closes itself.
            if (ConstantCacha.isFirstRechargeGuide && !ConstantCacha.isReCharge) {
                refresh_layout.finishRefresh(true)
                momentAdapter.loadMoreEnd(true)
                smartRefreshHelper.isLoadMoreing=false
                smartRefreshHelper.isRefreshing=false
                momentAdapter.setEnableLoadMore(true)
                refresh_layout.setEnableLoadMore(true)
                refresh_layout.setOnLoadMoreListener { refresh_layout.finishLoadMore() }
            } else {
                // type is sent as the third argument; values other than 0, 1 and 2 send no request
                // at all.
                if (type == 1) {
                    viewModel.loadMomentList(it, "hot", 1, "10")
                } else if (type == 0) {
                    viewModel.loadMomentList(it, "hot", 0, "10")
                } else if (type == 2) {
                    viewModel.loadMomentList(it, "hot", 2, "10")
                }
                if (ConstantCacha.isAdShowTotal) {
                    // On the start page, newsFeedHelper.onDestroy runs before loadAd, so each
                    // refresh starts its ad loading anew.
                    if (it == smartRefreshHelper.startPage) {
                        newsFeedHelper.onDestroy()
                    }
                    newsFeedHelper.loadAd(requireActivity())
                }
            }
        }
    }

    override fun requestLayoutId() = R.layout.fragment_new_moment

    override fun observeLiveData() {
        viewModel.momentLiveData.observe(this) {
            onMomentLoaded(it)
        }
    }

    private fun initHeaderView() {
        // The three-column grid is attached as the main adapter's header view, so it scrolls
        // together with the two-column list.
        headAdapter.type = 1
        val headView =
            layoutInflater.inflate(R.layout.new_moment_fragment_head, rvMomentList, false)
        val rvHead = headView.findViewById<RecyclerView>(R.id.rv_head)
        rvHead.layoutManager = GridLayoutManager(context, 3)
        rvHead.addItemDecoration(ReItemDecoration())
        headAdapter.bindToRecyclerView(rvHead)
        momentAdapter.setHeaderView(headView)
    }


    private fun onPublishClick(view: View) {
        PRouter.navigateByPath(context, "/main/MomentPublicActivity")
    }

    /**
     * A null result reports an error to the helper. Otherwise lastId and listSize are stored
     * first, because computeAdPosition reads them when a later ad arrives.
     */
    private fun onMomentLoaded(it: LastIdModel<MomentModel>?) {
        var loadMore = false
        if (it == null) {
            smartRefreshHelper.onFetchDataError()
        } else {
            lastId=it.last_id
            listSize = it.list.size
            // Only last_id "-1" turns load-more off.
            loadMore = (it.last_id != "-1")
            if (it.last_id != "1") {
                val momentList = it.list
                val momentMultipleList = buildMomentList(momentList)
                smartRefreshHelper.onFetchDataFinish(momentMultipleList, loadMore)
            } else {
                val momentList = it.list
                val momentMultipleList = buildMomentList(momentList)
                val headList: MutableList<MultipleMomentBean>
                // For example, 10 moments with a parked ad at index 6 give 11 entries: entries 0
                // to 5 go to the header, and entries 6 to 10, starting with the ad, go to the main
                // list. Exactly 6 moments plus an ad make 7 entries, and all 7 go to the header
                // because this test counts moments only.
                if (momentList.size > 6) {
                    headList = momentMultipleList.subList(0, 6)
                    headAdapter.setNewData(headList.toMutableList())
                    smartRefreshHelper.onFetchDataFinish(
                        momentMultipleList.subList(6, momentMultipleList.size).toMutableList(),
                        loadMore
                    )
                } else {
                    // With six or fewer items, everything goes to the header grid and the main
                    // list is emptied.
                    headAdapter.setNewData(momentMultipleList)
                    smartRefreshHelper.onFetchDataFinish(mutableListOf(), loadMore)
                }
            }
        }
        if (it != null) {
            isFake = it.is_fake
        }
    }

    fun applyStatusBarMargin(view: View) {
        // Sets the top margin to the status bar height, and reassigning layoutParams applies the
        // change.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = ScreenUtils.getStatusHeight(requireContext())
        view.layoutParams = layoutParams
    }

    override fun onError(reason: String) {
        // Runs the interface's default handling, then shows the reason as a toast.
        super<UploadMomentHelper.UploadListenerWrap>.onError(reason)
        reason.asToast()
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkRecharge()
        // Re-registered on each resume so that this fragment is the current upload listener.
        UploadMomentHelper.setUploadListener(this)
    }

    override fun onProgress(current: Long, total: Long, done: Boolean, message: String) {
        super<UploadMomentHelper.UploadListenerWrap>.onProgress(current, total, done, message)
    }

    override fun onSuccess() {
        "发布成功".asToast()
    }

    override fun setViewData(savedInstanceState: Bundle?) {

        // The first load of page 0 goes straight to the view model, not through the refresh
        // helper, and the first ad is then requested when ads are enabled.
        if (type == 1) {
            viewModel.loadMomentList(0, "hot", 1, "10")
        } else if (type == 0) {
            viewModel.loadMomentList(0, "hot", 0, "10")
        } else if (type == 2) {
            viewModel.loadMomentList(0, "hot", 2, "10")
        }
        if (ConstantCacha.isAdShowTotal) {
            loadFirstAd()
        }
    }


}
