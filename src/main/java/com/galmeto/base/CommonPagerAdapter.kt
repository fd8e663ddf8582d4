/*
 * Feeds a fixed list of fragments to a ViewPager with the default behaviour of
 * FragmentStatePagerAdapter. Page titles come from an optional list with one entry per position.
 */
package com.galmeto.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter

class CommonPagerAdapter(private val fragmentsList: List<Fragment>
                         , mFm: FragmentManager
                         , var titles: List<String>? = null) :

        FragmentStatePagerAdapter(mFm) {


    override fun getCount(): Int {
        return fragmentsList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentsList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Without titles the default title (null) is used. With titles, the list must be at least
        // as long as fragmentsList or get throws.
        return if (titles == null)
            super.getPageTitle(position)
        else
            titles?.get(position)
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes each notifyDataSetChanged drop and recreate every page rather than
        // keeping current ones.
        return PagerAdapter.POSITION_NONE
    }
}
