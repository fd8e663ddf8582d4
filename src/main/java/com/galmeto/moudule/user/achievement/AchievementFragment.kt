/*
 * Shows one category of medal items in a list, marks the worn one, and sends taps on an item's
 * status tip to an activity-scoped view model. The view model's wear result returns through its
 * live data, and onWearChanged moves the worn flag between items. setViewData must create the
 * adapter before loadCategory or onWearChanged use it.
 */
package com.galmeto.moudule.user.achievement

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galmeto.base.SimpleBaseFragment
import com.galmeto.base.bean.AchievementModel
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.AchievementAdapter
import kotlinx.android.synthetic.main.fragment_achievement.*

class AchievementFragment : SimpleBaseFragment() {
  // Holds the item most recently marked worn, so its flag can be cleared when another medal is
  // worn or this one is taken off.
  var wornItem: AchievementModel.MedalsItemsBean.ItemsBean? = null
  private lateinit var adapter: AchievementAdapter
  private val mDataList = ArrayList<AchievementModel.MedalsItemsBean.ItemsBean>()
  private lateinit var viewModel1: MyAchievementViewModel

  override fun initView(rootView: View?) {
  }

  override fun setViewData(savedInstanceState: Bundle?) {
    val layoutManager = LinearLayoutManager(context)
    recycler_view.layoutManager = layoutManager
    adapter = AchievementAdapter()
    recycler_view.adapter = adapter
    adapter.setOnItemChildClickListener { adapter, view, position ->
      onItemChildClick(adapter, view, position)
    }
  }

  override fun observeLiveData() {
    // Scoping to the activity shares one view model instance with the activity's other users;
    // activity!! throws if the fragment is detached.
    viewModel1 = ViewModelProviders.of(activity!!)[MyAchievementViewModel::class.java]
    viewModel1.onWearLiveData.observe(this, Observer {
      onWearChanged(it)
    })
  }

  private fun onWearChanged(bean: AchievementModel.MedalsItemsBean.ItemsBean?) {
    if (bean != null) {//勋章卸下还是穿上,注意卸下的时候自己没有穿，因此这二者不能同时进行。
      // A bean already flagged worn means a take-off, so only the current worn item is cleared;
      // otherwise the old one is cleared before the new one is marked.
      if (bean.isOnWeared) {
        wornItem?.let {
          it.isOnWeared = false
          adapter.notifyDataSetChanged()
        }
        wornItem = null
      } else {
        if(wornItem!=null){
          wornItem!!.isOnWeared = false
          wornItem = null
          adapter.notifyDataSetChanged()
        }

        // indexOf compares with equals, so only a bean found in this list gets marked.
        val itemIndex = adapter.data.indexOf(bean)
        if (itemIndex >= 0) {
          bean.isOnWeared = true
          wornItem = bean
          adapter.notifyDataSetChanged()
        }
      }

    }
  }

  private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    when (view.id) {
      R.id.tvStatusTip -> {
        // position indexes mDataList, the same list handed to the adapter in loadCategory.
        viewModel1.wearMedals(mDataList[position])
      }
    }
  }

  override fun initData(argments: Bundle?) {
  }

  override fun requestLayoutId(): Int {
    return R.layout.fragment_achievement
  }

  fun loadCategory(mData: AchievementModel, mType: String) {
    mData.medalsItems.items.forEach {
      if (it.new_category.equals(mType)) {

        // An item counts as worn if its field equals onuse, or for vip if it equals onuse plus the
        // level, e.g. "vip" and 3 give "vip3".
        if (it.field == mData.onuse) {
          it.isOnWeared = true
          wornItem = it
        } else if (mData.onuse == "vip" && it.field == mData.onuse + mData.onuse_vip_level) {
          it.isOnWeared = true
          wornItem = it
        }
        mDataList.add(it)
      }
    }
    adapter.setNewData(mDataList)
    adapter.notifyDataSetChanged()

  }


}
