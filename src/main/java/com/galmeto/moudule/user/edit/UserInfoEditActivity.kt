/*
 * Lets the signed-in user edit their avatar, nickname, signature, sex, birthday and constellation,
 * and shows the state of their voice intro. setViewData wires the listeners, fills the fields from
 * UserInfoManager's cached user, then asks the view model for edit info. observeLiveData routes
 * the view model's results to bindEditInfo, showTipDialog and refreshAvatar. Five change flags,
 * set by the text watcher, the sex spinner and the date picker, are compared against the cached
 * user or the loaded edit info, and they decide whether the save button shows. Saving validates
 * the nickname, may ask the user to confirm the remaining nickname edit count, then calls
 * update(0); a server reply that asks for payment can re-send the edit with update(1).
 */
package com.galmeto.moudule.user.edit

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment

import cn.qqtheme.framework.picker.DatePicker

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaredrummler.materialspinner.MaterialSpinner
import com.zennera.base_project.web.WebDialogFragment
import com.zennera.base_project.web.WebUrlConfig
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.BuryPointHelper
import com.galmeto.base.bean.EditInfoBean
import com.galmeto.base.bean.WebTransportModel
import com.galmeto.base.constants.AuthType
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.recharge.RechargeService
import com.galmeto.base.utils.getConstellationStr
import com.galmeto.base.utils.PhotoUtil
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.base.widget.PickPhotoDialog
import com.galmeto.moudule.user.R

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Calendar
import java.nio.charset.Charset
import java.util.regex.Pattern

@Route(path = "/userCenter/UserInfoEditActivity")
//修改个人信息
class UserInfoEditActivity : BaseActivity<UserInfoEditViewModel>() {
    /**
     * Each change flag is true only while its field differs from the stored value.
     * updateSaveVisibility ORs all of them, and update() sends the edited value only for fields
     * that changed.
     */
    private var nameChanged = false
    private var signChanged = false
    private var birthdayChanged = false
    private var sexChanged = false
    private var constellationChanged = false
    /**
     * Set by bindEditInfo from the view model's edit-info result and null until that arrives, so
     * in update() the birthday and sex fall back to "".
     */
    private var editInfo: EditInfoBean? = null
    /**
     * Starts at 1 and is overwritten by the loaded remain_edit_num. While it is above zero, a
     * changed nickname must be confirmed in showNicknameChangeDialog before saving.
     */
    private var remainEditNum = 1

    override fun requestLayoutId() = R.layout.activity_user_info_edit

    override fun isToolBarEnable() = false

    /**
     * Order matters: the sex spinner's position indexes this list, and fillUserInfo shows these
     * same strings.
     */
    private val sexList = listOf("男", "女")

    @SuppressLint("WrongConstant")
    override fun setViewData(savedInstanceState: Bundle?) {
        findViewById<MaterialSpinner>(R.id.spinnerSex).setItems(sexList)
        findViewById<MaterialSpinner>(R.id.spinnerSex).setBackgroundResource(
            R.drawable.bg_input_f9f9f9_6radius)
        findViewById<MaterialSpinner>(R.id.spinerBirthday).setBackgroundResource(
            R.drawable.bg_input_f9f9f9_6radius)
        findViewById<TextView>(R.id.spinnerConstellation).setBackgroundResource(
            R.drawable.bg_input_f9f9f9_6radius)
        findViewById<MaterialSpinner>(R.id.spinnerSex).setOnItemSelectedListener { _, position, id, item ->
            //匹配服务端性别枚举值
            val selected = sexList[position]
            // Any choice other than "男" maps to "2". sexChanged compares this code with the cached
            // user's sex, so reselecting the stored value clears the flag.
            val sex = if (selected == "男") "1" else "2"
            sexChanged = sex != UserInfoManager.getUserInfo()?.sex
            updateSaveVisibility()
        }

        // Toggles the date picker instead of opening another one. The lazy datePicker is already
        // built before any tap, because the dismiss-listener setup below reads the property.
        findViewById<MaterialSpinner>(R.id.spinerBirthday).setOnClickListener {
            if (datePicker.isShowing()) {
                datePicker.dismiss()
            } else {
                datePicker.show()
            }
        }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            onBackPressed()
        }
        //生日选择框消失后
        datePicker.setOnDismissListener {
            // Keeps the spinner from staying expanded after the picker closes, whether by submit,
            // cancel or a touch outside.
            findViewById<MaterialSpinner>(R.id.spinerBirthday).collapse()
        }

