/*
 * Shows a list of entry effects, each with a preview and a wear button, plus a header switch for
 * the fans setting. A host calls bindData with the items, the worn item id, the switch state and a
 * type that picks the normal or VIP wear request. The worn state is held in wearId, and every
 * item's isWear flag is derived from it. A tap on a wear button sends the request, restyles that
 * button and, on success, re-marks the whole list and notifies wearCallback. Toggling the switch
 * reports to the view model and to switchListener.
 */
package com.galmeto.moudule.user.achievement

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.base.BaseFragment
import com.galmeto.base.LifeCircleCall
import com.galmeto.base.bean.AchievementModel
import com.galmeto.base.ext.asToast
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.AchievementEnterAdapter
import com.galmeto.moudule.user.dialog.NobleEnterDialog
import com.suke.widget.SwitchButton

class AchievementEnterFragment : BaseFragment<MyAchievementViewModel>() {

    /**
     * Called after a wear request reports the item as worn.
     */
    var wearCallback: (() -> Unit)? = null
    /**
     * Receives the new switch state after a user toggle.
     */
    var switchListener: ((Boolean) -> Unit)? = null

    private val achievementEnterAdapter by lazy { AchievementEnterAdapter() }

    /**
     * Holds the items the adapter shows, so flag changes here appear after notifyDataSetChanged.
     */
    private val entryEffectItems = arrayListOf<AchievementModel.EntryEffectItem>()

    /**
     * Id of the worn item, with 0 meaning none. For example, wearId 5 marks only items whose id
     * converts to 5.
     */
    private var wearId = 0

    /**
     * 0 sends taps to wearEffect2 and 1 to wearVipEffect2; any other value makes status taps do
     * nothing.
     */
    private var type = 0

    override fun initData(argments: Bundle?) {

    }


    fun resetWearState() {
        wearId = 0
        for (item in entryEffectItems) {
            item.isWear = wearId != 0 && (wearId == item.id.toInt())
        }
        achievementEnterAdapter.notifyDataSetChanged()
    }


    /**
     * The first headerView access inflates with the fragment's context, so call this while
     * attached. The header is added only once across repeated calls.
     */
    fun bindData(
        mList: List<AchievementModel.EntryEffectItem>,
        wearId: Int,
        switchOpen: Int,
        type: Int
    ) {
        this.type = type
        this.wearId = wearId
        if (achievementEnterAdapter.headerLayout == null) {
            achievementEnterAdapter.addHeaderView(headerView)
        }
        // Without the effect the switch changes at once and tells no listener; with it, the end of
        // the animation would call the listener as if the user had toggled it.
        headerView.findViewById<SwitchButton>(R.id.sb_switchfan).setEnableEffect(false)
        headerView.findViewById<SwitchButton>(R.id.sb_switchfan).isChecked = switchOpen == 1
        headerView.findViewById<SwitchButton>(R.id.sb_switchfan).setEnableEffect(true)
        // Replaces any earlier listener. Each user toggle sends 1 or 0 through switchFans before
        // informing switchListener.
        headerView.findViewById<SwitchButton>(R.id.sb_switchfan)
            .setOnCheckedChangeListener { switchButton, isChecked ->
                viewModel.switchFans(if (isChecked) 1 else 0)
                switchListener?.invoke(isChecked)
            }
        entryEffectItems.clear()
        // Flags are set on the incoming items before they are copied, so the list is correct on
        // its first draw.
        for (item in mList) {
            item.isWear = wearId != 0 && (wearId == item.id.toInt())
        }
        entryEffectItems.addAll(mList)
        achievementEnterAdapter.setNewData(entryEffectItems)

    }

    override fun initView(rootView: View?) {

        view?.findViewById<RecyclerView?>(R.id.recycler_view)?.run {
            layoutManager = LinearLayoutManager(context)
            adapter = achievementEnterAdapter
        }
        // Taps on the preview image and on the status button are told apart by view id.
        achievementEnterAdapter.setOnItemChildClickListener { adapter, view, position ->
            val entryEffectItem = achievementEnterAdapter.data[position]
            when (view.id) {
                R.id.iv_achi_enter -> {
                    // Without an mp4 there is nothing to preview, so the tap is ignored.
                    if (entryEffectItem.mp4 != null) {
                        NobleEnterDialog.newInstance(
                            entryEffectItem.effects_name, entryEffectItem.mp4
                        ).show(childFragmentManager)
                    }

                }
                R.id.tv_achienter_status -> {
                    when (type) {
                        0 -> {
                            viewModel.wearEffect2(entryEffectItem, LifeCircleCall(this) {
                                // An unworn result resets wearId and restyles only the tapped
                                // button; other rows are not re-marked.
                                if (!it.isWear) {
                                    wearId = 0
                                    (view as TextView).run {
                                        setBackgroundResource(R.drawable.user_selector_choose)
                                        isSelected = true
                                        text = "佩戴"
                                        setTextColor(Color.parseColor("#191919"))
                                    }
                                } else {
                                    wearId = it.id.toInt()
                                    (view as TextView).run {
                                        setBackgroundResource(R.drawable.shape_ebc491_15rad)
                                        text = "取下"
                                        setTextColor(Color.parseColor("#FD9A9A"))
                                        "佩戴成功".asToast(context)
                                        // Re-marks every row from the new wearId. For example,
                                        // wearing 7 while 3 was worn clears 3's flag and sets 7's.
                                        refreshWearState()
                                        wearCallback?.invoke()
                                    }

                                }
                            })
                        }
                        1 -> {
                            // Same flow as type 0, but through the VIP wear request.
                            viewModel.wearVipEffect2(entryEffectItem, LifeCircleCall(this) {
                                if (!it.isWear) {
                                    wearId = 0
                                    (view as TextView).run {
                                        setBackgroundResource(R.drawable.user_selector_choose)
                                        isSelected = true
                                        text = "佩戴"
                                        setTextColor(Color.parseColor("#191919"))
                                    }
                                } else {
                                    wearId = it.id.toInt()
                                    (view as TextView).run {
                                        setBackgroundResource(R.drawable.shape_ebc491_15rad)
                                        text = "取下"
                                        setTextColor(Color.parseColor("#FD9A9A"))
                                        "佩戴成功".asToast(this@AchievementEnterFragment.context)
                                        refreshWearState()
                                        wearCallback?.invoke()
                                    }

                                }
                            })
                        }
                    }

                }
            }
        }
    }

    /**
     * Lets a host sync the switch without triggering switchFans or switchListener, since the
     * effect is off while the value changes.
     */
    fun setSwitchChecked(checked: Boolean) {
        headerView?.findViewById<SwitchButton>(R.id.sb_switchfan)?.run {
            setEnableEffect(false)
            isChecked = checked
            setEnableEffect(true)
        }
    }

    fun refreshWearState() {
        for (item in entryEffectItems) {
            item.isWear = wearId != 0 && (wearId == item.id.toInt())
        }
        achievementEnterAdapter.notifyDataSetChanged()
    }


    override fun setViewData(savedInstanceState: Bundle?) {

    }

    override fun requestLayoutId() = R.layout.fragment_achievement_enter

    override fun observeLiveData() {

    }

    /**
     * The RecyclerView is the parent only for layout params, and attach is false because
     * addHeaderView inserts the view itself.
     */
    private val headerView: View by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.item_header_achievement_enter,
            view?.findViewById<ViewGroup>(R.id.recycler_view), false
        )
    }
}
