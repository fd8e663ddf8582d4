/*
 * Base activity for a vertically paged video list in which one shared player view moves between
 * pages. initView adds an optional cover layout, lets the subclass build its adapter, wires the
 * RecyclerView to a PagerLayoutManager and scrolls to the start page. When the pager reports a
 * page, onSelect moves the player controls from the old page to the new one and loads that item's
 * play URL.
 */
package com.galmeto.base.videolsit

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.fenrinor.player.video.LifecycleVideoView
import com.galmeto.base.R
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.bean.PlayAble

abstract class AbsVideoListActivity<T : PlayAble> : SimpleBaseActivity() {
    internal var currentPositon = 0

    private var lastSmallVideoCtroller: SmallVideoCtroller? = null

    /**
     * Inflated with flCoverContent only as the layout-params parent and not attached to it; it is
     * registered as a lifecycle observer so the player follows the activity's lifecycle.
     */
    protected val mVideoPlayer: LifecycleVideoView by lazy {
        val view = layoutInflater
            .inflate(
                R.layout.video_view, findViewById<FrameLayout>(R.id.flCoverContent), false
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
        val pagerLayoutManager = PagerLayoutManager(this, OrientationHelper.VERTICAL)
        pagerLayoutManager.setViewGroup(
            mVideoPlayer,
            object : PagerLayoutManager.IreloadInterface {
                // A position equal to currentPositon is ignored. After initRecyView sets the start
                // page, say 3, a report for page 3 plays nothing; only the -1000 reload selects it
                // again.
                override fun onReloadPage(
                    position: Int,
                    isBottom: Boolean,
                    v: View?
                ) {
                    // -1000 表示重新加载当前页
                    if (position == -1000) {
                        onSelect(currentPositon!!, v)
                    } else if (position != currentPositon) {
                        onSelect(position, v)
                    }
                }

                override fun onDestroyPage(
                    isNext: Boolean,
                    position: Int,
                    v: View?
                ) {

                }

            }
        )

        pagerLayoutManager
    }

    protected override fun isToolBarEnable() = false

    /**
     * initAdapter must run before initRecyView, which hands getMCommonVideoAdapter to the
     * RecyclerView.
     */
    protected final override fun initView(contentView: View?) {
        super.initView(contentView)
        val coverLayout = getCoverLayout(findViewById<FrameLayout>(R.id.flCoverContent))
        if (coverLayout != null) {
            findViewById<FrameLayout>(R.id.flCoverContent).addView(coverLayout)
            findViewById<FrameLayout>(R.id.flCoverContent).visibility = View.VISIBLE
        }

        initAdapter()
        initRecyView()
        initOtherView()

    }

    open fun initOtherView() {

    }


    /**
     * currentPositon is set here without calling onSelect, so playback begins only when the pager
     * reports a page.
     */
    private fun initRecyView() {
        findViewById<RecyclerView>(R.id.rvVideoList).layoutManager = mLayoutManager
        findViewById<RecyclerView>(R.id.rvVideoList).setAnimation(null)
        findViewById<RecyclerView>(R.id.rvVideoList).setAdapter(getMCommonVideoAdapter())
        findViewById<RecyclerView>(R.id.rvVideoList).scrollToPosition(getStartPosition())
        mLayoutManager.scrollToPositionWithOffset(getStartPosition(), 0)
        currentPositon = getStartPosition()
    }

    /**
     * The previous controller is detached and unregistered first so only one page receives player
     * status. If the new page view has no smallVideoCtroller, the stored controller becomes null
     * and nothing is loaded. position must be a valid index into the adapter's data.
     */
    open fun onSelect(position: Int, v: View?) {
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

            mVideoPlayer.setDataSource(uri,null,false);
            mVideoPlayer.prepareAsync();
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }

    override fun requestLayoutId() = R.layout.activity_common_list

    open fun getCoverLayout(parent: ViewGroup?): View? {
        return null
    }
}
