/*
 * Hosts three fragment pages in a pager that a radio-group tab bar switches, and sets the
 * status-bar text theme for each page. setViewData builds the fragments once, attaches the
 * adapter, selects page 0 through selectTab, and only then attaches the checked-change listener,
 * so later tab taps go through onTabChecked. The pager index and the radio button ids are kept in
 * step by hand in both paths. The view model is asked for user info on every resume and for a
 * camera check once at setup.
 */
package com.belnorex.tv.app

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.quararen.lib_viewbinding.viewbind.ActivityViewBinding
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.utils.StatusBarUtil
import com.belnorex.tv.app.databinding.ActivityMainBinding
import com.belnorex.tv.app.view.activity.newmoment.NewMomentFragment
import com.belnorex.tv.app.view.fragment.EditVideoFragment
import com.belnorex.tv.app.view.fragment.MeFragment
import com.belnorex.tv.app.viewmodel.MainViewModel

import kotlinx.android.synthetic.main.activity_main.*

@Route(path = "/main/main")
class MainActivity : BaseActivity<MainViewModel>() {

    // Assigned in setViewData; because it is lateinit, reading it before then throws.
    private lateinit var pageAdapter: CommonPagerAdapter

    // List order is the tab order: index 0 edit, 1 moment, 2 me. Both selectTab and onTabChecked
    // hard-code these indexes, so reordering the list means changing both.
    private var fragments = ArrayList<Fragment>()
    val binding: ActivityMainBinding by ActivityViewBinding(ActivityMainBinding::class.java, this)

    override fun requestLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun initView(contentView: View?) {
        ImmersionBar.with(this).init()
        super.initView(contentView)
    }

    override fun onActivityCreateStart() {
        super.onActivityCreateStart()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not just on first creation, so user info is
        // refetched each time.
        viewModel.getUserInfo()
    }

    // Programmatic switch: checks the matching radio button, moves the pager and sets the status
    // bar. It returns early if that button is already checked, and any index outside 0..2 does
    // nothing.
    private fun selectTab(i: Int) {
        when (i) {
            0 -> {
                if (rbEdit.isChecked) {
                    return
                }
                // The only call comes from setViewData before the listener is attached, so this
                // check() does not also fire onTabChecked.
                rgMainTab.check(R.id.rbEdit)
                binding.mainPager.currentItem = 0
                StatusBarUtil.setStatusBarDarkTheme(this, false)
            }
            1 -> {
                if (rbSquare.isChecked) {
                    return
                }
                rgMainTab.check(R.id.rbSquare)
                binding.mainPager.currentItem = 1
                // Only the moment page (index 1) passes true for dark status-bar text; pages 0 and
                // 2 pass false, matching onTabChecked.
                StatusBarUtil.setStatusBarDarkTheme(this, true)

            }
            2 -> {
                if (rbMe.isChecked) {
                    return
                }
                rgMainTab.check(R.id.rbMe)
                binding.mainPager.currentItem = 2
                StatusBarUtil.setStatusBarDarkTheme(this, false)
            }
        }
    }

    override fun observeLiveData() {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        val editFragment = EditVideoFragment()
        val momentFragment = NewMomentFragment.newInstance(2)
        val meFragment = MeFragment()
        fragments.add(editFragment)
        fragments.add(momentFragment)
        fragments.add(meFragment)
        // With three pages and a limit of 3, every page stays within the limit of any other, so no
        // fragment is torn down when switching tabs.
        binding.mainPager.offscreenPageLimit = fragments.size
        pageAdapter = CommonPagerAdapter(fragments, supportFragmentManager)
        binding.mainPager.adapter = pageAdapter
        binding.mainPager.currentItem = 0
        selectTab(0)

        // Attached after the initial selection, so it handles only later checked changes, such as
        // user taps.
        binding.rgMainTab.setOnCheckedChangeListener { group, checkedId ->
            onTabChecked(group, checkedId)
        }

        viewModel.checkSelfCamera()

    }

    // User-driven path. It mirrors selectTab's pager index and status-bar choice for each button
    // id, and ignores any other id.
    private fun onTabChecked(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rbEdit -> {
                binding.mainPager.currentItem = 0
                StatusBarUtil.setStatusBarDarkTheme(this, false)
            }
            R.id.rbSquare -> {
                binding.mainPager.currentItem = 1
                StatusBarUtil.setStatusBarDarkTheme(this, true)

            }
            R.id.rbMe -> {
                binding.mainPager.currentItem = 2
                StatusBarUtil.setStatusBarDarkTheme(this, false)
            }
        }
    }

}
