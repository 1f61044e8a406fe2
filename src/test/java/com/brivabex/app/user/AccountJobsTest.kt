/*
 * Drives the account screens under Robolectric as a user would: it types into fields, taps views,
 * and reads back toasts, dialogs and started activities, then checks the outcome against
 * TestServer. The server's userInfo answer shows which account a stored TOKEN belongs to, and its
 * siteConfig answer gives the agreement links the app must open. Private helpers wrap the
 * recurring steps: typing, debounced taps, waiting for a toast or dialog, fetching an SMS code,
 * picking a shop and playing WeChat's answer. Each test then reads as one path through login,
 * registration, password reset, WeChat login, agreements or logout. Repeated taps on one view go
 * through tapAgain, and each started screen is taken with startedActivity before the next one is
 * expected.
 */
package com.brivabex.app.user

import android.app.Activity
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.Utils
import com.brivabex.app.user.ui.MainActivity
import com.brivabex.app.user.ui.activity.WebActivity
import com.brivabex.app.user.ui.activity.login.ActivityBindPhone
import com.brivabex.app.user.ui.activity.login.ActivityFindPwd
import com.brivabex.app.user.ui.activity.login.ActivityLogin
import com.brivabex.app.user.ui.activity.login.ActivityRegister
import com.brivabex.app.user.ui.fragment.home.ActivityMenDian
import com.brivabex.app.user.ui.fragment.home.FragmentTabHome
import com.brivabex.app.user.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Issue 6: log in (J01, J02), register (J03, J14), reset password (J04), WeChat login (J05), agreements (J06), log out (J07). */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * Replaces the field's whole text, so typing again into the same field overwrites it rather
     * than appending; the validation tests rely on this when they correct one field at a time.
     */
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Taps a view as a user would; a second tap on the same debounced view waits out utilcode's 1 s window
     * (DebouncingUtils counts it on SystemClock.elapsedRealtime, the main looper's clock here).
     */
    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idleUntil { true }
    }

    private fun Activity.tapAgain(id: Int) {
        // 1100 ms of looper time is more than the 1000 ms window, so the next performClick is not
        // swallowed as a double tap. Only the main looper's clock moves here, not the wall clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        tap(id)
    }

    /**
     * Waits until the newest toast carries exactly this text; a toast with other words keeps the
     * wait going.
     */
    private fun toast(text: String) = idleUntil { latestToast() == text }

    /** Lets the app's requests answer for a while when nothing on screen tells that they have. */
    private fun settle(ms: Long = 1500) {
        // Wall-clock time, unlike tapAgain's looper time, so the wait lasts about ms real
        // milliseconds (1.5 s by default) however fast the looper idles.
        val end = System.currentTimeMillis() + ms
        idleUntil { System.currentTimeMillis() > end }
    }

    private fun dialogWith(text: String): View {
        // Both conditions are needed: a latest dialog that has already closed, or a newer one with
        // other words, does not end the wait.
        idleUntil {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && shownTexts(it.window!!.decorView).contains(text) } == true
        }
        // Reads the latest dialog again after the wait; callers look up the button to click under
        // the returned decor view.
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /**
     * The token is sent as api_token, so the answer's data describes whichever account that TOKEN
     * belongs to; tests use it to tell which user the app logged in.
     */
    private fun userInfo(token: String) = TestServer.post("api/userInfo", "api_token" to token).getAsJsonObject("data")

    /**
     * Asked with an empty token; the returned link is what the app's agreement screens must open,
     * as the j06 tests compare.
     */
    private fun siteRule(key: String) =
        TestServer.post("api/siteConfig", "api_token" to "").getAsJsonObject("data").get(key).asString

    /** Taps a tab of the bottom bar (the hidden tabs' pages hold texts of the same words). */
    private fun tab(main: MainActivity, name: String) = clickText(main.findViewById<View>(R.id.bottomBar), name)

    private fun loginFromMyTab(main: MainActivity): ActivityLogin {
        tab(main, "我的")
        // Without a stored TOKEN the 我的 tab starts ActivityLogin instead of switching; the cast
        // fails if anything else was started.
        return startedActivity() as ActivityLogin
    }

    /** Asks for an SMS code on [screen] and types in the one the server sent to [mobile]. */
    private fun Activity.smsCode(phoneId: Int, getCodeId: Int, codeId: Int, mobile: String) {
        type(phoneId, mobile)
        tap(getCodeId)
        // The code is read back only after the sent toast, so the server has stored a code for
        // mobile by then.
        toast("验证码已发送")
        type(codeId, TestServer.server.smsCode(mobile))
    }

    /** Picks a shop in the shop picker (J14, mode "1") opened from [screen]. */
    private fun pickShop(screen: Activity, name: String) {
        screen.tap(R.id.tvShop)
        // tvShop opens ActivityMenDian as a picker, taken here as the next started activity.
        val picker = startedActivity() as ActivityMenDian
        waitForText(picker, name)
        // the picker's rows carry no member tag (only the home shop list sets it)
        assertFalse(shownTexts(picker).contains("会员门店"))
        // Choosing a row finishes the picker and hands the name back; the wait below ends only
        // once the opening screen shows that name in tvShop.
        clickText(picker, name)
        assertTrue(picker.isFinishing)
        idleUntil { screen.findViewById<TextView>(R.id.tvShop).text.toString() == name }
    }

    private fun wechatAnswers(code: String, errCode: Int = 0): WXEntryActivity {
        // Built directly rather than started by WeChat; setup runs onCreate, which registers and
        // hands its own intent to the SDK before the response is played.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // A SendAuth.Resp skips onResp's payment branch: errCode 0, the SDK's ERR_OK, leads to
        // wxLogin with code, while any other value, such as -4, only finishes.
        entry.onResp(SendAuth.Resp().apply { this.errCode = errCode; this.code = code })
        // The entry finishes in every branch of onResp, in the wxLogin case only after the login
        // request has answered, so this wait also waits for the server.
        idleUntil { entry.isFinishing }
        return entry
    }

    @Test
    fun j01LogsInWithAccountAndPassword() {
        val main = launchApp()
        val login = loginFromMyTab(main)
        login.type(R.id.etPhone, "13800000000")
        login.type(R.id.etPwd, "123456")
        // The agreement box is ticked directly; without it the login stops at the agreement toast,
        // as the next test shows.
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        login.tap(R.id.tvLogin)
        idleUntil { login.isFinishing }
        val next = startedActivity()
        assertTrue(next is MainActivity)
        // After a successful login the old MainActivity closes and a new one is started.
        assertTrue(main.isFinishing)
        assertEquals("演示家长", userInfo(SPStaticUtils.getString("TOKEN")).get("name").asString)
    }

    @Test
    fun passwordLoginChecksAndUnknownAccountOffersRegistration() {
        val login = loginFromMyTab(launchApp())
        // Checks come in a fixed order: empty account, empty password, unticked agreement, then
        // the server's answer; each step fixes one field and taps again.
        login.tap(R.id.tvLogin)
        toast("账号不能为空")
        login.type(R.id.etPhone, "13800000000")
        login.tapAgain(R.id.tvLogin)
        toast("密码不能为空")
        // Not the seeded password 123456, so the server refuses and no TOKEN is stored.
        login.type(R.id.etPwd, "654321")
        login.tapAgain(R.id.tvLogin)
        toast("请阅读并同意《用户使用协议》《用户隐私协议》")
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        login.tapAgain(R.id.tvLogin)
        toast("密码错误")
        assertEquals("", SPStaticUtils.getString("TOKEN"))
        // An unknown mobile gets a dialog instead of a toast; its 去注册 button opens registration
        // while the login screen stays open.
        login.type(R.id.etPhone, "13911112222")
        login.tapAgain(R.id.tvLogin)
        clickText(dialogWith("账号不存在，请先进行注册"), "去注册")
        assertTrue(startedActivity() is ActivityRegister)
        assertFalse(login.isFinishing)
    }

    @Test
    fun j02LogsInWithAnSmsCode() {
        val main = launchApp()
        val login = loginFromMyTab(main)
        clickText(login, "验证码登录")
        assertEquals(View.GONE, login.findViewById<View>(R.id.tvForget).visibility)
        login.smsCode(R.id.edtGetCode, R.id.tvGetCode, R.id.edtInputCode, "13800000000")
        val getCode = login.findViewById<TextView>(R.id.tvGetCode)
        // Right after sending, the button shows a countdown of a number followed by s and refuses
        // clicks, so a second code cannot be asked for meanwhile.
        assertTrue(getCode.text.matches(Regex("\\d+s")) && !getCode.isClickable)
        // Advances only the looper clock by 61 s, past the countdown, after which the button
        // offers 重新获取 and is clickable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertEquals("重新获取", getCode.text.toString())
        assertTrue(getCode.isClickable)
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        login.tap(R.id.tvLogin)
        idleUntil { login.isFinishing }
        assertTrue(startedActivity() is MainActivity)
        assertEquals("13800000000", userInfo(SPStaticUtils.getString("TOKEN")).get("mobile").asString)
    }

    @Test
    fun smsLoginChecksPhoneAndCode() {
        val login = loginFromMyTab(launchApp())
        clickText(login, "验证码登录")
        // The code button checks an empty phone first, then a malformed one (seven digits here),
        // and only then sends.
        login.tap(R.id.tvGetCode)
        toast("手机号不能为空")
        login.type(R.id.edtGetCode, "1380000")
        login.tapAgain(R.id.tvGetCode)
        toast("手机号码有误")
        login.type(R.id.edtGetCode, "13800000000")
        // tvLogin has not been tapped yet in this test, so a plain tap is enough; the code field
        // is still empty.
        login.tap(R.id.tvLogin)
        toast("验证码不能为空")
        login.type(R.id.edtInputCode, "000000")
        login.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        login.tapAgain(R.id.tvLogin)
        toast("请先获取验证码")
        login.tapAgain(R.id.tvGetCode)
        toast("验证码已发送")
        val sent = TestServer.server.smsCode("13800000000")
        // Picks a code certain to differ from the one sent, so 验证码错误 is shown whatever code the
        // server generated.
        login.type(R.id.edtInputCode, if (sent == "000000") "111111" else "000000")
        login.tapAgain(R.id.tvLogin)
        toast("验证码错误")
        // The code was sent to 13800000000; with 13911112222 typed instead, the answer is 账号不存在
        // and no TOKEN is stored.
        login.type(R.id.edtGetCode, "13911112222")
        login.tapAgain(R.id.tvLogin)
        toast("账号不存在，请先注册")
        assertFalse(login.isFinishing)
        assertEquals("", SPStaticUtils.getString("TOKEN"))
    }

    @Test
    fun j03RegistersWithAChosenShop() {
        val login = loginFromMyTab(launchApp())
        clickText(login, "注册账号")
        val register = startedActivity() as ActivityRegister
        register.smsCode(R.id.etPhone, R.id.tvCode, R.id.etCode, "13911112222")
        register.type(R.id.etPwd, "abc123")
        register.type(R.id.etPwdConfirm, "abc123")
        // The shop picked here is what the server stores as the new user's shop_name.
        pickShop(register, "海淀学院路店")
        register.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        register.tap(R.id.tvSubmit)
        idleUntil { register.isFinishing }
        assertTrue(startedActivity() is MainActivity)
        val user = userInfo(SPStaticUtils.getString("TOKEN"))
        assertEquals("13911112222", user.get("mobile").asString)
        assertEquals("海淀学院路店", user.get("shop_name").asString)
        // A direct doLogin with the new password succeeds, so registration stored the password
        // typed and not only a token.
        assertEquals(200, TestServer.post("api/doLogin", "api_token" to "", "account" to "13911112222",
            "password" to "abc123").get("code").asInt)
    }

    @Test
    fun registerChecksItsFieldsShopAgreementAndTakenMobile() {
        val login = loginFromMyTab(launchApp())
        clickText(login, "注册账号")
        val register = startedActivity() as ActivityRegister
        register.tap(R.id.tvSubmit)
        toast("手机号不能为空")
        // 13800000000 already has an account, but the field checks run first, so the taken mobile
        // is reported only at the end.
        register.smsCode(R.id.etPhone, R.id.tvCode, R.id.etCode, "13800000000")
        register.type(R.id.etPwd, "abc123")
        register.tapAgain(R.id.tvSubmit)
        toast("确认密码不能为空")
        register.type(R.id.etPwdConfirm, "abc124")
        register.tapAgain(R.id.tvSubmit)
        toast("密码不一致")
        // Spaces around abc123 do not count as a mismatch: the next complaint is the missing shop.
        register.type(R.id.etPwdConfirm, " abc123 ")
        register.tapAgain(R.id.tvSubmit)
        toast("请选择绑定门店")
        pickShop(register, "朝阳旗舰店")
        register.tapAgain(R.id.tvSubmit)
        toast("请阅读并同意《用户使用协议》《用户隐私协议》")
        register.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        register.tapAgain(R.id.tvSubmit)
        // Only after every field check passes does the server refuse the taken mobile; no token is
        // stored and the screen stays.
        toast("该手机号已注册，请直接登录")
        assertFalse(register.isFinishing)
        assertEquals("", SPStaticUtils.getString("TOKEN"))
    }

    @Test
    fun j04ResetsThePassword() {
        val login = loginFromMyTab(launchApp())
        clickText(login, "忘记密码？")
        val reset = startedActivity() as ActivityFindPwd
        reset.smsCode(R.id.etPhone, R.id.tvCode, R.id.etCode, "13800000000")
        reset.type(R.id.etPwd, "newpass1")
        reset.type(R.id.etPwdConfirm, "newpass2")
        reset.tap(R.id.tvSubmit)
        toast("密码不一致")
        reset.type(R.id.etPwdConfirm, "newpass1")
        reset.tapAgain(R.id.tvSubmit)
        // On success the reset screen finishes and a TOKEN for the reset mobile is stored, as the
        // userInfo check below shows.
        idleUntil { reset.isFinishing }
        toast("密码重置成功")
        assertEquals("13800000000", userInfo(SPStaticUtils.getString("TOKEN")).get("mobile").asString)
        // Logs in straight on the server to see which password it now holds: newpass1 gives 200,
        // while the old 123456 no longer does.
        fun loginCode(password: String) = TestServer.post("api/doLogin", "api_token" to "",
            "account" to "13800000000", "password" to password).get("code").asInt
        assertEquals(200, loginCode("newpass1"))
        assertTrue(loginCode("123456") != 200)
    }

    @Test
    fun resetRefusesAnUnknownMobile() {
        val login = loginFromMyTab(launchApp())
        clickText(login, "忘记密码？")
        val reset = startedActivity() as ActivityFindPwd
        // A code can be sent to an unknown mobile; the refusal comes only at submit.
        reset.smsCode(R.id.etPhone, R.id.tvCode, R.id.etCode, "13911112222")
        reset.type(R.id.etPwd, "newpass1")
        reset.type(R.id.etPwdConfirm, "newpass1")
        reset.tap(R.id.tvSubmit)
        toast("账号不存在，请先注册")
        assertFalse(reset.isFinishing)
        assertEquals("", SPStaticUtils.getString("TOKEN"))
    }

    @Test
    fun j05WechatLoginBindsAPhoneThenSignsInAtOnce() {
        val login = loginFromMyTab(launchApp())
        clickText(login, "微信登录")
        // WeChat answers the SendAuth.Req by starting the app's entry activity with its response
        val entry = wechatAnswers("wx-code-new")
        // The server's answer for wx-code-new has no mobile, so wxLogin opens the bind screen with
        // the token that came back.
        val bind = startedActivity() as ActivityBindPhone
        bind.smsCode(R.id.etPhone, R.id.tvCode, R.id.etCode, "13911112222")
        pickShop(bind, "朝阳旗舰店")
        // No password on this screen: phone, code and shop are all the bind needs.
        bind.tap(R.id.tvSubmit)
        idleUntil { bind.isFinishing }
        assertTrue(startedActivity() is MainActivity)
        assertTrue(login.isFinishing && entry.isFinishing)
        assertEquals("13911112222", userInfo(SPStaticUtils.getString("TOKEN")).get("mobile").asString)
        assertEquals("朝阳旗舰店", userInfo(SPStaticUtils.getString("TOKEN")).get("shop_name").asString)
        // the same WeChat user again: logged in at once
        SPStaticUtils.remove("TOKEN")
        // After the bind the server's answer carries a mobile, so the same code takes wxLogin's
        // other branch: TOKEN stored and MainActivity started with no bind step.
        wechatAnswers("wx-code-new")
        assertTrue(startedActivity() is MainActivity)
        assertEquals("13911112222", userInfo(SPStaticUtils.getString("TOKEN")).get("mobile").asString)
    }

    @Test
    fun wechatBindMergesIntoTheMobilesAccountAndOtherAnswersAreHandedOn() {
        launchApp()
        wechatAnswers("wx-code-demo")
        val bind = startedActivity() as ActivityBindPhone
        // The seeded account's mobile with a made-up code; the two toasts that follow show the
        // shop check comes before the code check.
        bind.type(R.id.etPhone, "13800000000")
        bind.type(R.id.etCode, "000000")
        bind.tap(R.id.tvSubmit)
        toast("请选择绑定门店")
        pickShop(bind, "朝阳旗舰店")
        bind.tapAgain(R.id.tvSubmit)
        toast("请先获取验证码")
        bind.smsCode(R.id.etPhone, R.id.tvCode, R.id.etCode, "13800000000")
        bind.tapAgain(R.id.tvSubmit)
        idleUntil { bind.isFinishing }
        assertEquals("演示家长", userInfo(SPStaticUtils.getString("TOKEN")).get("name").asString)
        SPStaticUtils.remove("TOKEN")
        // Consumes the MainActivity the bind started, so the next startedActivity sees only what
        // the second WeChat answer starts.
        startedActivity()
        // This WeChat user is now tied to the existing account, so it is logged straight in as
        // that account.
        wechatAnswers("wx-code-demo")
        assertTrue(startedActivity() is MainActivity)
        assertEquals("演示家长", userInfo(SPStaticUtils.getString("TOKEN")).get("name").asString)
        // refused in WeChat: nothing opens
        SPStaticUtils.remove("TOKEN")
        // -4 is not ERR_OK, so onResp only finishes: no request, no activity, no TOKEN.
        wechatAnswers("", errCode = -4)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals("", SPStaticUtils.getString("TOKEN"))
    }

    @Test
    fun j06AgreementsOpenFromLoginAndRegister() {
        val login = loginFromMyTab(launchApp(loggedIn = false))
        // The links come from siteConfig and nothing on screen tells when it has answered, so the
        // test waits out a fixed time.
        settle()
        fun opens(screen: Activity, title: String, url: String) {
            clickText(screen, "《$title》")
            val web = startedActivity() as WebActivity
            // The url extra must equal the server's link for that agreement; the title is then
            // looked for on the web screen.
            assertEquals(url, web.intent.getStringExtra("url"))
            waitForText(web, title)
        }
        opens(login, "用户使用协议", siteRule("user_rule"))
        opens(login, "用户隐私协议", siteRule("secret_rule"))
        clickText(login, "注册账号")
        val register = startedActivity()
        // A second wait before the register screen's links are used.
        settle()
        opens(register, "用户使用协议", siteRule("user_rule"))
    }

    /**
     * Depth-first walk of the view tree collecting every WebView, the root included; a view that
     * is not a group ends its branch.
     */
    private fun webViewsIn(v: View): List<WebView> = listOfNotNull(v as? WebView) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViewsIn(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun j06AgreementPageRunsItsScriptOnceLoaded() {
        val login = loginFromMyTab(launchApp())
        settle()
        clickText(login, "《用户使用协议》")
        // the page's web view, inside the layout's
        val web = webViewsIn((startedActivity() as WebActivity).window.decorView).single { shadowOf(it).lastLoadedUrl != null }
        // not loaded yet: the page's function does not exist
        assertEquals(null, shadowOf(web).lastEvaluatedJavascript)
        // the page has loaded, as the web view tells its client
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        // Only after onPageFinished does the page get its script call, callByAndroid, so the call
        // comes once the page can define it.
        assertEquals("callByAndroid", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun j06PrivacyStatementAgreedIsStoredAndNotAskedAgain() {
        launchApp()
        // On a first start with no IS_SHENGMING stored, the privacy dialog appears over the home
        // screen.
        val pop = dialogWith("同意")
        val statement = pop.findViewById<TextView>(R.id.tvShengMing).text as Spanned
        val spans = statement.getSpans(0, statement.length, ClickableSpan::class.java)
        // The statement carries exactly two clickable spans, the user agreement then the privacy
        // agreement, each over its bracketed title.
        assertEquals(listOf("《示例名用户使用协议》", "《示例名用户隐私协议》"),
            spans.map { statement.subSequence(statement.getSpanStart(it), statement.getSpanEnd(it)).toString() })
        // Tapping the second span opens the privacy link from siteConfig while the dialog stays up
        // to be answered.
        spans[1].onClick(pop)
        assertEquals(siteRule("secret_rule"), (startedActivity() as WebActivity).intent.getStringExtra("url"))
        // Agreeing closes the dialog and stores IS_SHENGMING as true.
        clickText(pop, "同意")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(SPStaticUtils.getBoolean("IS_SHENGMING", false))
        // the next start of the app does not ask again
        ShadowDialog.reset()
        // A new MainActivity, now with the flag stored.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits for home content and then a fixed time, so a dialog that would come after loading
        // has had its chance.
        waitForText(again, "端午节营业时间调整通知")
        settle()
        assertTrue(ShadowDialog.getShownDialogs().none { shownTexts(it.window!!.decorView).contains("同意") })
    }

    @Test
    fun j06PrivacyStatementQuitClosesTheApp() {
        val main = launchApp()
        // Refusing finishes MainActivity and leaves the flag unstored.
        clickText(dialogWith("不同意"), "不同意")
        assertTrue(main.isFinishing)
        assertFalse(SPStaticUtils.getBoolean("IS_SHENGMING", false))
    }

    @Test
    fun j07LogsOutFromSettings() {
        val main = launchApp(loggedIn = true)
        tab(main, "我的")
        // The settings entry is on the 我的 page, which a logged-in start opens.
        main.tap(R.id.ivSet)
        clickText(main, "退出登录")
        // Confirming clears TOKEN, closes MainActivity and opens login.
        clickText(dialogWith("您确定要退出登录吗？"), "确认")
        assertEquals("", SPStaticUtils.getString("TOKEN"))
        assertTrue(main.isFinishing)
        assertTrue(startedActivity() is ActivityLogin)
    }

    @Test
    fun withoutATokenTabsAndEveryHomeEntryOpenLogin() {
        val main = launchApp()
        // Waits for the server-filled home list first, so every entry below is on screen before it
        // is tapped.
        waitForText(main, "暑期卡丁车挑战赛")
        for (name in listOf("订单", "我的")) {
            tab(main, name)
            // The tab name is passed as the assertion message, so a failure tells which one did
            // not open login.
            assertTrue(name, startedActivity() is ActivityLogin)
        }
        val entries = listOf("套餐", "权益卡", "门店", "课程", "我的排队", "端午节营业时间调整通知",
            "暑期卡丁车挑战赛")
        for (entry in entries) {
            clickText(main, entry)
            assertTrue(entry, startedActivity() is ActivityLogin)
        }
        // The city picker is guarded the same way.
        main.tap(R.id.tvCity)
        assertTrue(startedActivity() is ActivityLogin)
        // After all the taps the home tab is still the only one shown: a refused tab tap does not
        // switch pages.
        val tabs = main.supportFragmentManager.fragments.single().childFragmentManager.fragments
        assertFalse(tabs.single { it is FragmentTabHome }.isHidden)
        assertTrue(tabs.filter { it !is FragmentTabHome }.all { it.isHidden })
    }
}
