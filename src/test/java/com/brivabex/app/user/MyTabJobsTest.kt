/*
 * Robolectric tests that drive the app's "我的" tab end to end: a test starts the main activity,
 * moves through pages by clicking views and texts, and checks both what the screen shows and what
 * the server holds afterwards. Private helpers find visible views across stacked pages, fragments
 * at any depth, list rows and dialogs, and run the main looper so that clicks, debounce windows
 * and network replies land before each assertion. Server reads go through posts that carry the
 * token the app stored under "TOKEN", so server() and user() give useful data only after a login
 * such as openMy performs. Some tests stop the server or go offline partway through, to check the
 * error toasts and that lists keep their rows.
 */
package com.brivabex.app.user

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.Utils
import com.brivabex.app.user.ui.MainActivity
import com.brivabex.app.user.ui.fragment.my.FragmentHuoDong
import com.brivabex.app.user.ui.fragment.my.FragmentJiFen
import com.brivabex.app.user.ui.fragment.my.FragmentYuE
import com.brivabex.app.user.ui.fragment.my.FragmentYuEMingXi
import com.brivabex.app.user.ui.fragment.my.coupon.FragmentCouponList
import com.brivabex.app.user.ui.fragment.my.shangpin.FragmentShangPin
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.luck.picture.lib.PictureSelectorActivity
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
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

/** Jobs of the "我的" tab (issue 11): profile, wallet, points, coupons, goods, records, messages, service, settings. */
@RunWith(RobolectricTestRunner::class)
class MyTabJobsTest {

    /**
     * A getter, so each use reads the application of the current test from RuntimeEnvironment
     * rather than caching one across tests.
     */
    private val app get() = RuntimeEnvironment.getApplication()


    /**
     * Read again on every use, so it always carries the token the app saved at its latest login.
     */
    private val token get() = SPStaticUtils.getString("TOKEN")

    /** Starts the app logged in as the demo parent and opens the "我的" tab. */
    private fun openMy(): MainActivity {
        val main = launchApp(loggedIn = true)
        // the home tab asks once for the privacy statement to be agreed
        clickInDialog("同意")
        // The tab label is found by its text, so this depends on the bottom bar showing exactly
        // this string.
        clickText(main, "我的")
        // Waiting for the profile name ensures the header has loaded before any test reads counts
        // or clicks entries under it.
        waitForText(main, "演示家长")
        return main
    }

    /** The shown view with [id] under [root] (ids repeat across the stacked pages), waited for. */
    private fun shown(root: View, id: Int): View {
        // Depth-first search in child order. A view that is not VISIBLE prunes its whole subtree,
        // so a page hidden behind the current one cannot supply a match even if it reuses the same
        // id. The first visible match wins.
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v.id == id -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Polls until a visible match exists. The search then runs a second time to return that
        // view, which is why the !! below holds unless the tree changes in between.
        idleUntil { find(root) != null }
        return find(root)!!
    }

    private fun click(activity: Activity, id: Int) {
        shown(activity.window.decorView, id).performClick()
        // A condition that is already true, used as a single pass of the wait helper so that work
        // the click posted can run before the caller asserts.
        idleUntil { true }
    }

