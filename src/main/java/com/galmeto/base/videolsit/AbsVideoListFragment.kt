/*
 * Fragment form of the paged video list, adding pull-to-refresh and paging through
 * SmartRefreshHelper, whose page requests go to the subclass's getData. initView builds the
 * helper, adds an optional cover layout, sets up the adapter and RecyclerView, then starts an
 * automatic refresh. As pages settle, onSelect moves the shared player's controls to the new page,
 * loads its URL and pre-caches the next item's URL; leaving a page pauses playback.
 */
package com.galmeto.base.videolsit

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.player.cache.HttpProxyCacheManager
import com.fenrinor.player.video.LifecycleVideoView
import com.galmeto.base.R
import com.galmeto.base.SimpleBaseFragment
import com.galmeto.base.bean.PlayAble
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.widget.IEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

abstract class AbsVideoListFragment<T : PlayAble> : SimpleBaseFragment() {
    protected var currentPositon = 0

    var smartRefreshHelper: SmartRefreshHelper<T>?=null

    private var lastSmallVideoCtroller: SmallVideoCtroller? = null


    /**
     * lazy caches its first result, so reading this before the fragment view exists stores null
     * for good.
     */
    protected val recyContent : FrameLayout? by lazy {
        view?.findViewById<FrameLayout>(R.id.flRecyContent)
    }

    /**
     * Inflated against flCoverContent for layout params without being attached, and observes the
     * fragment's lifecycle.
     */
    protected val mVideoPlayer: LifecycleVideoView by lazy {
        val view = layoutInflater
            .inflate(
                R.layout.video_view, view?.findViewById<ViewGroup>(R.id.flCoverContent), false
            ) as LifecycleVideoView
        lifecycle.addObserver(view)
        view
    }


    /**
     * 获取初始页面
     */
    abstract fun getStartPosition(): Int


    abstract fun getMCommonVideoAdapter(): CommonVideoAdapter<T>

    abstract fun initAdapter()

    protected val mLayoutManager: PagerLayoutManager by lazy {
        val pagerLayoutManager = PagerLayoutManager(context, OrientationHelper.VERTICAL)
        pagerLayoutManager.setViewGroup(
            mVideoPlayer,
            object : PagerLayoutManager.IreloadInterface {
                // A real position equal to currentPositon is skipped. The -1000 reload always
                // selects page 0, whatever currentPositon holds.
                override fun onReloadPage(
                    position: Int,
                    isBottom: Boolean,
                    v: View?
                ) {
                    // -1000 表示重新加载，从第一页开始
                    if (position == -1000) {
                        onSelect(0, v,isBottom)
                    } else if (position != currentPositon) {
                        onSelect(position, v,isBottom)
                    }
                }

                // Pauses rather than stops, so the data source stays in place until the next
                // onSelect replaces it.
                override fun onDestroyPage(
                    isNext: Boolean,
                    position: Int,
                    v: View?
                ) {
                    if(mVideoPlayer.isPlaying()) {
                        mVideoPlayer.pause()
                    }
                }

            }
        )

        pagerLayoutManager
    }


    /**
     * Scrolling is skipped for start position 0, since the list already begins there.
     */
    private fun initRecyView() {
        view!!.findViewById<RecyclerView>(R.id.rvVideoList).layoutManager = mLayoutManager
        view!!.findViewById<RecyclerView>(R.id.rvVideoList).setAnimation(null)
        view!!.findViewById<RecyclerView>(R.id.rvVideoList).setAdapter(getMCommonVideoAdapter())
        currentPositon = getStartPosition()

        if (currentPositon != 0) {
            view!!.findViewById<RecyclerView>(R.id.rvVideoList).scrollToPosition(getStartPosition())
            mLayoutManager.scrollToPositionWithOffset(getStartPosition(), 0)
        }
    }


    override fun setViewData(savedInstanceState: Bundle?) {
    }

    override fun requestLayoutId() = R.layout.activity_common_refresh_list

    /**
     * view!! requires the fragment view to exist when this runs. autoRefresh comes last, so the
     * adapter and layout manager are in place before the first refresh is triggered.
     */
    protected final override fun initView(contentView: View?) {
        smartRefreshHelper = SmartRefreshHelper(
            getMCommonVideoAdapter(),
            view!!.findViewById<RecyclerView>(R.id.rvVideoList),
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout),
            view?.findViewById<View>(R.id.emptyView) as IEmptyView?,
            1,
            0,
            true
        ) { page ->
            getData(page)
        }
        val coverLayout = getCoverLayout( view?.findViewById<ViewGroup>(R.id.flCoverContent))
        if (coverLayout != null) {
            view!!.findViewById<FrameLayout>(R.id.flCoverContent).addView(coverLayout)
            view!!.findViewById<FrameLayout>(R.id.flCoverContent).visibility = View.VISIBLE
        }

        initAdapter()
        initRecyView()
        initOtherView()
        view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout).autoRefresh()
    }
    open fun initOtherView() {

    }
    abstract fun getData(page: Int)


    fun scrollToTop(){
        view!!.findViewById<RecyclerView>(R.id.rvVideoList).scrollToPosition(0)
    }

    /**
     * The old controller is detached and unregistered, and the new page's controller is registered
     * for status and attached. The URL is then set, and preparation is left to onSelectsStartPlay.
     * The next item's URL is pre-cached only when that item exists; for example, at position 4 of
     * 5 items, 5 < 5 fails and nothing is cached.
     */
    open fun onSelect(position: Int, v: View?,isBottom:Boolean) {
        currentPositon = position

        lastSmallVideoCtroller?.detach()

        if (lastSmallVideoCtroller != null) {
            mVideoPlayer.updateStatusListener(lastSmallVideoCtroller!!, false)
        }
        val findViewById = v?.findViewById<SmallVideoCtroller>(R.id.smallVideoCtroller)
        lastSmallVideoCtroller = findViewById
        if (findViewById != null) {
            mVideoPlayer.updateStatusListener(lastSmallVideoCtroller!!, true)
            lastSmallVideoCtroller?.attach(mVideoPlayer)

            val cover = getMCommonVideoAdapter().data[position].getVideoCover()
            val uri = getMCommonVideoAdapter().data[position].getPlayUrl()

            mVideoPlayer.setDataSource(uri, null, false);
            onSelectsStartPlay();
        }

        if (position + 1 < getMCommonVideoAdapter().data.size) {
            val nextUrl =
                getMCommonVideoAdapter().data[position + 1].getPlayUrl()
            Log.d(
                "HttpProxyCacheManager",
                "HttpProxyCacheManager $position"
            )
            HttpProxyCacheManager.getInstance().preCache(activity, nextUrl.path, 40)
        }
    }
    /**
     * Override to delay or replace the start of preparation after setDataSource; the default
     * prepares asynchronously at once.
     */
    open fun onSelectsStartPlay(){
        mVideoPlayer.prepareAsync();
    }


    /**
     * A non-null return is added to flCoverContent, which is then made visible.
     */
    open fun getCoverLayout(parent: ViewGroup?): View? {
        return null
    }
}
