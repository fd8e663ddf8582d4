/*
 * Shows a web page in a bottom-gravity dialog. setData must be called before the dialog's init
 * runs; init places a WebFragment carrying that model into flWeb, then subscribes to EventBus. A
 * CLOSE_WEB message dismisses the dialog, and onDestroyView ends the subscription.
 */
package com.zennera.base_project.web

import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.bean.event.MessageEvent
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.zennera.base_project.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A web page (recharge, store) in a bottom sheet over the current screen: a WebFragment fed the
 * WebTransportModel given by setData. The page's close button ("CLOSE_WEB") dismisses it.
 */
class WebDialogFragment : BaseDialogFragment() {

    private var webTransportModel: WebTransportModel? = null

    init {
        applyGravityStyle(GravityEnum.Bottom)
    }

    fun setData(model: WebTransportModel) {
        webTransportModel = model
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_web

    override fun init() {
        // With no model there is nothing to load, so the dialog closes at once and never registers
        // with EventBus.
        val model = webTransportModel ?: return dismiss()
        val fragment = WebFragment()
        fragment.setWebTransportModel(model)
        // commitAllowingStateLoss lets the child transaction run even after the host has saved its
        // state, at the cost of that transaction being lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.flWeb, fragment).commitAllowingStateLoss()
        // Registration happens only after the page is placed. It pairs with the unregister call in
        // onDestroyView.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Any other message is ignored. Dismissing while allowing state loss avoids an exception
        // when the event arrives after the state is saved.
        if (event.message == "CLOSE_WEB") dismissAllowingStateLoss()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): WebDialogFragment = WebDialogFragment()
    }
}
