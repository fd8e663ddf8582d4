/*
 * Exercises the user-centre screens with Robolectric as the signed-in demo user. Each test drives
 * the real views and then waits until the shared backend state in AppRun.state (mostly the demo
 * account) or the screen shows the expected change. Each test is reached from the splash and main
 * screens set up before it. Pages are opened through ARouter routes from the main activity, and
 * AppRun.next hands back the activity each step creates. The helpers locate views, read toasts and
 * tip dialogs, and lay out RecyclerViews so their rows exist. Fields a test changes on the demo
 * and third accounts are reset after each test, because later tests in the same JVM read the same
 * state.
 */
package com.galmeto.moudule.user

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.State
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.belnorex.tv.app.testing.AppRun
import com.chad.library.adapter.base.BaseQuickAdapter
import com.galmeto.base.bean.ManagerModel
import com.galmeto.base.dialog.CommonDialog3
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.belnorex.tv.app.MainActivity
import com.belnorex.tv.app.view.activity.splash.SplashActivity
import com.galmeto.moudule.user.achievement.AchievementEnterFragment
import com.galmeto.moudule.user.achievement.AchievementFragment
import com.galmeto.moudule.user.adapter.FansFollowAdapter
import com.galmeto.moudule.user.fansrank.MyFansRankActivity
import com.galmeto.moudule.user.dialog.BlackReporDialog
import com.galmeto.moudule.user.dialog.NobleEnterDialog
import com.galmeto.moudule.user.dialog.OnlineChooseDialog
import com.galmeto.moudule.user.selectcity.SelectCityActivity
import com.galmeto.moudule.user.selectcity.fragment.SelectCityFragment
import com.jaredrummler.materialspinner.MaterialSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** User centre pages opened from the main screen (by their routes where no screen links them), signed in as the demo user. */
@RunWith(RobolectricTestRunner::class)
class UserCentreTest {
    @get:Rule
    val fresh = AppRun.FreshInstall()

    /**
     * Getters, so every access reads the current AppRun.state rather than a copy taken at
     * construction.
     */
    private val st get() = AppRun.state
    private val demo get() = st.demo
    /**
     * The i-th account in the map's iteration order. other(2) is the "third" account that several
     * tests follow, block, like or make manager.
     */
    private fun other(i: Int) = st.accounts.values.elementAt(i)

    private lateinit var mainRun: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    /** Each test starts signed in as a user does: launcher, splash, main screen. */
    @Before
    fun startSignedIn() {
        AppRun.signInDemo()
        AppRun.launch<SplashActivity>()
        // The splash screen leads to MainActivity. Its controller is kept so tests can pause,
        // resume or recreate the main screen.
        mainRun = AppRun.next()
        main = mainRun.get()
    }

    /** Membership, hidden rank and managers set by a test stay in the one stand-in of the test JVM: drop them. */
    @After
    fun dropMembership() {
        demo.vipLevel = 0
        demo.member = false
        demo.hideRank = 0
        // Only the demo's uid is removed from the third account's managers;
        // roomManagementListsAddsSearchesAndDeletes adds it.
        other(2).managers.remove(demo.uid)
    }

    /** Opens a route from the main screen as the router would, and creates the next activity. */
    private fun <T : Activity> open(path: String, extras: (Postcard) -> Postcard = { it }): T {
        // The extras lambda defaults to identity. Callers use it to add withString or withInt
        // arguments before navigation runs with the main activity as context.
        extras(ARouter.getInstance().build(path)).navigation(main)
        return AppRun.next<T>().get()
    }

    private fun <T : View> Activity.v(id: Int): T = findViewById(id)
    private fun Activity.type(id: Int, s: String) = v<EditText>(id).setText(s)
    private fun Activity.click(id: Int) = v<View>(id).performClick()
    private fun Activity.text(id: Int) = v<TextView>(id).text.toString()
    /**
     * Passes the condition through the named done parameter of AppRun.waitUntil, leaving its other
     * parameters at their defaults.
     */
    private fun until(done: () -> Boolean) = AppRun.waitUntil(done = done)