        // Both fields share one watcher, which recomputes both nameChanged and signChanged on
        // every edit.
        findViewById<EditText>(R.id.etName).addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.etSign).addTextChangedListener(textWatcher)
        findViewById<CircleImageView>(R.id.ivEditAvatar).setOnClickListener {
            // tvCheck is made visible by bindEditInfo when the avatar is marked as under review.
            // While it shows, a tip takes the place of the photo picker.
            if (findViewById<TextView>(R.id.tvCheck).visibility == View.VISIBLE) {
                CommonTipDialog.TipBuild()
                    .setContent(getString(R.string.tip_avatar_ischeck))
                    .isNeedCancelBtn(false)
                    .build()
                    .show(supportFM)
            } else {
                val dialog = PickPhotoDialog()
                dialog.setonItemCkickListener(object : PickPhotoDialog.onItemCkickListener {
                    override fun onPickPhoto() {
                        // The photo comes back through onActivityResult, where PhotoUtil turns the
                        // result into a Uri for uploadAvatar.
                        PhotoUtil.getPhotoLib(this@UserInfoEditActivity, true)
                        dialog.dismiss()
                    }

                    override fun onTakePhoto() {
                        PhotoUtil.requestPermissionCamera(this@UserInfoEditActivity, true)
                        dialog.dismiss()
                    }

                })
                dialog.show(supportFragmentManager)
            }
        }

        findViewById<TextView>(R.id.btOk).setOnClickListener {
            // A nickname with symbols, or one over 20 GBK bytes, stops the save here with a toast.
            // Otherwise a changed nickname with edit chances left is confirmed first, and every
            // other case saves directly with can_modify 0.
            if (checkNickname(findViewById<EditText>(R.id.etName).text.toString())) {
                if (nameChanged) {//昵称修改机会
                    if (remainEditNum > 0) {
                        showNicknameChangeDialog()
                    } else {
                        update(0)
                    }
                } else {
                    update(0)
                }
            }
        }
        findViewById<LinearLayout>(R.id.llAddVoice).setOnClickListener {
        }

        findViewById<ImageView>(R.id.ivPlay).setOnClickListener {
        }

        findViewById<TextView>(R.id.tvResetVoice).setOnClickListener {
        }
        // Cached values show at once. loadMultInfo later delivers edit info through
        // editInfoLiveData, which fills the birthday, constellation, review badges and voice
        // views.
        fillUserInfo()
        viewModel.loadMultInfo()
    }

    private fun fillUserInfo() {
        findViewById<MaterialSpinner>(R.id.spinerBirthday).hint = getString(R.string.birthday)
        UserInfoManager.getUserInfo()?.apply {
            ImageLoader.withContext(this@UserInfoEditActivity).setPlaceholderResId(R.drawable.profile_btn_upload_photo_n)
                .setEmptyRes(R.drawable.profile_btn_upload_photo_n)
                .setUrl(avatar)
                .into(findViewById<CircleImageView>(R.id.ivEditAvatar))
            findViewById<EditText>(R.id.etName).setText(nickname)
            // A missing or unknown sex code shows as "男", the spinner's first item.
            val sexText = if (sex
                    == "1"
            ) "男" else if (sex == "2") "女" else "男"
            findViewById<MaterialSpinner>(R.id.spinnerSex).setTextColor(Color.parseColor("#5b5b5b"))
            findViewById<MaterialSpinner>(R.id.spinnerSex).setText(sexText)
            findViewById<EditText>(R.id.etSign).setText(sign)
        }
    }

    /**
     * Matched in onActivityResult to pick out the voice result that carries the path and
     * voice_time extras.
     */
    private val voiceRequestCode = 231


    override fun observeLiveData() {
        viewModel.updateLiveData.observe(this) {
            showTipDialog(it)
        }
        viewModel.editInfoLiveData.observe(this) {
            bindEditInfo(it)
        }
        viewModel.uploadAvatarLiveData.observe(this) {
            refreshAvatar(it)
        }
    }

    private fun showTipDialog(msg: String?) {
        // A null or empty message shows nothing.
        if (msg == null || TextUtils.isEmpty(msg)) {
            return
        }
        // The server's message is matched by substring. A nickname-payment notice offers to
        // re-send the same edit with can_modify 1, a low-balance notice offers recharge, and
        // anything else becomes a plain toast.
        if (msg.contains("昵称需支付")) {
            CommonTipDialog.TipBuild().isNeedCancelBtn(true).setContent(msg)
                .setPositiveText("修改").setTittle("")
                .setListener(object : BaseDialogFragment.BaseDialogListener {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        super.onDialogPositiveClick(dialog, any)
                        update(1)
                    }

                }).build()
                .applyCancelable(false)
                .show(supportFragmentManager)
        } else if (msg.contains("余额不足")) {
            CommonTipDialog.TipBuild().isNeedCancelBtn(true)
                .setContent("金币余额不足，是否前往充值").setPositiveText("去充值").setTittle("")
                .setListener(object : BaseDialogFragment.BaseDialogListener {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        super.onDialogPositiveClick(dialog, any)
                        // Logs statistic 82 before opening recharge; openRecharge itself tags the
                        // page with burType 83.
                        BuryPointHelper.buryStatistic(82)
                        openRecharge()
                    }

                }).build()
                .applyCancelable(true)
                .show(supportFM)
        } else {
            ToastUtil.makeShortText(this, msg)
        }

    }

    private fun bindEditInfo(i: EditInfoBean?) {

        i?.apply {
            editInfo = this
            // Replaces the default of 1, so from here on the nickname confirm dialog depends on
            // the server's count.
            remainEditNum = this.remain_edit_num
            if (!TextUtils.isEmpty(this.age)) {

                findViewById<MaterialSpinner>(R.id.spinerBirthday).setTextColor(Color.parseColor("#5b5b5b"))
                findViewById<MaterialSpinner>(R.id.spinerBirthday).setText(this.age)
                // Only an age string that splits on dashes into exactly three parts yields a
                // constellation, built from its month and day parts.
                val ageList = this.age!!.split("-")
                if (ageList.size == 3) {
                    val cons = getConstellationStr(ageList[1], ageList[2])
                    findViewById<TextView>(R.id.spinnerConstellation).text = cons
                }
            }

            // The review badges show only when the loaded info belongs to the signed-in user. A
            // nickname under review also locks etName against editing.
            if (id == UserInfoManager.getUserId() && isIs_check) {
                findViewById<TextView>(R.id.tvCheck).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.tvCheck).visibility = View.GONE
            }

            if (id == UserInfoManager.getUserId() && isNickname_check) {
                findViewById<TextView>(R.id.tvNameCheck).visibility = View.VISIBLE
                findViewById<EditText>(R.id.etName).setEnabled(false)
            } else {
                findViewById<TextView>(R.id.tvNameCheck).visibility = View.GONE
                findViewById<EditText>(R.id.etName).setEnabled(true)
            }
            updateVoiceViews()
        }
    }

    /**
     * Only a true result reloads the image, and the URL is read from UserInfoManager's cached user
     * rather than from the result.
     */
    private fun refreshAvatar(b: Boolean?) {

        if (b != null && b) {
            val userInfo = UserInfoManager.getUserInfo()

            ImageLoader.withContext(this@UserInfoEditActivity)
                .setPlaceholderResId(R.drawable.profile_btn_upload_photo_n)
                .setEmptyRes(R.drawable.profile_btn_upload_photo_n)
                .setUrl(
                    userInfo?.avatar
                )
                .into(findViewById<CircleImageView>(R.id.ivEditAvatar))
        }
    }

    /**
     * 昵称修改记录确定弹窗
     */
    private fun showNicknameChangeDialog() {
        // Confirming sends update(0). The count shown is remainEditNum as last set by
        // bindEditInfo.
        CommonTipDialog.newInstance("提示", "昵称修改机会还剩${remainEditNum}次，请确认", true, "确定").setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                update(0)
            }
        }).show(supportFragmentManager)
    }

    var voicePath = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A non-empty path updates editInfo locally and refreshes the voice views before the
        // upload, so the clip shows as under review at once.
        if (requestCode == voiceRequestCode && resultCode == Activity.RESULT_OK) {
            val path = data?.getStringExtra("path")
            val time = data?.getStringExtra("voice_time")
            if (!TextUtils.isEmpty(path)) {
                voicePath = path!!
                editInfo?.isVoice_check = true
                editInfo?.voice = voicePath
                editInfo?.voice_time = time
                updateVoiceViews()
                viewModel.uploadVoice(voicePath, time!!)
            }
        }
        // Runs for every result, not only photo ones. A non-null Uri means a photo was picked or
        // taken, and it is uploaded.
        val photoUri = PhotoUtil.onActivityResult(requestCode, resultCode, data, this, "")
        if (photoUri != null) {
            viewModel.uploadAvatar(photoUri)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    private fun updateVoiceViews() {

        // Users whose authStatus is not AuthType.OK get both voice sections hidden. A missing
        // cached user falls through to the else branch, which reads editInfo with !!, so that
        // branch needs editInfo to be set.
        if (UserInfoManager.getUserInfo() != null && UserInfoManager.getUserInfo()!!.authStatus != AuthType.OK.type) {
            findViewById<LinearLayout>(R.id.llAddVoice).visibility = View.GONE
            findViewById<LinearLayout>(R.id.llLastVoice).visibility = View.GONE
        } else {
            if (editInfo!!.isVoice_check) {
                findViewById<TextView>(R.id.isCheckAudio).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.isCheckAudio).visibility = View.GONE
            }

            // An empty voice shows the add entry; otherwise the last-recording row shows. A
            // missing voice_time displays as 0 with the seconds mark.
            if (TextUtils.isEmpty(editInfo?.voice)) {
                findViewById<LinearLayout>(R.id.llAddVoice).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llLastVoice).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.llAddVoice).visibility = View.GONE
                findViewById<LinearLayout>(R.id.llLastVoice).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tvTime).text = "${editInfo?.voice_time ?: 0}”"
        }
    }

    private fun update(can_modify: Int) {
        // An unchanged nickname is sent as "". An unchanged birthday, signature or sex falls back
        // to the loaded or cached value, and each of these defaults to "".
        val name = if (nameChanged) findViewById<EditText>(R.id.etName).text.toString() else ""
        val age = if (birthdayChanged) findViewById<MaterialSpinner>(R.id.spinerBirthday).text.toString() else editInfo?.age
            ?: ""
        val age_ = age
        val sign = if (signChanged) findViewById<EditText>(R.id.etSign).text.toString() else UserInfoManager.getUserInfo()?.sign
            ?: ""

        val edit_sex = if (sexChanged) findViewById<MaterialSpinner>(R.id.spinnerSex).text.toString() else editInfo?.sex
            ?: ""
        // The constellation comes from getConstellation. can_modify is 0 on the first try and 1
        // only after the user accepts the payment notice.
        viewModel.updateUserInfo2(name, age_, sign, edit_sex, getConstellation(), can_modify)

    }

    private fun getConstellation(): String {
        //如果修改过星座，就用edit的星座，否则是生日对应的星座

        return if (constellationChanged) {
            findViewById<TextView>(R.id.spinnerConstellation).text.toString()
        } else {
            // Falls back to "" when the loaded birthday is missing or does not split into exactly
            // three parts.
            val generalAgeList = editInfo?.age?.split("-")
            if (generalAgeList != null && generalAgeList.size == 3) {
                getConstellationStr(generalAgeList[1], generalAgeList[2])
            } else ""
        }
    }

    private fun showPickedDateToast(year: String, month: String, day: String) {
        Toast.makeText(this, "${year}-${month}-${day}", Toast.LENGTH_SHORT).show()
    }

    private fun applyPickedBirthday(year: String, month: String, day: String) {
        // The three picker strings are joined with dashes. birthdayChanged compares this text with
        // editInfo.age, so an unchanged date is detected only when both use the same format.
        val generalDate = "$year-$month-$day"
        findViewById<MaterialSpinner>(R.id.spinerBirthday).text = generalDate
        birthdayChanged = generalDate != editInfo?.age
        val constellation = getConstellationStr(month, day)
        findViewById<TextView>(R.id.spinnerConstellation).text = constellation
        // Set on every pick, even when the stored date is picked again, so any pick makes the save
        // button show.
        constellationChanged = true
        updateSaveVisibility()
    }

    /**
     * Built on first access. The range runs from 1900-01-01 to today, with 2000-01-01 preselected;
     * Calendar.MONTH is zero-based, hence the +1.
     */
    private val datePicker: DatePicker by lazy {
        DatePicker(this).apply {
            val calendar = Calendar.getInstance()
            val alertRedColor = Color.parseColor("#ff4444")
            val alertRedPinkColor = Color.parseColor("#FD9A9A")
            val blackColor = Color.parseColor("#5b5b5b")
            val darkBackGoundColor = Color.parseColor("#9b9b9b")
            val backGroundColor = Color.parseColor("#ff4444")
            //选择器配色
            setTextColor(alertRedColor)
            setDividerColor(alertRedPinkColor)
            setLabelTextColor(alertRedColor)
            setTitleTextColor(blackColor)
            setSubmitTextColor(backGroundColor)
            setCancelTextColor(darkBackGoundColor)
            setCanceledOnTouchOutside(true)
            setUseWeight(true)
            setTopPadding(ScreenUtils.dip2px(this@UserInfoEditActivity, 5f))
            //日期范围与默认选中
            setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
            setRangeStart(1900, 1, 1)
            setSelectedItem(2000, 1, 1)
            setResetWhileWheel(false)
            setOnDatePickListener(DatePicker.OnYearMonthDayPickListener { year, month, day -> showPickedDateToast(year, month, day) })
            setOnWheelListener(object : DatePicker.OnWheelListener {
                override fun onYearWheeled(index: Int, year: String) {
                    // While the user scrolls, the title previews the date from the wheel just
                    // moved plus the current selection of the other two wheels.
                    setTitleText("${year}-${getSelectedMonth()}-${getSelectedDay()}")
                }

                override fun onMonthWheeled(index: Int, month: String) {
                    setTitleText("${getSelectedYear()}-${month}-${getSelectedDay()}")
                }

                override fun onDayWheeled(index: Int, day: String) {
                    setTitleText("${getSelectedYear()}-${getSelectedMonth()}-${day}")
                }
            })

            // A submitted date goes to applyPickedBirthday, which updates the birthday, the
            // constellation and the change flags.
            setOnDatePickListener(DatePicker.OnYearMonthDayPickListener { year, month, day -> applyPickedBirthday(year, month, day) })
        }
    }

    /**
     * A text change in either field recomputes both flags from the full contents of both fields.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            val name = findViewById<EditText>(R.id.etName).text.toString()
            val sign = findViewById<EditText>(R.id.etSign).text.toString()
            //昵称是否改变
            nameChanged = !TextUtils.isEmpty(name) && name != UserInfoManager.getUserInfo()?.nickname
            signChanged = !TextUtils.isEmpty(sign) && sign != UserInfoManager.getUserInfo()?.sign
            updateSaveVisibility()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    private fun updateSaveVisibility() {
        // Save shows while at least one flag is true and is hidden when all five are false.
        findViewById<TextView>(R.id.btOk).visibility = if (nameChanged || signChanged || birthdayChanged || sexChanged || constellationChanged) View.VISIBLE else View.GONE
    }


    fun checkNickname(msg: String): Boolean {
        // Any run of characters outside ASCII letters, digits and the CJK range U+4E00–U+9FA5
        // rejects the name, so spaces, underscores and emoji all fail.
        val specialStr = "[^a-zA-Z0-9\\u4E00-\\u9FA5]+"
        val p = Pattern.compile(specialStr)
        val m = p.matcher(msg)
        if (m.find()) {
            ToastUtil.makeShortText(this, "昵称只能使用字母数字中文")
            return false
        }
        // The length is counted in GBK bytes: a CJK ideograph counts 2 and a letter or digit 1, so
        // ten ideographs or twenty ASCII letters pass. An empty string passes both checks.
        val length = msg.toByteArray(Charset.forName("GBK")).size
        LogUtil.debug("msg.toByteArray().size$length")
        // The 20-byte limit matches the message's 10 characters only for pure ideographs. A mixed
        // name such as 5 ideographs plus 10 letters also totals exactly 20 bytes and passes.
        if (length > 20) {
            ToastUtil.makeShortText(this, "昵称不能超过10个字哦")
            return false
        }
        return true
    }

    fun openRecharge() {
        // Opens the recharge page in a web dialog. The model is marked as a recharge with burType
        // 83, and RechargeService is called with the model's rechargeType before the dialog shows.
        val webTransportModel = WebTransportModel()
        webTransportModel.url = WebUrlConfig.ROOM_PAY
        webTransportModel.title = getString(R.string.title_str_recharge)
        webTransportModel.isRecharge = true
        webTransportModel.burType = 83
        RechargeService.recharge(webTransportModel.rechargeType.type)
        val fragment = WebDialogFragment.newInstance()
        fragment.setData(webTransportModel)
        fragment.show(this.supportFM)
    }
}
