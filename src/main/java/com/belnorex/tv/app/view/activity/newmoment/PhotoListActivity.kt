/*
 * Full-screen pager of images, reached through the route "/main/ImgList". ARouter fills imgLists
 * and position from the intent extras. MyFragmentAdapter turns each ImgWatchWrap into a
 * PhotoFragment, and the pager opens at position.
 */
package com.belnorex.tv.app.view.activity.newmoment

import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.galmeto.base.SimpleBaseActivity
import com.galmeto.base.bean.ImgWatchWrap
import com.belnorex.tv.app.R

import kotlin.jvm.JvmField

//展示Photos
@Route(path = "/main/ImgList")
class PhotoListActivity : SimpleBaseActivity() {
    override fun requestLayoutId(): Int {
        return R.layout.activity_photo_list
    }

    /**
     * One page per list entry. FragmentPagerAdapter calls getItem when it needs a page's fragment,
     * and each one is built from the entry at that index.
     */
    inner class MyFragmentAdapter constructor(
        list: java.util.ArrayList<ImgWatchWrap>,
        fm: FragmentManager
    ) :
        FragmentPagerAdapter(fm) {
        val imgWatchWraps: java.util.ArrayList<ImgWatchWrap> = list

        override fun getCount(): Int {
            return imgWatchWraps.size
        }

        override fun getItem(position: Int): Fragment {
            return PhotoFragment.newInstance(imgWatchWraps[position])
        }
    }

    /**
     * Index of the page shown first.
     */
    @Autowired(name = "/main/position")
    @JvmField
    var position: Int = 0
    @Autowired(name = "/main/img_lists", required = true)
    @JvmField
    var imgLists: java.util.ArrayList<ImgWatchWrap> = java.util.ArrayList()

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Must run before the adapter is built, or the adapter gets the empty default list and the
        // pager starts at 0.
        ARouter.getInstance().inject(this)
        val myFragmentAdapter = MyFragmentAdapter(imgLists, supportFragmentManager)
        findViewById<ViewPager>(R.id.vp_pager).adapter = myFragmentAdapter
        // Set after the adapter is attached so the index refers to its pages. For example,
        // position 2 with five images opens the third image.
        findViewById<ViewPager>(R.id.vp_pager).currentItem = position
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { onBackPressed() }
    }
}