    /** The text of the latest toast (the app's toasts carry their text in a custom view). */
    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.let { texts(it) }
    private fun texts(v: View): String = if (v is TextView) v.text.toString()
        else if (v is ViewGroup) (0 until v.childCount).joinToString("") { texts(v.getChildAt(it)) } else ""

    /** Lays a list out and gives row [pos]. */
    private fun RecyclerView.row(pos: Int): View {
        // Exact 1080x4000 specs let the list create holders for the rows that fit.
        // findViewHolderForAdapterPosition returns null for a row not laid out, and the !! then
        // throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun RecyclerView.clickRow(pos: Int, id: Int) = row(pos).findViewById<View>(id).performClick()

    /**
     * Text of the most recently added CommonTipDialog, or null if there is none or its view is not
     * created yet.
     */
    private fun tip(fm: FragmentManager) = fm.fragments.filterIsInstance<CommonTipDialog>().lastOrNull()
        ?.view?.findViewById<TextView>(R.id.tvContent)?.text?.toString()

    /**
     * Waits until the last tip dialog has a view, then clicks its confirm button. The also block
     * runs only after the wait returns, so the view exists when it is searched.
     */
    private fun confirmTip(fm: FragmentManager) = until {
        fm.fragments.filterIsInstance<CommonTipDialog>().lastOrNull()?.view != null
    }.also {
        fm.fragments.filterIsInstance<CommonTipDialog>().last().view!!
            .findViewById<Button>(R.id.btnConfirm).performClick()
    }

    private fun FragmentActivity.confirmTip() = confirmTip(supportFragmentManager)


    @Test
    fun ownHomeFromMeTabOpensEditWhichSaves() {
        // From the Me tab, the user info area opens the user's own home page, which must show the
        // demo nickname before Edit is tapped.
        main.click(R.id.rbMe)
        main.click(R.id.clUserInfo)
        val home = AppRun.next<Activity>().get()
        until { home.text(R.id.tvName) == demo.nickname }
        home.click(R.id.tvEdit)
        val edit = AppRun.next<FragmentActivity>().get()
        edit.type(R.id.etSign, "新的签名")
        // Item 0 of the sex spinner is saved as sex "2".
        edit.v<MaterialSpinner>(R.id.spinnerSex).listView.performItemClick(null, 0, 0)
        edit.click(R.id.spinerBirthday)
        // The birthday picker is the latest dialog. Confirming its default date saves age
        // "2000-01-01".
        val picker = ShadowDialog.getLatestDialog().window!!.decorView as ViewGroup
        findText(picker, "确定")!!.performClick()
        // The constellation is read after the date is chosen, because the saved value must equal
        // what the screen shows, and it must not be empty.
        val constellation = edit.text(R.id.spinnerConstellation)
        // Exactly ten Chinese characters, the most the nickname rule accepts.
        edit.type(R.id.etName, "十个汉字的新名字很好")
        edit.click(R.id.btOk)
        // Saving asks for confirmation in a tip dialog first; the fields reach the account only
        // after it is confirmed.
        edit.confirmTip()
        until { demo.sign == "新的签名" }
        assertEquals("十个汉字的新名字很好", demo.nickname)
        assertEquals("2", demo.sex)
        assertEquals("2000-01-01", demo.age)
        assertEquals(constellation, demo.constellation)
        assertTrue(constellation.isNotEmpty())
    }

    @Test
    fun nicknameRuleRefusesSymbolsAndMoreThanTenChineseCharacters() {
        val edit = open<FragmentActivity>("/userCenter/UserInfoEditActivity")
        val name = demo.nickname
        // "a b!" has a space and "!", so it breaks the character rule. The next name has eleven
        // characters, one over the limit. Each attempt waits for its own toast, and the nickname
        // stays unchanged.
        for ((name, tip) in listOf("a b!" to "昵称只能使用字母数字中文", "十一个汉字的新名字很好" to "昵称不能超过10个字哦")) {
            edit.type(R.id.etName, name)
            edit.click(R.id.btOk)
            until { toast() == tip }
        }
        assertEquals(name, demo.nickname)
    }

    @Test
    fun identityFormSubmitsAndShowsStatus() {
        // Opened with authStatus "0" so the form is shown. The checkbox must be ticked before
        // submitting.
        val auth = open<Activity>("/userCenter/identityAuth") { it.withString("authStatus", "0") }
        auth.type(R.id.etName, "张三")
        auth.type(R.id.etIdCard, "11010519491231002X")
        auth.type(R.id.etPhone, State.DEMO_PHONE)
        auth.click(R.id.checkBox)
        auth.click(R.id.btnOk)
        until { demo.authed() }
        until { auth.v<View>(R.id.tvAuthStatus).visibility == View.VISIBLE }
    }

    @Test
    fun walletShowsBalancesAndVipOpensItsTabs() {
        val wallet = open<Activity>("/userCenter/myWallet")
        until { wallet.text(R.id.tvGoldCoinNum) == demo.coin.toString() }
        wallet.click(R.id.clCoin)
        // The coin row starts another activity. The test joins all of that intent's extra values
        // and only requires "wxpay" to appear among them.
        val web = org.robolectric.Shadows.shadowOf(wallet.application).nextStartedActivity
        assertTrue(web.extras!!.keySet().joinToString { web.extras!!.get(it).toString() }.contains("wxpay"))
        // With type 5 the VIP page must add at least two fragments.
        val vip = open<FragmentActivity>("/userCenter/VipNobleActivity") { it.withInt("type", 5) }
        until { vip.supportFragmentManager.fragments.size >= 2 }
    }

    @Test
    fun achievementsWearAndRemoveAMedalAndLevel() {
        ARouter.getInstance().build("/userCenter/myAchievement").navigation(main)
        val achRun = AppRun.next<FragmentActivity>()
        val ach = achRun.get()
        // The counter must show a total of 50 once loaded.
        until { ach.text(R.id.tvNumber).contains("/50") }
        // the first tab, activity entrance effects: the demo's first post earned one; preview it, wear it, take it off
        val effects = ach.supportFragmentManager.fragments.filterIsInstance<AchievementEnterFragment>().first()
        val erv = effects.requireView() as RecyclerView
        // More than one item is needed so that row 1, the earned entrance effect, exists.
        until { erv.adapter!!.itemCount > 1 }
        erv.clickRow(1, R.id.iv_achi_enter)
        // The preview is a NobleEnterDialog in the effects page's child fragment manager. The wait
        // lasts until its view is created.
        until { effects.childFragmentManager.fragments.filterIsInstance<NobleEnterDialog>().firstOrNull()?.view != null }
        val preview = effects.childFragmentManager.fragments.filterIsInstance<NobleEnterDialog>().first().requireView()
        assertEquals("新人进场", preview.findViewById<TextView>(R.id.tv_tip).text.toString())
        preview.findViewById<View>(R.id.ivClose).performClick()
        fun effect() = erv.row(1).findViewById<TextView>(R.id.tv_achienter_status).text
        // The status button toggles: the first tap wears the effect (wearEffect 1, label "取下"),
        // the second takes it off (wearEffect 0, label "佩戴"). Each wait checks both the account
        // and the row.
        erv.clickRow(1, R.id.tv_achienter_status)
        until { demo.wearEffect == 1 && effect() == "取下" }
        erv.clickRow(1, R.id.tv_achienter_status)
        until { demo.wearEffect == 0 && effect() == "佩戴" }
        // the first medal tab holds moment1, earned by the demo's posts: wear it, then take it off
        ach.click(R.id.rbVip)
        val medals = ach.supportFragmentManager.fragments.filterIsInstance<AchievementFragment>().first().requireView() as RecyclerView
        until { medals.adapter!!.itemCount > 0 }
        // Same toggle on medal row 0: wearMedal goes to "moment1" and then back to "".
        medals.clickRow(0, R.id.tvStatusTip)
        until { demo.wearMedal == "moment1" && medals.row(0).findViewById<TextView>(R.id.tvStatusTip).text == "取下" }
        medals.clickRow(0, R.id.tvStatusTip)
        until { demo.wearMedal == "" && medals.row(0).findViewById<TextView>(R.id.tvStatusTip).text == "佩戴" }
        // the screen turns: the recreated screen's pages show the achievements again
        achRun.recreate()
        val again = achRun.get()
        until { again.text(R.id.tvNumber).contains("/50") }
        val shown = again.supportFragmentManager.fragments.filterIsInstance<AchievementFragment>().first().requireView() as RecyclerView
        until { shown.adapter!!.itemCount > 0 }

        // The level page must show the demo's exp for the uid passed in.
        val level = open<Activity>("/userCenter/userLevel") { it.withString("uid", demo.uid.toString()) }
        until { level.text(R.id.tvNowExp) == demo.exp.toString() }
    }

    @Test
    fun fansRowFollowsAndOpensTheFansHomeAndFansRankHideNeedsNoble() {
        val third = other(2)
        // The demo must not already follow the third account, and the third must follow the demo,
        // so it appears in the demo's fans list (type 0) with a Follow button.
        demo.follows.remove(third.uid)
        third.follows.add(demo.uid)
        val fans = open<Activity>("/userCenter/FansFollow") { it.withInt("type", 0).withInt("uid", demo.uid) }
        val rv = fans.v<RecyclerView>(R.id.recycler_view)
        until { rv.adapter!!.itemCount > 0 }
        // The fans row is found by uid because the list order is not fixed. Adapter uids are
        // strings, hence the toString.
        val row = (rv.adapter as FansFollowAdapter).data.indexOfFirst { it.uid == third.uid.toString() }
        rv.clickRow(row, R.id.tvFollow)
        until { demo.follows.contains(third.uid) }
        rv.clickRow(row, R.id.ivCover)
        val home = AppRun.next<Activity>().get()
        until { home.text(R.id.tvName) == third.nickname && home.text(R.id.tvFollow) == "已关注" }
        // This is someone else's home, so the Edit action is hidden.
        assertEquals(View.GONE, home.v<View>(R.id.tvEdit).visibility)
        home.click(R.id.tvFollow)
        until { home.text(R.id.tvFollow) == "关注" }
        assertFalse(demo.follows.contains(third.uid))

        // the day/week/month tabs switch the rank pages, each listing the fans
        ARouter.getInstance().build("/userCenter/MyFansRankActivity").withString("uid", demo.uid.toString()).withString("roomType", "2").navigation(main)
        val rankRun = AppRun.next<MyFansRankActivity>()
        var rank = rankRun.get()
        // The roomType extra "2" must reach the first rank page as its "room_type" argument.
        assertEquals("2", rank.fragments[0].requireArguments().getString("room_type"))
        findText(rank.window.decorView, "周榜")!!.performClick()
        // Tapping the tab labelled "周榜" moves the pager to page 1.
        assertEquals(1, rank.v<ViewPager>(R.id.vpFansRank).currentItem)
        val week = rank.fragments[1].requireView().findViewById<RecyclerView>(R.id.recycler_view)
        until { week.adapter!!.itemCount > 0 }
        rank.click(R.id.hideRankView)
        until { toast() == "成为贵族可隐藏排名" }
        // As a non-noble, tapping the hide button only shows a toast and hideRank stays 0.
        assertEquals(0, demo.hideRank)

        // a noble hides the rank, the page reloads with it hidden and the total of the fans' pearls (likes); a tap shows it again
        demo.vipLevel = 1
        // Pausing and resuming the main screen is what the test uses to get the raised vipLevel
        // into the app's user info; the wait confirms the noble check now passes.
        mainRun.pause().resume()
        until { UserInfoManager.isVipGuiZu() }
        rankRun.recreate()   // the screen turns first
        rank = rankRun.get()
        // The third account likes the demo's first moment, so the total below has at least one
        // pearl to count.
        val liked = st.moments.first { it.uid == demo.uid }.apply { likes.add(third.uid) }
        // Pearls count every like a visible fan gave the demo's moments. Fans are accounts
        // following the demo with hideRank 0. For example, one fan who liked two of the demo's
        // moments plus one who liked none gives 2.
        val pearls = st.accounts.values.filter { demo.uid in it.follows && it.hideRank == 0 }
            .sumOf { fan -> st.moments.count { it.uid == demo.uid && fan.uid in it.likes } }
        rank.click(R.id.hideRankView)
        // Hiding the rank reloads the page. The total label must read the total_shell string
        // followed by that count.
        until { rank.text(R.id.tvTotalZhenzhuNum) == rank.getString(R.string.total_shell) + pearls }
        assertEquals(1, demo.hideRank)
        assertEquals("已隐藏排名", rank.text(R.id.hideRankView))
        rank.click(R.id.hideRankView)
        until { demo.hideRank == 0 }
        liked.likes.remove(third.uid)
    }

    @Test
    fun blacklistRemovesAndReportDialogBlocksAndReports() {
        val third = other(2)
        // Opened as a dialog on the main screen for the third account. Its block action must add
        // that uid to the demo's blacklist.
        val dialog = BlackReporDialog.newInstance(third.uid, third.nickname, false)
        dialog.show(main.supportFragmentManager, "report")
        until { dialog.view != null }
        dialog.requireView().findViewById<View>(R.id.tvBlack).performClick()
        until { demo.blacklist.contains(third.uid) }

        val black = open<Activity>("/userCenter/BlackListActivity")
        val rv = black.v<RecyclerView>(R.id.recycler_view)
        until { rv.adapter!!.itemCount > 0 }
        // Row 0 is the account just blocked; unblocking must remove it from the demo's blacklist.
        rv.clickRow(0, R.id.tvUnBlack)
        until { !demo.blacklist.contains(third.uid) }

        // choosing to hide one's online status: a non-noble gets the noble prompt, a noble's choice reaches the caller
        var chosen: Any? = null
        // Sets the listener before show, then picks hiding and confirms. chosen receives whatever
        // the dialog passes to the listener.
        fun chooseHiding() = OnlineChooseDialog().apply {
            mDefaultListener = object : BaseDialogFragment.BaseDialogListener {
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) { chosen = any }
            }
            show(main.supportFragmentManager)
            until { view != null }
            requireView().findViewById<View>(R.id.tvChooseHiding).performClick()
            requireView().findViewById<View>(R.id.btnSure).performClick()
        }
        val plain = chooseHiding()
        // A non-noble gets a CommonDialog3 tagged "c3" inside the choose dialog, and the listener
        // is not called.
        until { (plain.childFragmentManager.findFragmentByTag("c3") as? CommonDialog3)?.view != null }
        assertEquals(null, chosen)
        // the screen turns with the prompt up: both come back, and the prompt, its texts gone, closes
        mainRun.recreate()
        // main must be reassigned after recreate, because chooseHiding shows the dialog on
        // whichever activity main holds when it is called.
        main = mainRun.get()
        val restored = main.supportFragmentManager.fragments.filterIsInstance<OnlineChooseDialog>().single()
        // After recreation, exactly one OnlineChooseDialog is restored, and its "c3" child must go
        // away on its own before the dialog is dismissed.
        until { restored.childFragmentManager.findFragmentByTag("c3") == null }
        restored.dismiss()
        demo.vipLevel = 1
        mainRun.pause().resume()
        until { UserInfoManager.isVipGuiZu() }
        chooseHiding()
        // As a noble, the hiding choice reaches the listener as 0.
        until { chosen == 0 }
    }

