/*
 * Fills a profile-details fragment with sign, uid, live activity counts, online status,
 * constellation, sex and age. A model arrives either through bindUserInfo, which stores and
 * renders it at once, or through cacheUserInfo, which only stores it so that setViewData renders
 * it once the view exists. init returns without changes when no model is stored or the view is not
 * yet created, so either path may come first.
 */
package com.galmeto.moudule.user.userhome

import android.content.Context
import android.os.Bundle
import android.text.ClipboardManager
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseFragment
import com.galmeto.base.bean.UserHomePageModel
import com.galmeto.base.ext.birthDayAgeFormat
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.getConstellationStr
import com.galmeto.moudule.user.MeViewModel
import com.galmeto.moudule.user.R

class PersonDataFragment : BaseFragment<MeViewModel>() {

    /**
     * Holds the last model handed in. It stays null until bindUserInfo or cacheUserInfo supplies
     * one, and init reads it on every render.
     */
    var userHomePage: UserHomePageModel? = null

    override fun requestLayoutId(): Int {
        return R.layout.fragment_person_data
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        init()
    }

    override fun initData(argments: Bundle?) {}

    override fun initView(rootView: View?) {}

    override fun observeLiveData() {}

    fun bindUserInfo(uInfo: UserHomePageModel) {
        this.userHomePage = uInfo
        init();
    }

    fun cacheUserInfo(uInfo: UserHomePageModel) {
        this.userHomePage = uInfo
    }

    fun init() {
        if (userHomePage != null) {
            // This checks for a created view before the requireView calls below, which throw when
            // the fragment has no view.
            if (view?.findViewById<View>(R.id.tvSign) == null) {
                return
            }
            requireView().findViewById<TextView>(R.id.tvSign).setText(userHomePage!!.sign)
            requireView().findViewById<TextView>(R.id.tvUid)
                .setText(userHomePage!!.uid.toString())
            // Live counts are hidden when there is no organization, the organization name is
            // empty, or the profile belongs to the signed-in user. For example, viewing one's own
            // profile always hides them.
            if (userHomePage?.organizeInfo == null || TextUtils.isEmpty(userHomePage!!.organizeInfo!!.name) || userHomePage!!.uid == UserInfoManager.getUserId()) {
                requireView().findViewById<TextView>(R.id.tvTodayLiveTip).setVisibility(View.GONE)
                requireView().findViewById<TextView>(R.id.tvTodayLive).setVisibility(View.GONE)
                requireView().findViewById<TextView>(R.id.tvAllLiveTip).setVisibility(View.GONE)
                requireView().findViewById<TextView>(R.id.tvAllLive).setVisibility(View.GONE)
            } else {
                requireView().findViewById<TextView>(R.id.tvTodayLiveTip).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.tvTodayLive).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.tvAllLiveTip).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.tvAllLive).setVisibility(View.VISIBLE)
                requireView().findViewById<TextView>(R.id.tvTodayLive)
                    .setText(userHomePage!!.today_activity)
                requireView().findViewById<TextView>(R.id.tvAllLive)
                    .setText(userHomePage!!.all_activity)
            }
            // A null online_status shows the offline label instead.
            requireView().findViewById<TextView>(R.id.tvStatus)
                .setText(userHomePage!!.online_status ?: "未在线")
            // the birthday's month and day give the constellation
            val strs =
                userHomePage!!.age?.split("-")
            // Only a three-part value such as "1995-08-21" gives a constellation, computed from
            // "08" and "21". Any other shape leaves tvConstellation with its previous text.
            if (strs != null && strs.size == 3) {
                val c =
                    getConstellationStr(strs[1], strs[2])
                requireView().findViewById<TextView>(R.id.tvConstellation).setText(c)
            }
            requireView().findViewById<TextView>(R.id.tvSex).setText(userHomePage!!.sex)
            // Age is derived from the same birthday string and is set only when that string is
            // non-empty.
            if (!TextUtils.isEmpty(userHomePage!!.age)) {
                requireView().findViewById<TextView>(R.id.tvOld)
                    .setText(userHomePage!!.age!!.birthDayAgeFormat().toString() + "")
            }
            // Each call to init attaches a fresh listener, which replaces the earlier one.
            requireView().findViewById<TextView>(R.id.tvCopy).setOnClickListener { v->
                onCopyUidClick(v)
            }
        }
    }

    private fun onCopyUidClick(it: View) {
        val content: String = requireView().findViewById<TextView>(R.id.tvUid).text.toString()
        //获取剪贴板管理器：
        val clipboardManager: ClipboardManager =
            getActivity()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setText(content)
        ToastUtil.makeShortText(context, "已复制到剪贴板")
    }
}
