/*
 * Binds PlayAble items into an item layout holding a SmallVideoCtroller, and uses one shared
 * LifecycleVideoView for tap control. getItemCount returns either the real data size or
 * Int.MAX_VALUE, based on isNeedNotMaxItem, nextLoad and the load-more state. loadMoreEnd clears
 * nextLoad and setNewData sets it again, so calling them changes the reported count. Subclasses
 * can add a cover view through getCoverLayout and handle double taps through doubleClickCall.
 * Single taps toggle the shared player.
 */
package com.galmeto.base.videolsit

import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.fenrinor.player.video.LifecycleVideoView
import com.galmeto.base.R
import com.galmeto.base.bean.PlayAble

open class CommonVideoAdapter<T : PlayAble>(private val videoPlayer: LifecycleVideoView) :
    VerticalAdapter<T>(R.layout.item_album_video) {

    var isNeedNotMaxItem = false
    private var nextLoad = true
    /**
     * Example: with isNeedNotMaxItem false, load-more enabled and nextLoad true, 20 items report
     * 20. Once loadMoreEnd has run, or if load-more is disabled, the same 20 items report
     * Int.MAX_VALUE.
     */
    override fun getItemCount(): Int {
        if (isNeedNotMaxItem) {
            return data.size
        }
        return if (nextLoad && this.isLoadMoreEnable) {
            data.size
        } else {
            Int.MAX_VALUE
        }
    }

    override fun loadMoreEnd(gone: Boolean) {
        nextLoad = false
        super.loadMoreEnd(gone)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder? {
        val onCreateDefViewHolder = super.onCreateDefViewHolder(parent, viewType)
        // getCoverLayout is called once for each new holder and its view is added to a parent, so
        // an override must return a new view each time. A null return leaves flCoverContent as the
        // layout defines it.
        val coverLayout = getCoverLayout(parent)

        coverLayout?.apply {
            onCreateDefViewHolder.itemView.findViewById<FrameLayout>(R.id.flCoverContent).addView(this)
            onCreateDefViewHolder.itemView.findViewById<FrameLayout>(R.id.flCoverContent).visibility = View.VISIBLE
        }

        return onCreateDefViewHolder
    }

    override fun setNewData(data: MutableList<T>?) {
        super.setNewData(data)
        nextLoad = true
    }

    open fun getCoverLayout(parent: ViewGroup?): View? {
        return null
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        Log.d("SmallVideoCtroller", "position" + data.indexOf(item))
        helper.itemView.findViewById<SmallVideoCtroller>(R.id.smallVideoCtroller).convet(item)

        // A new detector and touch listener are built on every bind, so taps refer to the item now
        // bound to this holder. Returning true consumes every touch on the item view.
        val mGestureListener = GestureDetector(mContext, MyOnGestureListener(helper, item))
        helper.itemView.setOnTouchListener { v, event ->
            mGestureListener.onTouchEvent(event);
            true
        };


    }

    open fun doubleClickCall(helper: BaseViewHolder, item: T): Boolean {
        return false;
    }

    public inner class MyOnGestureListener(val helper: BaseViewHolder, val item: T) :
        GestureDetector.SimpleOnGestureListener() {

        //单击确认（不是双击）时触发，切换播放/暂停
        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            if (videoPlayer.isPlaying()) {
                videoPlayer.pause()
            } else {
                if (videoPlayer.isReady())
                    videoPlayer.resume()
            }
            return true
        }

        override fun onDoubleTap(e: MotionEvent?): Boolean {
            //双击事件交给子类处理
            return doubleClickCall(helper,item)
        }

    }

}
