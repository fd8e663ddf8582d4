/*
 * Feeds a fixed list of fragments to a ViewPager with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT. Only
 * the visible page reaches RESUMED and the others stop at STARTED, so pages can start their work
 * in onResume. Page titles come from an optional list.
 */
package com.galmeto.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class LazyFragmentAdapter(private val fragmentsList: List<Fragment>
                          , mFm: FragmentManager
                          , var titles: List<String>? = null) :

        FragmentStatePagerAdapter(mFm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {


    override fun getCount(): Int {
        return fragmentsList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentsList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A non-null titles list must cover every position; a shorter list throws for the missing
        // ones.
        return if (titles == null)
            super.getPageTitle(position)
        else
            titles?.get(position)
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes each notifyDataSetChanged rebuild every page.
        return PagerAdapter.POSITION_NONE
    }
}
