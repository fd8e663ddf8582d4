/*
 * Plays a routed list of PlayAble items, starting at a given index. Injection runs in
 * onActivityCreateStart, and until then videoList and startPosition hold their defaults, so
 * initAdapter and getStartPosition only see the extras when called after that hook. The adapter is
 * built lazily around the base class's player and receives the whole list at once, with load-more
 * switched off.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.bean.PlayAble
import com.galmeto.base.videolsit.AbsVideoListActivity
import com.galmeto.base.videolsit.CommonVideoAdapter
import com.belnorex.tv.app.R
import kotlin.jvm.JvmField

@Route(path = "/main/VideoList")
class CommonVideoListActivity : AbsVideoListActivity<PlayAble>() {
    @Autowired(name = "/main/position")
    @JvmField
    var startPosition: Int = 0


    /**
     * Marked required, yet the injector only logs when the extra is missing, so the empty list
     * stays and the adapter shows nothing.
     */
    @Autowired(name = "/main/video_lists", required = true)
    @JvmField
    var videoList: ArrayList<PlayAble> = ArrayList()


    /**
     * Renaming the getter avoids a JVM signature clash with the overridden getMCommonVideoAdapter
     * below, which would otherwise share its name.
     */
    @get:JvmName("commonVideoAdapter")
    private val mCommonVideoAdapter: CommonVideoAdapter<PlayAble> by lazy {
        CommonVideoAdapter(mVideoPlayer)
    }

    override fun getMCommonVideoAdapter() = mCommonVideoAdapter


    override fun getCoverLayout(parent: ViewGroup?): View? {
        return LayoutInflater.from(this).inflate(R.layout.layout_video_toolbar, parent, false)
    }


    override fun getStartPosition(): Int {
        return startPosition
    }

    override fun onActivityCreateStart() {
        super.onActivityCreateStart()
        ARouter.getInstance().inject(this@CommonVideoListActivity)
    }

    override fun initAdapter() {
        // Load-more is disabled because the full list arrives in one extra and there is no further
        // page to fetch.
        mCommonVideoAdapter.setEnableLoadMore(false)
        mCommonVideoAdapter.setNewData(videoList)
    }

    override fun initOtherView() {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { onBackPressed() }
        // The toolbar layout's more icon is hidden, since this screen offers no extra actions.
        findViewById<ImageView>(R.id.icMore).setVisibility(View.GONE)
    }

}
