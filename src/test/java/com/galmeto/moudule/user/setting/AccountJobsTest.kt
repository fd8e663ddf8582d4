/*
 * Covers settings jobs reached from the signed-in main screen: the version check and update
 * download, phone checking and rebinding, switching to a related account, permission rows, account
 * deletion and WeChat binding. Each test signs in with SettingJobsTest.signedInToMain and opens
 * its page by ARouter route. It uses the open, click, text and started helpers imported from
 * SettingJobsTest's companion. Assertions read the demo account in AppRun.state by the signed-in
 * uid, the app's UserInfoManager and the IM login user. The phone, related accounts, WeChat id and
 * release code a test changes are put back after each test.
 */
package com.galmeto.moudule.user.setting

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import backend.State
import com.alibaba.android.arouter.launcher.ARouter
import com.belnorex.tv.app.testing.AppRun
import com.galmeto.base.bean.LoginModel
import com.galmeto.bzupdate.dialog.UpdateDialog
import com.tencent.imsdk.TIMManager
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.bridge.IUserProvider
import com.belnorex.tv.app.wxapi.WXEntryActivity
import com.galmeto.moudule.user.dialog.PhoneBindDialog
import com.galmeto.moudule.user.dialog.WeChatBindDialog
import org.junit.Assert.assertTrue
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.setting.SettingJobsTest.Companion.click
import com.galmeto.moudule.user.setting.SettingJobsTest.Companion.open
import com.galmeto.moudule.user.setting.SettingJobsTest.Companion.started
import com.galmeto.moudule.user.setting.SettingJobsTest.Companion.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import com.quararen.ut.constans.FileConstants
import com.liulishuo.okdownload.OkDownloadProvider
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** About/update, phone binding, account switch, permissions and delete account. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    private lateinit var login: LoginModel
    /**
     * A getter, so each access looks up the signed-in uid in the current state. The !! throws if
     * that uid has no account.
     */
    private val demo get() = AppRun.state.accounts[login.uid]!!

    @Before
    fun signIn() {
        login = SettingJobsTest.signedInToMain()
    }

    @After
    fun restore() {
        demo.phone = State.DEMO_PHONE
        // Back to a relation group holding only the demo's own uid, as
        // switchingToARelatedAccountSignsInAsIt widens it.
        demo.relation = linkedSetOf(demo.uid)
        demo.wxOpenId = ""
        // releaseCode is put back to 2 after the two version tests change it.
        AppRun.state.releaseCode = 2
    }

    private fun rowView(list: RecyclerView, position: Int): View {
        // measure(0, 0) passes two unspecified specs. The fixed 1080x1920 layout then creates
        // holders for the visible rows, and the !! throws for a row not laid out.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun aNewerVersionIsDownloadedAndOfferedForInstall() {
        // A release code of 14 is above the one theSameVersionShowsNoUpdate treats as the same
        // version, 13, so an update must be offered.
        AppRun.state.releaseCode = 14
        // the system creates the download library's provider from its manifest entry
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.belnorex.tv.app.com.liulishuo.okdownload")
        // one process keeps one storage: the app's paths were fixed by an earlier test of this JVM
        ShadowEnvironment.setExternalStorageDirectory(java.nio.file.Paths.get(FileConstants.rootDir.substringBefore("/Android/")))
        // Registers 1000 total, free and available blocks for the app's root directory so that
        // disk-space queries there do not report zero.
        ShadowStatFs.registerStats(FileConstants.rootDir, 1000, 1000, 1000)
        val about = open(ARouter.getInstance().build("/userCenter/aboutMe")) as FragmentActivity
        // The installed version label is "Ver1.1.3".
        assertEquals("Ver1.1.3", text(about, R.id.tvVersionNum))
        click(about, R.id.flCheckVersion)
        AppRun.waitUntil { about.supportFragmentManager.fragments.any { it is UpdateDialog } }
        about.supportFragmentManager.fragments.first { it is UpdateDialog }.requireView().findViewById<View>(R.id.btnConfirm).performClick()
        var install: Intent? = null
        // The wait ends on the first activity the app starts after the download is confirmed; that
        // intent must view an APK.
        AppRun.waitUntil(30000) { install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; install != null }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install!!.type)
    }

    @Test
    fun theSameVersionShowsNoUpdate() {
        AppRun.state.releaseCode = 13
        val about = open(ARouter.getInstance().build("/userCenter/aboutMe"))
        click(about, R.id.flCheckVersion)
        // With release code 13 there is no dialog, only the no-update toast.
        AppRun.waitUntil { ShadowToast.getTextOfLatestToast() == about.getString(R.string.tips_no_updata) }
    }

    @Test
    fun thePhoneIsCheckedByCodeThenChanged() {
        val check = open(ARouter.getInstance().build("/userCenter/bindPhone"))
        click(check, R.id.btnUnBind)
        click(check, R.id.tvCode)
        // A disabled code button marks the code as sent; its code is then read from state for the
        // demo phone.
        AppRun.waitUntil { !check.findViewById<View>(R.id.tvCode).isEnabled }
        check.findViewById<EditText>(R.id.etCode).setText(AppRun.state.lastSmsCode(State.DEMO_PHONE))
        click(check, R.id.btnNext)
        // started() gives the intent that the check screen started; it must be for BindActivity,
        // which is then created.
        val bind = AppRun.start<Activity>(started()).get()
        assertEquals(BindActivity::class.java, bind.javaClass)
        bind.findViewById<EditText>(R.id.etPhone).setText("13711112222")
        click(bind, R.id.tvCode)
        AppRun.waitUntil { !bind.findViewById<View>(R.id.tvCode).isEnabled }
        bind.findViewById<EditText>(R.id.etCode).setText(AppRun.state.lastSmsCode("13711112222"))
        click(bind, R.id.btnBind)
        AppRun.waitUntil { bind.isFinishing }
        assertEquals("13711112222", demo.phone)
        // The new number must reach both the backend account and the app's cached user info.
        assertEquals("13711112222", UserInfoManager.getUserInfo()!!.cellphone)
    }

    @Test
    fun aWrongCodeDoesNotPassTheCheck() {
        val check = open(ARouter.getInstance().build("/userCenter/bindPhone"))
        click(check, R.id.btnUnBind)
        click(check, R.id.tvCode)
        AppRun.waitUntil { !check.findViewById<View>(R.id.tvCode).isEnabled }
        check.findViewById<EditText>(R.id.etCode).setText("000000")
        click(check, R.id.btnNext)
        // The wait ends once a toast other than the send-success one is the latest. The check
        // screen must stay open, and no activity may be started.
        AppRun.waitUntil { ShadowToast.getTextOfLatestToast() != "验证码发送成功" }
        assertFalse(check.isFinishing)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun switchingToARelatedAccountSignsInAsIt() {
        val other = AppRun.state.newAccount().apply { nickname = "小号" }
        // Both accounts share one relation set with the demo first, so the new account is list row
        // 1.
        val group = linkedSetOf(demo.uid, other.uid)
        demo.relation = group
        other.relation = group
        val switch = open(ARouter.getInstance().build("/userCenter/AccountSwitchActivity")) as FragmentActivity
        val list = switch.findViewById<RecyclerView>(R.id.rcvAccount)
        AppRun.waitUntil { list.adapter!!.itemCount >= 2 }
        val row = rowView(list, 1)
        assertEquals("小号", row.findViewById<TextView>(R.id.tvName).text.toString())
        row.performClick()
        AppRun.waitUntil { switch.supportFragmentManager.fragments.any { it is CommonTipDialog } }
        switch.supportFragmentManager.fragments.first { it is CommonTipDialog }.requireView()
            .findViewById<View>(R.id.btnConfirm).performClick()
        // Confirming the switch changes the app's user info, login model and IM login user to the
        // other uid.
        AppRun.waitUntil { UserInfoManager.getUserInfo()?.uid == other.uid.toString() }
        assertEquals(other.uid, UserInfoManager.getLoginModel()!!.uid)
        assertEquals(other.uid.toString(), TIMManager.getInstance().loginUser)
    }

    @Test
    fun permissionRowsShowGrantsAndOpenTheSystemSettings() {
        // Only CAMERA is granted. The test expects row 1 to show "去设置" (not granted) and row 2 to
        // show "已开启".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val perms = open(ARouter.getInstance().build("/userCenter/setting")).let {
            click(it, R.id.flProvice)
            AppRun.start<Activity>(started()).get()
        }
        val list = perms.findViewById<RecyclerView>(R.id.recyPer)
        assertEquals("去设置", rowView(list, 1).findViewById<TextView>(R.id.tvStatus).text.toString())
        assertEquals("已开启", rowView(list, 2).findViewById<TextView>(R.id.tvStatus).text.toString())
        rowView(list, 1).performClick()
        // Tapping a row that is not granted opens the app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started().action)
    }

    @Test
    fun deleteAccountLeadsToCustomerService() {
        val delete = open(ARouter.getInstance().build("/userCenter/deleteAccount"))
        click(delete, R.id.tvCustomerService)
        // takeIf gives null unless the started component's class name ends with
        // "CustomarActivity", so the assertion holds only for that screen.
        assertNotEquals(null, started().component!!.className.takeIf { it.endsWith("CustomarActivity") })
    }

    @Test
    fun theWeChatRowBindsTheWeChatAccount() {
        val safe = open(ARouter.getInstance().build("/userCenter/AccountSafeActivity"))
        // Unbound at first; tapping the WeChat row creates WXEntryActivity, after which the status
        // must read has_bind.
        assertEquals(safe.getString(R.string.unbind), text(safe, R.id.wxBindStatus))
        click(safe, R.id.flBindWeChat)
        AppRun.next<WXEntryActivity>()
        AppRun.waitUntil { text(safe, R.id.wxBindStatus) == safe.getString(R.string.has_bind) }
        // the code hands the WeChat user's nickname to user/uidBindWeiXin as its token
        assertEquals(AppRun.server.wx.user.nickname, demo.wxOpenId)
        assertTrue(UserInfoManager.getUserInfo()!!.isUidBindWeiXin)
    }

    @Test
    fun theBindDialogBindsWeChatOrLeadsToThePhoneBindDialog() {
        val safe = open(ARouter.getInstance().build("/userCenter/AccountSafeActivity")) as FragmentActivity
        // The dialog comes from a provider found by route, not from the activity.
        val provider = ARouter.getInstance().build("/userCenter/WxChatBindDialog").navigation() as IUserProvider
        val fragments = safe.supportFragmentManager
        provider.newWxBindDialog().show(fragments)
        AppRun.waitUntil { fragments.fragments.any { it is WeChatBindDialog } }
        fragments.fragments.first { it is WeChatBindDialog }.requireView().findViewById<View>(R.id.ll_phone_bind).performClick()
        // Choosing phone binding must close the WeChat dialog and open PhoneBindDialog in the same
        // fragment manager.
        AppRun.waitUntil { fragments.fragments.none { it is WeChatBindDialog } && fragments.fragments.any { it is PhoneBindDialog } }
        val phone = fragments.fragments.first { it is PhoneBindDialog }.requireView()
        phone.findViewById<EditText>(R.id.etUserId).setText("13722223333")
        phone.findViewById<View>(R.id.btn_code).performClick()
        // The code field appears only after a code is requested for the entered number; that
        // number's last SMS code is then read from state.
        AppRun.waitUntil { phone.findViewById<View>(R.id.rl_code_edit).visibility == View.VISIBLE }
        phone.findViewById<EditText>(R.id.etCode).setText(AppRun.state.lastSmsCode("13722223333"))
        phone.findViewById<View>(R.id.btn_login).performClick()
        AppRun.waitUntil { fragments.fragments.none { it is PhoneBindDialog } }
        assertEquals("13722223333", demo.phone)

        provider.newWxBindDialog().show(fragments)
        AppRun.waitUntil { fragments.fragments.any { it is WeChatBindDialog } }
        // Shown again after the phone is bound, the dialog's WeChat logo binds WeChat, closes the
        // dialog and saves the server's WeChat nickname as the demo's wxOpenId.
        fragments.fragments.first { it is WeChatBindDialog }.requireView().findViewById<View>(R.id.iv_wechat_logo).performClick()
        AppRun.next<WXEntryActivity>()
        AppRun.waitUntil { fragments.fragments.none { it is WeChatBindDialog } }
        assertEquals(AppRun.server.wx.user.nickname, demo.wxOpenId)
    }
}