    @Test
    fun roomManagementListsAddsSearchesAndDeletes() {
        val third = other(2)
        third.managers.add(demo.uid)   // the rooms listed: the user's own, then those the user manages
        val rooms = open<Activity>("/userCenter/roomManbeauty_thumbger")
        val rv = rooms.v<RecyclerView>(R.id.recycler_view)
        until { rv.adapter!!.itemCount > 0 }
        // The listed uids must be exactly the demo's own room first, then the third's room.
        assertEquals(listOf(demo.uid, third.uid).map { it.toString() },
            (rv.adapter as BaseQuickAdapter<ManagerModel, *>).data.map { it.uid })
        rv.clickRow(0, R.id.tvSetManager)
        val admins = AppRun.next<Activity>().get()
        // An unknown uid gives the "用户不存在" toast and adds no manager; the third's uid is then
        // added.
        admins.type(R.id.etSearchUid, "987654")
        admins.click(R.id.tvAddManager)
        until { toast() == "用户不存在" }
        admins.type(R.id.etSearchUid, third.uid.toString())
        admins.click(R.id.tvAddManager)
        until { demo.managers.contains(third.uid) }
        val list = admins.v<RecyclerView>(R.id.recycler_view)
        until { list.adapter!!.itemCount == 2 }
        // Two rows once the third is added; row 1 is deleted and the third must leave the demo's
        // managers.
        list.clickRow(1, R.id.tvDellete)
        until { !demo.managers.contains(third.uid) }

        val dumb = open<Activity>("/userCenter/manage/dumbManager") { it.withString("roomUid", demo.uid.toString()) }
        val dl = dumb.v<RecyclerView>(R.id.recycler_view)
        // The demo's room already has exactly one muted user before the page opens. Deleting it
        // must empty roomDumb.
        until { dl.adapter!!.itemCount == 1 }
        dl.clickRow(0, R.id.tvDellete)
        until { demo.roomDumb.isEmpty() }

        val black = open<Activity>("/userCenter/manage/blacklistManager") { it.withString("roomUid", demo.uid.toString()) }
        val bl = black.v<RecyclerView>(R.id.recycler_view)
        until { bl.adapter!!.itemCount == 1 }
        bl.clickRow(0, R.id.tvDellete)
        // The wait also requires the adapter to drop the deleted row, not only the backend list.
        until { demo.roomBlack.isEmpty() && bl.adapter!!.itemCount == 0 }
    }

