/*
 * Lists the cities of one province for the user to pick, then submits the province name and the
 * chosen city through SelectCityViewModel after a confirmation dialog. The dialog depends on
 * membership and on the free changes left. initData must read the arguments before initView runs,
 * because initView builds the list from cityList and then calls setViewData, which finds the
 * section decoration by index. updateData lets the host show another province without recreating
 * the fragment. A published address is forwarded to SelectCityActivity, so the fragment only works
 * inside that activity, or the cast throws.
 */
package com.galmeto.moudule.user.selectcity.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseFragment
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.AreaBean
import com.galmeto.moudule.user.selectcity.CityBean
import com.galmeto.moudule.user.selectcity.ProvinceBean
import com.galmeto.moudule.user.selectcity.SelectCityActivity
import com.galmeto.moudule.user.selectcity.SelectCityViewModel
import com.galmeto.moudule.user.selectcity.adapter.CityListAdapter
import com.galmeto.moudule.user.selectcity.adapter.decoration.DividerCityItemDecoration
import com.galmeto.moudule.user.selectcity.adapter.decoration.SectionCityItemDecoration
import kotlinx.android.synthetic.main.fragment_selectcity_city.*

class SelectCityFragment : BaseFragment<SelectCityViewModel>() {
    // Copy of the user's free change count, taken once in initData and used only as the number
    // inside the dialog texts; it stays 0 when no user info exists.
    private var freeAddress = 0

    companion object {
        /**
         * An empty city means nothing is preselected, so setViewData hides tvCity and leaves the
         * confirm button disabled.
         */
        fun newInstance(item: ProvinceBean, city: String): SelectCityFragment {
            val fragment = SelectCityFragment()
            val args = Bundle()
            args.putSerializable(ARGUMENT_AREA_ITEM, item)
            args.putString(ARGUMENT_AREA_CITY, city)
            fragment.arguments = args
            return fragment
        }


        private const val ARGUMENT_AREA_ITEM = "argument_provinceItem"
        private const val ARGUMENT_AREA_CITY = "argument_city"
    }



    private lateinit var mAdapter: CityListAdapter

    private lateinit var cityList: List<CityBean>

    private lateinit var provinceBean: ProvinceBean
    private var city = ""

    // No-op until the host assigns it; the reselect icon calls it to go back to the province list.
    var backToProvinceFragment : () -> Unit = {}


    override fun initData(argments: Bundle?) {

        // The cast throws if the arguments or the province entry are missing.
        provinceBean = argments?.getSerializable(ARGUMENT_AREA_ITEM) as ProvinceBean
        city = argments?.getString(ARGUMENT_AREA_CITY).toString()
        cityList = provinceBean.citys
        UserInfoManager.getUserInfo()?.apply {
            freeAddress = freeAddressNumber
        }

    }


    override fun observeLiveData() {
        viewModel.addressLiveData.observe(
            this
        ) {
            (activity as SelectCityActivity).setTvLocation(it)
        }
    }

    override fun initView(rootView: View?) {

        mAdapter = CityListAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                (adapter.getItem(position) as AreaBean).let {
                    // Picking a row shows its name and enables confirm only for a non-empty name.
                    tvCity.visibility = View.VISIBLE
                    tvCity.text = it.name
                    tvCheckEdit.isEnabled = tvCity.text.isNotEmpty()
                }
            }
        }
        rvCityList.apply {

            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)

            // The section decoration must stay at index 0, because setViewData gets it back with
            // getItemDecorationAt(0) to refresh its data.
            addItemDecoration(SectionCityItemDecoration(activity,cityList.toList()), 0)
            addItemDecoration(DividerCityItemDecoration(activity), 1)
            adapter = mAdapter
        }
        ivSelectCityAgain.setOnClickListener {
            backToProvinceFragment()

        }
        tvCheckEdit.setOnClickListener {
            // Members with free changes left get the free dialog, members with none get the pay
            // dialog, and everyone else gets the membership prompt. For example, a member with
            // freeAddressNumber 2 sees the free dialog.
            if (UserInfoManager.isVipGuiZu() || UserInfoManager.isVip()) {

                // The count is read fresh here rather than from freeAddress, so a value changed
                // since initData still decides the branch; missing user info counts as 0.
                val freeNumber =  UserInfoManager.getUserInfo()?.freeAddressNumber ?:0
                if (freeNumber > 0) {
                    showFreeAddressDialog()
                } else {
                    showPayGoldDialog()
                }

            } else {
                showIsMemberDialog()
            }


        }
        setViewData()

    }

    override fun requestLayoutId() = R.layout.fragment_selectcity_city





    override fun setViewData(savedInstanceState: Bundle?) {
    }

    fun setViewData() {
        tvProvince.text = String.format("省份: %s", provinceBean.name)

        // The same visibility and enable rule as a row click, applied to the preselected city.
        tvCity.visibility = if (city.isEmpty()) View.GONE else View.VISIBLE
        tvCity.text = city
        tvCheckEdit.isEnabled = tvCity.text.isNotEmpty()

        val sectionCityItemDecoration: SectionCityItemDecoration =
           rvCityList.getItemDecorationAt(0) as SectionCityItemDecoration
        // The decoration gets its own copy of the list, while the adapter gets cityList itself.
        sectionCityItemDecoration.setData(cityList.toList())
        mAdapter.setNewData(cityList)

    }

    // Replaces the province and the preselected city, then redraws the header, the sections and
    // the rows through setViewData; the view must already exist.
    fun updateData(
        item: ProvinceBean,
        cityItem: String
    ) {
        this.provinceBean = item
        this.city = cityItem
        cityList = provinceBean.citys
        setViewData()
    }


    private fun showFreeAddressDialog() {
        val format = resources.getString(R.string.city_free_edit_adress)
        CommonTipDialog.newInstance(
            "", String.format(
                format,
                freeAddress
            ), true, "确定"
        )
            .setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
                override fun onDialogPositiveClick(
                    dialog: DialogFragment,
                    any: Any
                ) {
                    // Submits whatever city tvCity shows when confirm is tapped, which is either
                    // the preselected city or the last row clicked.
                    viewModel.setAddress(
                        provinceBean.name,
                        tvCity.text.toString(),
                        0
                    )

                }
            }).show(supportFM)

    }

    private fun showIsMemberDialog() {
        val format = resources.getString(R.string.city_member_edit)

        CommonTipDialog.newInstance(
            "", String.format(
                format,
                freeAddress
            ), true, "成为会员"
        )
            .setDefaultListener(object :
                BaseDialogFragment.BaseDialogListener {
                override fun onDialogPositiveClick(
                    dialog: DialogFragment,
                    any: Any
                ) {
                    // Opens the membership page through the route path; nothing is submitted on
                    // this path.
                    PRouter.navigatePostcard(context, ARouter.getInstance().build("/userCenter/VipNobleActivity").withInt("type", 5).withInt("pageVipLevel", 0))
                    return
                }

            }).show(supportFM)


    }

    private fun showPayGoldDialog() {
        val format = resources.getString(R.string.city_pay_gold)
        // Unlike the other dialogs, this text is not formatted with a count. Its confirm makes the
        // same setAddress call as the free dialog.
        CommonTipDialog.newInstance("", format, true, "确定").setDefaultListener(
            object : BaseDialogFragment.BaseDialogListener {
                override fun onDialogPositiveClick(
                    dialog: DialogFragment,
                    any: Any
                ) {

                    viewModel.setAddress(
                        provinceBean.name,
                        tvCity.text.toString(),
                        0
                    )
                }

            }).show(supportFM)
    }


}