    /** The list row that shows [text]. */
    private fun row(activity: Activity, text: String): View {
        waitForText(activity, text)
        // Precondition: the text must sit inside a RecyclerView item. Otherwise the climb below
        // reaches a parent that is not a View, and the cast throws.
        var v = viewWithText(activity.window.decorView, text)!!
        // Climbs to the direct child of the list, which is the item view. performClick or
        // performLongClick on it reaches the adapter's row listener, not just the inner TextView.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /**
     * The token goes first, so every request is made as the logged-in user. The caller's fields
     * follow it.
     */
    private fun server(path: String, vararg fields: Pair<String, String>): JsonObject =
        TestServer.post(path, "api_token" to token, *fields)

    /**
     * The profile's "data" object. Tests compare its sex, avatar, name, mobile and goods_num
     * fields with what the pages show.
     */
    private fun user() = server("api/userInfo").getAsJsonObject("data")

    /**
     * Text of the first item of the primary clip. The !! makes this throw if nothing has been
     * copied yet.
     */
    private fun clipboard() =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    /** utilcode's click debouncing reads the looper's clock: lets its window pass. */
    private fun afterDebounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))

    /** Runs the main looper for a while of real time, as a user pausing on a page. */
    private fun settle() {
        // Measured with System.nanoTime, which is wall time, unlike afterDebounce, which only
        // advances the looper's clock. The looper keeps running until 600 ms have really passed,
        // so replies from a real socket can arrive.
        val end = System.nanoTime() + 600_000_000
        idleUntil { System.nanoTime() > end }
    }

    /**
     * Reads the texts of whichever dialog was shown most recently. A dialog opened later than the
     * expected one would be read instead.
     */
    private fun dialogTexts() = shownTexts(latestDialog().window!!.decorView)

    private fun clickInDialog(text: String) = clickText(latestDialog().window!!.decorView, text)

    /**
     * Sets the text directly, with no key events. Any watcher on the field still fires through
     * setText.
     */
    private fun type(activity: Activity, id: Int, text: String) =
        (shown(activity.window.decorView, id) as EditText).setText(text)

    /**
     * In the gallery the app opened, picks a small picture made here: the picker hands the chosen, compressed
     * picture to the callback the app gave it, and closes.
     */
    private fun pickPicture(): File {
        // One pass so the intent started by the avatar click is recorded before it is taken below.
        idleUntil { true }
        // Takes the next recorded started intent. It must be the picker's, or the assertion below
        // fails.
        val opened = shadowOf(app).nextStartedActivity
        // Android finds the picker only when the app's manifest declares it
        assertEquals(PictureSelectorActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        // Builds the picker from that same intent and runs it through setup, so it is created,
        // started and resumed as if the system had launched it.
        val picker = Robolectric.buildActivity(PictureSelectorActivity::class.java, opened).setup().get()
        val picture = File(app.cacheDir, "picked.png")
        // Writes an 8 by 8 black PNG with java.awt, which is available because Robolectric tests
        // run on the host JVM.
        ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", picture)
        // Delivers the result through the picker's static listener, which the app registered when
        // it opened the gallery. The path and the compressed path are the same file, so j33 can
        // compare the uploaded bytes with this file byte for byte.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply {
            path = picture.path; compressPath = picture.path; isCompressed = true; mimeType = "image/png"
        }))
        picker.finish()
        return picture
    }

    /**
     * Pre-order flattening: each added fragment comes before its own children, and fragments that
     * are not added are dropped along with their children.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.filter { it.isAdded }.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /** The view of the page (a fragment at any depth of [activity]) that [pick] accepts, waited for. */
    private fun page(activity: FragmentActivity, pick: (Fragment) -> Boolean): View {
        // A fragment only counts once its view exists, so a page that is created but not yet
        // inflated is waited for.
        idleUntil { fragments(activity.supportFragmentManager).any { pick(it) && it.view != null } }
        // When several fragments match, the first in pre-order is taken, which is the outermost
        // one.
        return fragments(activity.supportFragmentManager).first { pick(it) && it.view != null }.requireView()
    }

    /** Swipes [row] to the end of its list with a finger, as a user would. */
    private fun swipeAway(row: View) {
        // The row must be a direct child of its list, as row() returns it. Its top and left are
        // then in the list's own coordinates, which the events use.
        val list = row.parent as RecyclerView
        // The finger stays at the row's vertical middle for the whole gesture.
        val y = row.top + row.height / 2f
        // Every event shares this down time, which is how MotionEvent ties the moves and the lift
        // to one gesture.
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            list.dispatchTouchEvent(event)
            event.recycle()
        }
        // Presses 20 px inside the row's left edge.
        touch(MotionEvent.ACTION_DOWN, row.left + 20f)
        // Ten moves, 16 ms of looper time apart, with x advancing evenly. For a row 1080 px wide,
        // each step adds (1080 - 40) / 10 = 104 px, so the tenth move lands at left + 1060, which
        // is right - 20.
        for (step in 1..10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            touch(MotionEvent.ACTION_MOVE, row.left + 20f + step * (row.width - 40) / 10f)
        }
        // Lifts at the same x as the last move, right - 20, so the gesture ends without a jump.
        touch(MotionEvent.ACTION_UP, row.right - 20f)
        idleUntil { true }
    }

    @Test
    fun j32_myPageShowsTheUsersInfoAndCounts() {
        val main = openMy()
        val texts = shownTexts(main)
        // the balance is the sum over the shops; the coupons are the usable ones
        assertTrue(texts.toString(), texts.containsAll(listOf("演示家长", "ID：U10000001", "1200.00", "120", "4")))
        val u = user()
        // the seed's user holds two 次数卡 (卡丁车10次卡, 卡丁车5次卡) and one 期限卡 (平衡车月卡)
        assertEquals("2张", (shown(main.window.decorView, R.id.tvNumCard) as TextView).text)
        assertEquals("1张", (shown(main.window.decorView, R.id.tvTimeCard) as TextView).text)
        // The goods count is checked against the server's goods_num rather than a fixed number.
        assertEquals(u["goods_num"].asString, (shown(main.window.decorView, R.id.tvGoodsNum) as TextView).text)
    }

    @Test
    fun j33_avatarPickedAndUploaded_sexChosen() {
        val main = openMy()
        click(main, R.id.viewUser)
        idleUntil { shownTexts(main).containsAll(listOf("个人信息", "演示家长", "U10000001", "13800000000")) }
        clickText(main, "男")
        // The server stores the chosen sex as "1". The UI check below runs only once the server
        // has it.
        idleUntil { user()["sex"].asString == "1" }
        val man = shown(main.window.decorView, R.id.ivMan) as ImageView
        // createdFromResId tells which drawable resource the ImageView shows, here the check mark
        // next to 男.
        idleUntil { shadowOf(man.drawable).createdFromResId == R.drawable.ic_check }

        click(main, R.id.ivAvatar)
        val picture = pickPicture()
        // The avatar path only contains "uploads/" once the upload has been stored.
        idleUntil { user()["avatar"].asString.contains("uploads/") }
        // Downloads the stored avatar with a plain OkHttp client. Equal bytes show the file the
        // server keeps is the picked one, unchanged.
        val uploaded = OkHttpClient().newCall(Request.Builder().url(user()["avatar"].asString).build()).execute()
        assertArrayEquals(picture.readBytes(), uploaded.body!!.bytes())
        // The sex set before the upload is still "1", so the avatar change did not reset it.
        assertEquals("1", user()["sex"].asString)
    }

    @Test
    fun j33_avatarUploadThatCannotReachTheServerIsReported() {
        val main = openMy()
        click(main, R.id.viewUser)
        idleUntil { shownTexts(main).contains("U10000001") }
        click(main, R.id.ivAvatar)
        // The server stops after the picker has been opened but before the result is delivered, so
        // only the upload itself fails.
        TestServer.server.stop()
        pickPicture()
        idleUntil { latestToast() == "服务器异常" }
    }

    @Test
    fun j34_nicknameChanged_emptyRefused() {
        val main = openMy()
        click(main, R.id.viewUser)
        idleUntil { shownTexts(main).contains("U10000001") }
        clickText(main, "昵称")
        waitForText(main, "修改昵称")
        assertEquals("演示家长", (shown(main.window.decorView, R.id.etNick) as EditText).text.toString())
        // Spaces only count as empty.
        type(main, R.id.etNick, "  ")
        click(main, R.id.tvSave)
        // Local checks like this one give their toast at once, so it is asserted directly rather
        // than waited for.
        assertEquals("昵称不能为空", latestToast())
        type(main, R.id.etNick, "乐乐妈妈")
        click(main, R.id.tvSave)
        waitForText(main, "个人信息")
        waitForText(main, "乐乐妈妈")
        assertEquals("修改成功", latestToast())
        assertEquals("乐乐妈妈", user()["name"].asString)
        click(main, R.id.ivBack)
        // Back on the tab, the header shows the new name.
        waitForText(main, "ID：U10000001")
        waitForText(main, "乐乐妈妈")
    }

    @Test
    fun j35_phoneChangedWithSmsCode_checksInOrder() {
        val main = openMy()
        click(main, R.id.viewUser)
        clickText(main, "手机号")
        waitForText(main, "修改手机号")
        click(main, R.id.tvSave)
        // The checks run in order: password, then phone, then code. An empty form reports only the
        // first.
        assertEquals("登录密码不能为空", latestToast())
        type(main, R.id.etPwd, "123456")
        click(main, R.id.tvSave)
        assertEquals("手机号不能为空", latestToast())
        click(main, R.id.tvCode)
        assertEquals("手机号不能为空", latestToast())
        type(main, R.id.etPhone, "1390000")
        // Clicks inside the debounce window are ignored, so the looper clock is moved past it
        // before tvCode is clicked again.
        afterDebounce()
        click(main, R.id.tvCode)
        // Seven digits are refused as a malformed number before any request goes out.
        assertEquals("手机号码有误", latestToast())
        type(main, R.id.etPhone, "13900000000")
        click(main, R.id.tvSave)
        assertEquals("验证码不能为空", latestToast())
        afterDebounce()
        click(main, R.id.tvCode)
        // The server records a code for the number only once the request has been sent.
        idleUntil { TestServer.server.smsCode("13900000000") != null }
        val countdown = shown(main.window.decorView, R.id.tvCode) as TextView
        // During the countdown the label reads like "59s" and cannot be clicked.
        idleUntil { countdown.text.matches(Regex("\\d+s")) }
        assertFalse(countdown.isClickable)
        type(main, R.id.etCode, TestServer.server.smsCode("13900000000")!!)
        type(main, R.id.etPwd, "654321")
        click(main, R.id.tvSave)
        // A wrong password is refused by the server, so its toast arrives later and is waited for.
        idleUntil { latestToast() == "登录密码错误" }
        type(main, R.id.etPwd, "123456")
        click(main, R.id.tvSave)
        waitForText(main, "个人信息")
        waitForText(main, "13900000000")
        assertEquals("13900000000", user()["mobile"].asString)
    }

    @Test
    fun j36_passwordChanged_wrongOldRefused() {
        val main = openMy()
        click(main, R.id.viewUser)
        clickText(main, "修改密码")
        waitForText(main, "原密码")
        click(main, R.id.tvSave)
        assertEquals("旧密码不能为空", latestToast())
        // Wrong on purpose. Local checks for new and confirm come first; the old password is
        // checked by the server afterwards.
        type(main, R.id.etPwdOld, "000000")
        click(main, R.id.tvSave)
        assertEquals("新密码不能为空", latestToast())
        type(main, R.id.etPwdNew, "abc12345")
        click(main, R.id.tvSave)
        assertEquals("确认密码不能为空", latestToast())
        type(main, R.id.etPwdConfirm, "abc12345")
        click(main, R.id.tvSave)
        idleUntil { latestToast() == "旧密码错误" }
        type(main, R.id.etPwdOld, "123456")
        click(main, R.id.tvSave)
        waitForText(main, "个人信息")
        assertEquals("密码修改成功", latestToast())
        // Logs in directly with an empty token to prove the new password now works. The server
        // answers code 200.
        val login = TestServer.post("api/doLogin", "api_token" to "", "account" to "13800000000", "password" to "abc12345")
        assertEquals(200, login["code"].asInt)
    }

    @Test
    fun j37_balancePerShopAndItsRecords() {
        val main = openMy()
        click(main, R.id.viewYue)
        // The per-shop balances 1000.00 and 200.00 add up to the 1200.00 shown on the tab.
        waitForText(main, "余额：1000.00")
        assertTrue(shownTexts(main).containsAll(listOf("朝阳旗舰店", "余额：200.00")))
        row(main, "余额：200.00").performClick()
        waitForText(main, "余额明细")
        waitForText(main, "+200.00")
        // The records are filtered to the shop chosen, so the other shop's +1000.00 is absent.
        assertFalse(shownTexts(main).contains("+1000.00"))
        assertTrue(shownTexts(main).contains("门店充值"))
    }

    @Test
    fun j37_balanceListsRefreshedOfflineShowWhatTheyHold() {
        val main = openMy()
        click(main, R.id.viewYue)
        waitForText(main, "余额：200.00")
        val balances = page(main) { it is FragmentYuE }
        pullOfflineShowsWhatTheAdapterHolds(balances.findViewById(R.id.recycler))
        // After the offline pull, a refresh is started again before a row is opened.
        balances.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        row(main, "余额：200.00").performClick()
        waitForText(main, "+200.00")
        pullOfflineShowsWhatTheAdapterHolds(page(main) { it is FragmentYuEMingXi }.findViewById(R.id.recycler))
    }

    @Test
    fun j38_pointsRecords() {
        val main = openMy()
        click(main, R.id.viewJiFen)
        waitForText(main, "积分明细")
        waitForText(main, "注册赠送积分")
        assertTrue(shownTexts(main).contains("+120"))
        pullOfflineShowsWhatTheAdapterHolds(page(main) { it is FragmentJiFen }.findViewById(R.id.recycler))
    }

    @Test
    fun j39_couponsByState_onlyExpiredOnesDeleted() {
        val main = openMy()
        click(main, R.id.viewQuan)
        waitForText(main, "满100减20券")
        assertTrue(shownTexts(main).containsAll(listOf("20元", "满100元可用", "9折", "免费体验1节", "适用范围：全场通用")))
        // a long press on a usable coupon offers nothing
        val dialogBefore = ShadowDialog.getLatestDialog()
        row(main, "满100减20券").performLongClick()
        idleUntil { true }
        assertTrue(ShadowDialog.getLatestDialog() === dialogBefore)
        clickText(main, "已过期")
        waitForText(main, "满50减10券")
        row(main, "满50减10券").performLongClick()
        assertTrue(dialogTexts().contains("删除该优惠券？"))
        clickInDialog("删除")
        idleUntil { viewWithText(main.window.decorView, "满50减10券") == null }
        // The expired list, status "2", is empty on the server after the delete.
        assertEquals(0, server("api/couponList", "status" to "2").getAsJsonArray("data").size())
        clickText(main, "可使用")
        // Each coupon tab has its own list fragment, so the usable one is picked by its ARG_TYPE
        // argument, "1".
        pullOfflineShowsWhatTheAdapterHolds(page(main) { it is FragmentCouponList && it.requireArguments().getString("ARG_TYPE") == "1" }.findViewById(R.id.recycler))
    }

    @Test
    fun j61_myGoodsWithCodeCopyAndDetail() {
        val main = openMy()
        click(main, R.id.viewShangPin)
        waitForText(main, "订单号：PO202401010001")
        assertTrue(shownTexts(main).containsAll(listOf("儿童赛车头盔", "来源：卡丁车畅玩套餐", "待领取", "适用门店：朝阳旗舰店")))
        clickText(main, "核销码")
        // Reads the QR bitmap from the dialog's ivCode.
        val code = (latestDialog().window!!.decorView.findViewById<ImageView>(R.id.ivCode).drawable as BitmapDrawable).bitmap
        // Copies the ARGB pixels row by row, which is the layout RGBLuminanceSource expects.
        val pixels = IntArray(code.width * code.height).also { code.getPixels(it, 0, code.width, 0, 0, code.width, code.height) }
        val read = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(code.width, code.height, pixels))))
        // The code encodes a small JSON object: the type check_goods and the record number.
        assertEquals("""{"type":"check_goods","no":"1"}""", read.text)
        latestDialog().dismiss()
        clickText(main, "复制")
        assertEquals("PO202401010001", clipboard())
        assertEquals("复制成功", latestToast())
        row(main, "儿童赛车头盔").performClick()
        // Clicking a goods row opens a separate activity, so its texts are read from that
        // activity.
        val detail = startedActivity()
        waitForText(detail, "库存量  50")
        assertTrue(shownTexts(detail).containsAll(listOf("商品详情", "儿童赛车头盔", "129.00")))
        // The list check runs on the goods page back in the main activity.
        pullOfflineShowsWhatTheAdapterHolds(page(main) { it is FragmentShangPin }.findViewById(R.id.recycler))
    }

    @Test
    fun j62_activityRecordDeleted() {
        val main = openMy()
        click(main, R.id.viewHuoDong)
        waitForText(main, "活动记录")
        row(main, "暑期卡丁车挑战赛").performLongClick()
        assertTrue(dialogTexts().contains("删除该活动记录？"))
        clickInDialog("删除")
        idleUntil { viewWithText(main.window.decorView, "暑期卡丁车挑战赛") == null }
        // Page 1 of the user's activity records is empty on the server after the delete.
        assertEquals(0, server("api/userActivity", "page" to "1").getAsJsonObject("data").getAsJsonArray("data").size())
    }

    @Test
    fun j62_activityRecordsRefreshedOffline_swipedAwayRecordDeleted() {
        val main = openMy()
        click(main, R.id.viewHuoDong)
        val records = page(main) { it is FragmentHuoDong }
        waitForText(records, "暑期卡丁车挑战赛")
        pullOfflineShowsWhatTheAdapterHolds(records.findViewById(R.id.recycler))
        records.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        val row = row(main, "暑期卡丁车挑战赛")
        // swiped away offline, the record stays
        setOnline(false)
        swipeAway(row)
        idleUntil { latestToast() == "网络异常" }
        waitForText(records, "暑期卡丁车挑战赛")
        setOnline(true)
        // The row is looked up again because the list has reloaded since the first swipe, and the
        // old row view may no longer be attached.
        swipeAway(row(main, "暑期卡丁车挑战赛"))
        // Waits for the server to empty the records first, then for the row to leave the screen.
        idleUntil { server("api/userActivity", "page" to "1").getAsJsonObject("data").getAsJsonArray("data").size() == 0 }
        idleUntil { viewWithText(records, "暑期卡丁车挑战赛") == null }
    }

    @Test
    fun j63_messagesListedAndOneDeleted() {
        val main = openMy()
        click(main, R.id.ivMSg)
        val msg = startedActivity()
        waitForText(msg, "消息通知")
        waitForText(msg, "宝宝乐乐的卡丁车10次卡已核销1次，剩余7次。")
        row(msg, "平衡车进阶课考核成绩已出，请在报名记录中查看。").performLongClick()
        assertTrue(dialogTexts().contains("删除该条消息通知？"))
        clickInDialog("删除")
        idleUntil { viewWithText(msg.window.decorView, "平衡车进阶课考核成绩已出，请在报名记录中查看。") == null }
        val left = server("api/message", "page" to "1", "limit" to "10").getAsJsonObject("data").getAsJsonArray("data")
        // Only the message with id "1" remains, so the long-pressed message was the one deleted.
        assertEquals(listOf("1"), left.map { it.asJsonObject["id"].asString })
        pullOfflineShowsWhatTheAdapterHolds(msg.window.decorView.findViewById(R.id.recycler))
    }

    @Test
    fun j65_customerServiceDialsAndCopiesWechat() {
        val main = openMy()
        click(main, R.id.viewKeFu)
        clickInDialog("电话客服")
        val dial = shadowOf(app).nextStartedActivity
        // ACTION_DIAL only fills in the dialer; no call is placed.
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:400-800-1234", dial.data.toString())
        click(main, R.id.viewKeFu)
        clickInDialog("微信客服")
        assertTrue(dialogTexts().contains("微信号：brivabex_kefu"))
        clickInDialog("复制")
        assertEquals("brivabex_kefu", clipboard())
        assertEquals("复制成功", latestToast())
    }

    @Test
    fun j66_j68_aboutUsAndAccountCancellationContacts() {
        val main = openMy()
        click(main, R.id.ivSet)
        clickText(main, "关于我们")
        waitForText(main, "我们是一家专注3-12岁儿童运动启蒙的连锁运动中心")
        click(main, R.id.ivBack)
        clickText(main, "注销账号")
        waitForText(main, "注销账号后，账号信息将无法恢复。如需注销，请联系客服办理。")
        settle() // the contacts come with the user info the page asks for
        clickText(main, "联系客服")
        clickInDialog("电话客服")
        assertEquals("tel:400-800-1234", shadowOf(app).nextStartedActivity.data.toString())
    }

    @Test
    fun j70_updateOfferedOnlyAboveVersionTwo() {
        // Shown dialogs whose texts include one starting with the offer title.
        fun offers() = ShadowDialog.getShownDialogs().filter { shownTexts(it.window!!.decorView).any { t -> t.startsWith("发现新版本") } }
        // Started without a login: the update check does not need one.
        val main = launchApp()
        waitForText(main, "暑期卡丁车挑战赛")
        // No offer appears at the version the server starts with.
        assertTrue(offers().isEmpty())
        TestServer.server.publishVersion(3, "1.0.2")
        // 5242880 bytes = 5 × 1024 × 1024, which the dialog shows as "5.0M".
        offeredApkSize("5242880")
        // the app is started again
        Robolectric.buildActivity(MainActivity::class.java).setup()
        idleUntil { offers().isNotEmpty() }
        // single() also checks that exactly one offer dialog is shown.
        val offer = offers().single().window!!.decorView
        assertTrue(shownTexts(offer).contains("发现新版本 1.0.2"))
        assertTrue(shownTexts(offer).any { it.contains("新版本大小：5.0M") })
        assertTrue(shownTexts(offer).any { it.contains("1. 新增课程报名日历") })
        clickText(offer, "立即更新")
        val download = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        // The download opens the package URL in a viewer rather than inside the app.
        assertEquals(TestServer.server.baseUrl() + "download/app-release.apk", download.data.toString())
    }

    @Test
    fun j71_webPageLoadsTheAgreementWithoutCache() {
        val main = openMy()
        click(main, R.id.ivSet)
        clickText(main, "关于我们")
        waitForText(main, "我们是一家专注3-12岁儿童运动启蒙的连锁运动中心")
        clickText(main, "《用户隐私协议》")
        val web = startedActivity()
        waitForText(web, "用户隐私协议")
        val view = webViewIn(web)
        // The shadow records the last URL loaded, which is the page path under the server's base
        // URL.
        assertEquals(TestServer.server.baseUrl() + "page/secret_rule", shadowOf(view).lastLoadedUrl)
        assertEquals(WebSettings.LOAD_NO_CACHE, view.settings.cacheMode)
        click(web, R.id.ivBack)
        // Back on the web page finishes its activity.
        assertTrue(web.isFinishing)
    }

    /** Sets the size (bytes) of the package the stand-in server offers, as its staff would (test only). */
    private fun offeredApkSize(size: String) {
        // Changes the size entry of the server's version config, which the next version check
        // reads.
        TestServer.config("version")["size"] = size
    }

    /** The page's WebView: AgentWeb puts its own into the layout's webView. */
    private fun webViewIn(activity: Activity): WebView {
        // Collects every WebView in pre-order, including ones nested inside other WebViews.
        fun all(v: View): List<WebView> = (if (v is WebView) listOf(v) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        // The last one in pre-order is the innermost one, the view that AgentWeb placed into the
        // layout. This throws if the page has no WebView.
        return all(activity.window.decorView).last()
    }
}