    @Test
    fun wealthBoxLockDepositWithdrawAndReset() {
        // With no box password set, the route leads on to the password screen, which is taken with
        // AppRun.next; the confirm screen follows, then the box itself.
        open<Activity>("/userCenter/WealthBoxMainActivity")
        val first = AppRun.next<Activity>().get()
        first.type(R.id.etPwd, "123456")
        first.click(R.id.btnNext)
        val again = AppRun.next<Activity>().get()
        again.type(R.id.etAgainPwd, "123456")
        again.click(R.id.btnNext)
        val box = AppRun.next<FragmentActivity>().get()
        until { demo.boxPwd == "123456" }
        val coins = demo.coin
        box.type(R.id.etSave, "100")
        box.click(R.id.btnSave)
        until { tip(box.supportFragmentManager) == "存入保险箱成功" }
        // Depositing 100 moves it out of the coin balance: coins becomes coins - 100, with 100 in
        // the box.
        assertEquals(coins - 100, demo.coin)
        box.click(R.id.ivGetOut)
        box.type(R.id.etOutCoin, "40")
        box.type(R.id.etOutPwd, "000000")
        box.click(R.id.btnOut)
        until { tip(box.supportFragmentManager) == "保险箱密码错误" }
        // A wrong password moves nothing, and the box still holds 100.
        assertEquals(100L, demo.boxCoin)
        box.type(R.id.etOutPwd, "123456")
        box.click(R.id.btnOut)
        until { tip(box.supportFragmentManager) == "金币已经成功取出" }
        assertEquals(60L, demo.boxCoin)
        // Withdrawing 40 leaves 100 - 40 = 60 in the box and returns 40 to coins: coins - 100 + 40
        // = coins - 60.
        assertEquals(coins - 60, demo.coin)

        box.click(R.id.tvForgetPwd)
        val reset = AppRun.next<Activity>().get()
        reset.click(R.id.tvStrCode)
        // The code is requested first. Once the label reads as digits, the test enters the last
        // SMS code state holds for the demo phone.
        until { reset.text(R.id.tvStrCode).all { it.isDigit() } }
        reset.type(R.id.etCode, st.lastSmsCode(State.DEMO_PHONE))
        reset.type(R.id.etPassWord, "654321")
        reset.click(R.id.btnSure)
        until { demo.boxPwd == "654321" }
    }

