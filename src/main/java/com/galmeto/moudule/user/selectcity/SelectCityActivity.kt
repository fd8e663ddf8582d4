/*
 * Runs a two-step province-then-city picker in which a province list fragment and a city list
 * fragment share the container flContent, and only one of them is visible at a time. Each switch
 * goes through selectFragment, which hides both fragments in one transaction and then adds or
 * shows the target before committing. The province fragment's skipSelectCityFragment callback
 * opens the city list with the chosen province and city, and the city fragment's
 * backToProvinceFragment callback returns to the province list. A reset icon asks for confirmation
 * and then saves defaultLocation through the view model. The saved city comes back through
 * addressLiveData and fills the location label.
 */
package com.galmeto.moudule.user.selectcity

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentTransaction
import com.quararen.logger.LogUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.fragment.SelectCityFragment
import com.galmeto.moudule.user.selectcity.fragment.SelectProvinceFragment

class SelectCityActivity : BaseActivity<SelectCityViewModel>(){
    /**
     * After the reset dialog is confirmed, this value is sent as both the province and the city,
     * with isDefault set to 1.
     */
    private val defaultLocation = "火星"
    private var selectCityFragment : SelectCityFragment ?= null
    private var selectProvinceFragment : SelectProvinceFragment ?= null

    companion object{
        const val PROVINCE = "Province"
        const val CITY = "city"
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_city_select
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("地址更改")
        getPermission()
        // Fragments that the FragmentManager restores after recreation are new instances whose
        // callback fields are unset, so the callbacks are wired again here before those fragments
        // are reused.
        supportFragmentManager.fragments.forEach { fragment ->
            when (fragment) {
                is SelectProvinceFragment -> selectProvinceFragment = fragment.apply {
                    skipSelectCityFragment = { item, city ->
                        selectFragment(CITY, item, city)
                    }
                }
                is SelectCityFragment -> selectCityFragment = fragment.apply {
                    backToProvinceFragment = {
                        selectFragment(PROVINCE)
                    }
                }
            }
        }
        // On a first start no fragment exists yet, so the province list is added; after recreation
        // the restored instance is kept and no second copy is added.
        if (selectProvinceFragment == null) {
            selectFragment(PROVINCE)
        }
        findViewById<ImageView>(R.id.ivResumeLocation).setOnClickListener {
            showResumeLocationDialog()
        }
    }
    private fun getPermission(){
    }
    /**
     * 省
     *
     * @param fragmentTransaction FragmentTransaction
     * @param item ProvinceBean 省信息
     * @param city String 当前市
     */
    private fun goProvinceFragment(
        fragmentTransaction: FragmentTransaction,
        item: ProvinceBean? = null,
        city: String = "",
    ){
        // The province fragment is created on the first request; later requests show that same
        // instance, so its state is kept.
        if (selectProvinceFragment == null){
            selectProvinceFragment = SelectProvinceFragment().apply {
                skipSelectCityFragment = { item, city ->
                    selectFragment(CITY, item, city)
                }
            }
            fragmentTransaction.add(R.id.flContent, selectProvinceFragment!!).commit()
        }else {
            fragmentTransaction.show(selectProvinceFragment!!).commit()
        }
    }

    /**
     * 市
     *
     * @param fragmentTransaction FragmentTransaction
     * @param item ProvinceBean
     * @param city String
     */
    private fun goCityFragment(
        fragmentTransaction: FragmentTransaction,
        item: ProvinceBean?,
        city: String,
    ) {
        // The first visit builds the fragment from the province and city, and later visits push
        // new values into the existing instance through updateData. Both branches require a
        // non-null item, so a null item throws a NullPointerException.
        if (selectCityFragment == null) {
            selectCityFragment = SelectCityFragment.newInstance(
                item!!,
                city
            ).apply {
                backToProvinceFragment = {
                    selectFragment(PROVINCE)
                }
            }
            fragmentTransaction.add(R.id.flContent, selectCityFragment!!).commit()
        } else {
            selectCityFragment!!.updateData(
                item!!,
                city
            )
            fragmentTransaction.show(selectCityFragment!!).commit()
        }
    }

    /**
     * 选择坐在Fragment
     *
     * @param type String 指定选择类型
     * @param item ProvinceBean? 省对象
     * @param city String 市名称
     */
    private fun selectFragment(type:String,item: ProvinceBean? = null,city: String = ""){
        // The transaction is committed inside goProvinceFragment or goCityFragment, so the hides
        // and the show are applied together.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        goneFragments(fragmentTransaction)
        if(type == PROVINCE){
            goProvinceFragment(fragmentTransaction)
        }else if (type == CITY){
            goCityFragment(fragmentTransaction, item, city)
        }
    }

    /**
     * 省和市隐藏
     *
     * @param fragmentTransaction FragmentTransaction
     */
    private fun goneFragments(fragmentTransaction: FragmentTransaction) {
        // A fragment that has not been created yet is skipped, which makes it safe to call this
        // before either fragment exists.
        selectCityFragment?.let { fragmentTransaction.hide(it) }
        selectProvinceFragment?.let { fragmentTransaction.hide(it) }

    }

    /**
     * 恢复当前定位弹窗
     *
     */
    private fun showResumeLocationDialog() {
        val tip = resources.getString(R.string.city_resume_location)
        CommonTipDialog.newInstance("", tip, true, "确定")
            .setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
                // Only the positive button triggers the reset; the request's result reaches the
                // label through observeLiveData.
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    //恢复当前定位
                    viewModel.setAddress(defaultLocation, defaultLocation, 1)
                }
            }).show(supportFM)
    }

    /**
     * 定位名称设置
     *
     * @param city String 市
     */
    fun setTvLocation(city: String){
        findViewById<TextView>(R.id.tvLocation).text = city
    }

    override fun observeLiveData() {
        // Because observe is bound to this activity's lifecycle, the label updates only while the
        // activity is active, using the city that setAddress posts.
        viewModel.addressLiveData.observe(this) {
            setTvLocation(it)
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.debug("onResume")
    }
}