    @Test
    fun selectCityNeedsMembershipResumesLocationAndSetsTheAddress() {
        // Started directly with an Intent instead of a route.
        val city = AppRun.start<SelectCityActivity>(Intent(org.robolectric.RuntimeEnvironment.getApplication(), SelectCityActivity::class.java)).get()
        val rv = city.v<RecyclerView>(R.id.ryProvince)
        until { rv.adapter!!.itemCount > 3 }
        // rows 0-2 are the header, hot cities and letter index; then the provinces, each opening its cities
        rv.row(3).performClick()
        until { city.supportFragmentManager.fragments.any { it is SelectCityFragment } }
        val cities = city.supportFragmentManager.fragments.filterIsInstance<SelectCityFragment>().single()
        // The first city of the first province is picked; its name, as the fragment shows it, is
        // the address expected later.
        cities.requireView().findViewById<RecyclerView>(R.id.rvCityList).row(0).performClick()
        val name = cities.requireView().findViewById<TextView>(R.id.tvCity).text.toString()
        val check = cities.requireView().findViewById<View>(R.id.tvCheckEdit)
        check.performClick()
        // Changing the address is refused for a non-member with a tip in the city fragment's child
        // fragment manager, and the test dismisses it.
        until { tip(cities.childFragmentManager) == "修改地址是会员特权，成为会员后即可修改" }
        cities.childFragmentManager.fragments.filterIsInstance<CommonTipDialog>().last().dismiss()

        // resuming the default location is open to all, and refreshes the user (now a member)
        demo.member = true
        city.click(R.id.ivResumeLocation)
        city.confirmTip()
        // Resuming the location works without membership, sets the city to "火星" and refreshes the
        // user, whose member flag was just set, so isVip turns true.
        until { demo.city == "火星" && UserInfoManager.isVip() }
        assertEquals("火星", city.text(R.id.tvLocation))
        check.performClick()
        confirmTip(cities.childFragmentManager)
        // Now a member, confirming the change sets the chosen city on both the account and the
        // screen, and freeAddress must be 0.
        until { demo.city == name && city.text(R.id.tvLocation) == name }
        assertEquals(0, demo.freeAddress)
        // the account screen shows the address the app fetched back after setting it
        until { UserInfoManager.getUserInfo()!!.address.endsWith(name) }
        val account = open<Activity>("/userCenter/AccountSafeActivity")
        until { account.text(R.id.tvSelectCity) == "${demo.province} $name" }
    }

    private fun findText(v: View, s: String): View? = when {
        v is TextView && v.text.toString() == s -> v
        // The search is depth-first and lazy: it stops at the first TextView whose text equals s.
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { findText(v.getChildAt(it), s) }.firstOrNull()
        else -> null
    }
}
