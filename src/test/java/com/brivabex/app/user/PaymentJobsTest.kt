/*
 * Walks the app's buying paths from the home screen under Robolectric: packages, rights cards and
 * activity offers. Each goes through list, detail, order screen, pay-type popup and password
 * popup, then the test checks the result screen and the orders and balance read back from
 * TestServer. Helpers find views by text or id inside the newest showing dialog, and read the
 * Intents of started activities without starting them, or start them through a controller or the
 * manifest. Payment answers from outside the app are simulated: Alipay as a link resolved through
 * the manifest, WeChat through weChatPayAnswer. One test runs its own slow HTTP host to check a
 * row's picture against a late answer.
 */
package com.brivabex.app.user

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.ui.activity.ActivityPayResultAli
import com.brivabex.app.user.ui.activity.ActivityPayResultBalance
import com.brivabex.app.user.ui.fragment.home.ActivityHuoDongDetail
import com.brivabex.app.user.ui.fragment.home.kecheng.ActivityKeChengDetail
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityBaoBaoSelect
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityQuanYi
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityQuanYiCardDetail
import com.brivabex.app.user.ui.fragment.home.quanyi.ActivityQuanYiOrder
import com.brivabex.app.user.ui.fragment.home.quanyi.FragmentQuanYi
import com.brivabex.app.user.ui.fragment.home.taocan.ActivityTaoCan
import com.brivabex.app.user.ui.fragment.home.taocan.ActivityTaoCanDetail
import com.brivabex.app.user.ui.fragment.home.taocan.ActivityTaoCanOrder
import com.brivabex.app.user.ui.fragment.my.shangpin.ActivityShangPinDetail
import com.brivabex.app.user.ui.fragment.order.FragmentTabOrder
import com.brivabex.app.user.ui.pop.LoadingDialog
import com.brivabex.app.user.ui.MainActivity
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Issue 9: packages, rights cards, orders and payment (J21-J27), bought through the app's own screens. */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The token saved at login is sent first; callers pass only their own fields.
     */
    private fun post(path: String, vararg fields: Pair<String, String>) =
        TestServer.post(path, "api_token" to SPStaticUtils.getString("TOKEN"), *fields)

    /** The demo user's orders on the server, newest first. */
    private fun orders(): List<JsonObject> = post("api/userOrderList", "status" to "", "page" to "1", "limit" to "10")
        .getAsJsonObject("data").getAsJsonArray("data").map { it.asJsonObject }

    /**
     * Read as text; every test starts from a balance of 1200.00.
     */
    private fun balance() = post("api/userInfo").getAsJsonObject("data").get("balance").asString

    /**
     * Gson returns numbers and strings alike as text, so comparisons use strings such as "680.00".
     */
    private fun JsonObject.str(name: String) = get(name).asString

    /** The showing dialog that holds a view with [id], waited for. */
    private fun dialogWith(id: Int): View {
        // Several popups can show at once; the last one that holds id is the newest, and that is
        // the one returned.
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(id) != null } }
        return ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }.window!!.decorView
    }

    private fun click(root: View, id: Int) {
        root.findViewById<View>(id).performClick()
        idleUntil { true }
    }

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()
    private fun text(activity: Activity, id: Int) = text(activity.window.decorView, id)

    /** Clicks the shown row whose text starts with [prefix] (shop rows end with their distance). */
    private fun clickStarting(root: View, prefix: String) {
        // A depth-first search that skips hidden subtrees and returns the first visible TextView
        // whose text starts with prefix.
        fun find(v: View): View? = when {
            v.visibility != View.VISIBLE -> null
            v is TextView && v.text.startsWith(prefix) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        idleUntil { find(root) != null }
        var view = find(root)!!
        // The text view often has no listener while the row holding it does, so the search climbs
        // to the nearest ancestor that takes clicks.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        idleUntil { true }
    }

    /** The Intent of the activity the app started last (waited for when [expected]), without starting it. */
    private fun nextIntent(expected: Boolean = true): Intent? {
        // peekNextStartedActivity leaves the Intent queued during the wait, and
        // nextStartedActivity then removes it, so each call uses up one start. With expected false
        // the wait ends at once, and null means nothing was started.
        idleUntil { !expected || shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }


    private fun waitText(root: View, text: String) = try {
        waitForText(root, text)
    } catch (e: AssertionError) {
        // The failure is rethrown with the shown texts and the latest toast, so a failed wait says
        // what the screen held.
        throw AssertionError("\"$text\" not in ${shownTexts(root)}; toast ${latestToast()}")
    }

    private fun waitText(activity: Activity, text: String) = waitText(activity.window.decorView, text)

    /** Starts an activity the app asked for by an implicit Intent, resolved through the manifest as Android would. */
    private fun startedByLink(): Activity {
        val intent = nextIntent()!!
        // The Intent names no class, so the package manager picks the activity the manifest
        // declares for it, and that class is built with the same Intent.
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
    }

    /** Taps the check icon in the pay-way row labelled [label] ("余额支付", "微信支付", "支付宝支付"). */
    private fun choosePayWay(pop: View, label: String) {
        waitText(pop, label)
        // The label's parent is the pay-way row, and its single ImageView is the check icon that
        // takes the tap.
        val row = viewWithText(pop, label)!!.parent as ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }.single { it is android.widget.ImageView }.performClick()
        idleUntil { true }
    }

    private fun submitAndChoose(order: Activity, label: String) {
        clickText(order, "提交订单")
        // ivChoose1 exists only in the pay-type popup, so its dialog is the one waited for.
        val pop = dialogWith(R.id.ivChoose1)
        choosePayWay(pop, label)
        clickText(pop, "确认支付")
    }

    private fun enterPayPassword(password: String) {
        val pop = dialogWith(R.id.etPwd)
        pop.findViewById<EditText>(R.id.etPwd).setText(password)
        click(pop, R.id.tvConfirm)
    }

    /** Clicks the view [id] in the row that shows [rowText]. */
    private fun clickInRow(root: View, rowText: String, id: Int) {
        waitText(root, rowText)
        var row = viewWithText(root, rowText)!!
        // Climbs from the text's view to the first ancestor that holds id, which is its row.
        while (row.findViewById<View>(id) == null) row = row.parent as View
        click(row, id)
    }

    /** Picks a baby in the picker that the order screen opens; returns the picker. */
    private fun chooseBaby(order: Activity, name: String): Activity {
        clickText(order, "选择宝宝 >")
        val select = startedActivity() as ActivityBaoBaoSelect
        clickInRow(select.window.decorView, name, R.id.ivSelect)
        return select
    }

    /**
     * The fragments under the main screen's single top fragment; tests use them to see whether the
     * order tab is the one shown.
     */
    private fun homeTabs(main: MainActivity) = main.supportFragmentManager.fragments.single().childFragmentManager.fragments

    /** Starts the activity the app asked for last through a controller, which can recreate it as a rotation would. */
    private inline fun <reified T : Activity> startedController(): org.robolectric.android.controller.ActivityController<T> {
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // The activity is built from the Intent the app queued, so it gets the same extras, and
        // the controller can later recreate it.
        return Robolectric.buildActivity(T::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /**
     * A picture host that answers late: it keeps each answer back (sending a byte now and then, as a slow network
     * would) until [release], then sends the rest of a picture of the stand-in server.
     */
    private class SlowPictureHost {
        /**
         * Counted down once by release(); until then every answer is held back.
         */
        private val latch = CountDownLatch(1)
        /**
         * Both flags are written on the host's thread and read on the test thread, so they are
         * volatile.
         */
        @Volatile var asked = false
        @Volatile var answered = false
        /**
         * The picture bytes are fetched from TestServer once, when the host is made, so every
         * answer sends the same image.
         */
        private val picture = OkHttpClient().newCall(Request.Builder().url(TestServer.server.baseUrl() + "img/card_park.png").build())
            .execute().body!!.bytes()
        /**
         * Port 0 on the loopback address lets the system pick a free port, which url reads back.
         */
        private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // One handler serves every path, so the path in url does not change the answer.
            createContext("/") { exchange ->
                asked = true
                try {
                    exchange.responseHeaders.set("Content-Type", "image/png")
                    // The full length is sent up front, so the client keeps reading until the
                    // remaining bytes arrive.
                    exchange.sendResponseHeaders(200, picture.size.toLong())
                    exchange.responseBody.use { out ->
                        var sent = 0
                        // Every 300 ms without a release, one more byte goes out. At most size − 1
                        // bytes are sent this way, so the picture is never complete before
                        // release.
                        while (!latch.await(300, TimeUnit.MILLISECONDS) && sent < picture.size - 1) {
                            out.write(picture[sent++].toInt()); out.flush()
                        }
                        // Waits up to 10 s more for release, then sends the rest; for a 1,000-byte
                        // picture with 5 bytes already sent, bytes 5 to 999 go here.
                        latch.await(10, TimeUnit.SECONDS)
                        out.write(picture, sent, picture.size - sent)
                    }
                } catch (e: Exception) {
                    // the app gave up on the picture
                }
                // Set after the answer ends, whether it completed or the client closed the
                // connection.
                answered = true
            }
            start()
        }
        /**
         * The path only shapes the URL; any path reaches the same handler.
         */
        val url get() = "http://127.0.0.1:${server.address.port}/img/card_haidian.png"
        fun release() = latch.countDown()
        fun stop() = server.stop(0)
    }

    @Test
    fun packageListShopSwitchAndDetailByGoodsType() {
        val main = launchApp(loggedIn = true)
        clickText(main, "套餐")
        val list = startedActivity() as ActivityTaoCan
        waitText(list, "平衡车入门套餐")
        assertTrue(shownTexts(list).containsAll(listOf("朝阳旗舰店", "卡丁车畅玩套餐", "899.00", "卡丁车10次卡+卡丁车启蒙课+儿童赛车头盔+满200减30券")))
        // Only the current shop's packages are listed, so the other shop's package is absent.
        assertFalse(shownTexts(list).contains("海淀体验套餐"))

        clickText(list, "卡丁车畅玩套餐")
        val detail = startedActivity() as ActivityTaoCanDetail
        waitText(detail, "卡丁车10次卡")
        // Scrolls to the fourth item so the coupon's scope text gets laid out.
        detail.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler).scrollToPosition(3)
        waitText(detail, "适用范围：全场通用")
        assertTrue(shownTexts(detail).containsAll(listOf("套餐详情", "卡丁车10次卡", "卡丁车启蒙课", "儿童赛车头盔", "满200减30券")))
        clickText(detail, "卡丁车10次卡")
        nextIntent()!!.let {
            assertEquals(ActivityQuanYiCardDetail::class.java.name, it.component!!.className)
            // The card detail is opened for the card's id, "1", passed as the "id" extra.
            assertEquals("1", it.getStringExtra("id"))
        }
        clickText(detail, "卡丁车启蒙课")
        assertEquals(ActivityKeChengDetail::class.java.name, nextIntent()!!.component!!.className)
        clickText(detail, "儿童赛车头盔")
        assertEquals(ActivityShangPinDetail::class.java.name, nextIntent()!!.component!!.className)
        clickText(detail, "满200减30券")
        // Tapping the coupon starts no activity.
        assertNull(nextIntent(expected = false))
        clickText(detail, "立即购买")
        nextIntent()!!.let {
            assertEquals(ActivityTaoCanOrder::class.java.name, it.component!!.className)
            assertEquals("1", it.getStringExtra("id"))
        }

        // switch shop: the list holds that shop's packages only
        clickText(list, "朝阳旗舰店")
        // Shop rows end with their distance, so the row is matched by its name as a prefix.
        clickStarting(dialogWith(R.id.recyclerView), "海淀学院路店")
        waitText(list, "海淀体验套餐")
        assertEquals("海淀学院路店", text(list, R.id.tv_title))
        assertFalse(shownTexts(list).contains("卡丁车畅玩套餐"))
    }

    @Test
    fun packageListShowsWhatItHoldsAfterAnOfflineRefresh() {
        val main = launchApp(loggedIn = true)
        clickText(main, "套餐")
        val list = startedActivity() as ActivityTaoCan
        waitText(list, "平衡车入门套餐")
        pullOfflineShowsWhatTheAdapterHolds(list.findViewById(R.id.recycler))
    }

    @Test
    fun buyPackageWithCouponPaidByBalance() {
        val main = launchApp(loggedIn = true)
        clickText(main, "套餐")
        val list = startedActivity()
        clickText(list, "购买")
        val order = startedActivity() as ActivityTaoCanOrder
        waitText(order, "¥899.00")
        assertEquals("卡丁车畅玩套餐", text(order, R.id.tvCombName))
        // two per person, and the demo user has bought one
        clickText(order, "＋")
        assertEquals("超出购买数量限制", latestToast())
        assertEquals("1", order.findViewById<EditText>(R.id.etInput).text.toString())
        assertEquals("满200减30券", shownTexts(order.findViewById(R.id.recycler)).first())

        clickText(order, "优惠券")
        val coupons = dialogWith(R.id.tvOk)
        assertEquals(listOf("满100减20券  ¥20", "套餐9折券  9折"),
            shownTexts(coupons.findViewById(R.id.recyclerView)))
        clickText(coupons, "套餐9折券  9折")
        clickText(coupons, "确定")
        // 899.00 at 9折 (90%) is 809.10, a discount of 89.90.
        waitText(order, "¥809.10")
        assertEquals("9折", text(order, R.id.tvCouponMoney))
        order.findViewById<EditText>(R.id.etBeiZhu).setText("周末来取")

        clickText(order, "提交订单")
        val payType = dialogWith(R.id.ivChoose1)
        assertEquals("¥809.10", text(payType, R.id.tvOrderMoney))
        assertEquals("¥1200.00", text(payType, R.id.tvBalance))
        choosePayWay(payType, "余额支付")
        clickText(payType, "确认支付")
        enterPayPassword("123456")
        val result = startedActivity() as ActivityPayResultBalance
        assertEquals("支付成功", latestToast())
        assertTrue(shownTexts(result).containsAll(listOf("购买成功", "恭喜您！购买成功", "继续购买", "查看订单")))
        // A successful payment closes the order screen behind the result page.
        assertTrue(order.isFinishing)

        val paid = orders().first()
        assertEquals(listOf("1", "809.10", "89.90", "2"),
            listOf(paid.str("status"), paid.str("need_pay"), paid.str("coupon_amount"), paid.str("user_coupon")))
        // 1200.00 − 809.10 = 390.90.
        assertEquals("390.90", balance())

        // "查看订单" closes the buying screens and shows the order tab
        clickText(result, "查看订单")
        assertTrue(result.isFinishing && list.isFinishing)
        // The order tab fragment must now be the one that is not hidden.
        assertFalse(homeTabs(main).single { it is FragmentTabOrder }.isHidden)
    }

    @Test
    fun packageQuantityLimitsPayWayAndBalanceRefusals() {
        val main = launchApp(loggedIn = true)
        clickText(main, "套餐")
        val list = startedActivity()
        clickInRow(list.window.decorView, "平衡车入门套餐", R.id.tvBuy)
        val order = startedActivity() as ActivityTaoCanOrder
        waitText(order, "¥499.00")
        val input = order.findViewById<EditText>(R.id.etInput)
        input.setText("0")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        // Zero, confirmed with Done, is raised to the minimum of 1.
        assertEquals("1", input.text.toString())
        // the quote for 1 is asked for; the next tap waits for its answer, as the loading popup makes a user wait
        idleUntil { LoadingDialog.loadingDialog?.isShow != true }
        clickText(order, "－")
        // "－" at 1 is ignored, so the quantity stays 1.
        assertEquals("1", input.text.toString())
        clickText(order, "＋")
        // Each "＋" asks for a new quote: 2 × 499.00 = 998.00 and 3 × 499.00 = 1497.00.
        waitText(order, "¥998.00")
        clickText(order, "＋")
        waitText(order, "¥1497.00")
        assertEquals("3", input.text.toString())

        clickText(order, "提交订单")
        val payType = dialogWith(R.id.ivChoose1)
        clickText(payType, "确认支付")
        // Confirming with no way chosen is refused with a toast.
        assertEquals("请先选择支付方式", latestToast())
        choosePayWay(payType, "余额支付")
        clickText(payType, "确认支付")
        enterPayPassword("")
        assertEquals("请输入密码", latestToast())
        enterPayPassword("654321")
        var result = startedActivity()
        // A wrong password opens the failure page with options to go back or pay again.
        assertEquals("支付密码错误", latestToast())
        assertTrue(shownTexts(result).containsAll(listOf("支付失败", "请在「订单」中查看并尽快支付", "返回", "继续支付")))
        clickText(result, "返回")
        assertTrue(result.isFinishing)
        // Going back closes only the result page; the order screen stays open for a second try.
        assertFalse(order.isFinishing)

        // paying again pays the same order: 1497.00 is more than the shop's balance of 1000.00
        submitAndChoose(order, "余额支付")
        enterPayPassword("123456")
        result = startedActivity()
        assertEquals("该门店余额不足，请选择其他支付方式", latestToast())
        assertEquals("支付失败", text(result, R.id.tv1))
        val unpaid = orders().single { it.str("status") == "0" }
        assertEquals(listOf("1497.00", "3"), listOf(unpaid.str("need_pay"),
            unpaid.getAsJsonArray("order_goods")[0].asJsonObject.str("goods_num")))
        // Paying again reused the unpaid order, so there are still 2 orders, and the unpaid one
        // keeps 1497.00 for 3 items.
        assertEquals(2, orders().size)
        assertEquals("1200.00", balance())

        clickText(result, "继续支付")
        assertTrue(order.isFinishing && list.isFinishing)
        assertFalse(homeTabs(main).single { it is FragmentTabOrder }.isHidden)
    }

    @Test
    fun packageQuantityWhoseQuoteFailsEndsTheLoading() {
        val main = launchApp(loggedIn = true)
        clickText(main, "套餐")
        val list = startedActivity()
        clickInRow(list.window.decorView, "平衡车入门套餐", R.id.tvBuy)
        val order = startedActivity() as ActivityTaoCanOrder
        waitText(order, "¥499.00")
        // the server can't be reached when the quote for 2 is asked for
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("app.server", "http://127.0.0.1:$closedPort/")
        try {
            clickText(order, "＋")
            idleUntil { latestToast() == "服务器异常" }
            idleUntil { LoadingDialog.loadingDialog?.isShow != true }
        } finally {
            // Restored in finally so that later steps and tests reach TestServer again, even when
            // a wait fails.
            System.setProperty("app.server", TestServer.server.baseUrl())
        }
    }

    private fun cardPage(quanYi: ActivityQuanYi, type: String): View {
        // Waits until all three card-type fragments exist, so the lookup below cannot run before
        // its page is made.
        idleUntil { quanYi.supportFragmentManager.fragments.size == 3 }
        return quanYi.supportFragmentManager.fragments
            .single { it.requireArguments().getString("ARG_TYPE") == type }.requireView()
    }

    /** The order screen of a card of template [type], opened from the home screen through its detail. */
    private fun cardOrder(type: String, card: String, detailTitle: String, price: String): Activity {
        clickText(launchApp(loggedIn = true), "权益卡")
        // Opens the card's detail from the page of card type [type] on the rights-card screen.
        clickText(cardPage(startedActivity() as ActivityQuanYi, type), card)
        val detail = startedActivity()
        waitText(detail, detailTitle)
        clickText(detail, "立即购买")
        val order = startedActivity()
        waitText(order, price)
        return order
    }

    @Test
    fun rightsCardListByTypeShopAndBusiness() {
        val main = launchApp(loggedIn = true)
        clickText(main, "权益卡")
        val quanYi = startedActivity() as ActivityQuanYi
        val times = cardPage(quanYi, "1")
        waitText(times, "卡丁车10次卡")
        assertTrue(shownTexts(times).containsAll(listOf("当前门店：朝阳旗舰店", "680.00", "5圈/次", "/10次", "购买后90天有效")))
        val term = cardPage(quanYi, "2")
        waitText(term, "卡丁车年卡")
        assertTrue(shownTexts(term).contains("平衡车月卡"))
        val stored = cardPage(quanYi, "3")
        waitText(stored, "乐园储值卡")
        assertTrue(shownTexts(stored).contains("600"))
        // Stored-value cards have no business filter, so that selector is hidden.
        assertEquals(View.GONE, stored.findViewById<View>(R.id.tvType).visibility)

        // business filter on the term cards
        click(term, R.id.tvType)
        val business = dialogWith(R.id.tvOk)
        clickText(business, "卡丁车")
        clickText(business, "确定")
        // After filtering, only kart cards remain and the month card of the other business is
        // gone.
        idleUntil { shownTexts(term).let { !it.contains("平衡车月卡") && it.contains("卡丁车年卡") } }
        assertEquals("卡丁车", text(term, R.id.tvType))

        // another shop's cards
        click(times, R.id.tvShop)
        clickStarting(dialogWith(R.id.recyclerView), "海淀学院路店")
        waitText(times, "卡丁车5次卡")
        assertEquals("当前门店：海淀学院路店", text(times, R.id.tvShop))
        assertFalse(shownTexts(times).contains("卡丁车10次卡"))
    }

    @Test
    fun rightsCardListShowsWhatItHoldsAfterAnOfflineRefresh() {
        val main = launchApp(loggedIn = true)
        clickText(main, "权益卡")
        val times = cardPage(startedActivity() as ActivityQuanYi, "1")
        waitText(times, "卡丁车10次卡")
        pullOfflineShowsWhatTheAdapterHolds(times.findViewById(R.id.recycler))
    }

    @Test
    fun rightsCardBusinessFilterOutlivesATurnOfThePhone() {
        val main = launchApp(loggedIn = true)
        clickText(main, "权益卡")
        val controller = startedController<ActivityQuanYi>()
        var term = cardPage(controller.get(), "2")
        waitText(term, "平衡车月卡")
        click(term, R.id.tvType)
        clickText(dialogWith(R.id.tvOk), "卡丁车")
        clickText(dialogWith(R.id.tvOk), "确定")
        idleUntil { !shownTexts(term).contains("平衡车月卡") }
        // the phone is turned; the filter popup, opened again, shows 卡丁车 chosen, and OK keeps it
        controller.recreate()
        term = cardPage(controller.get(), "2")
        waitText(term, "卡丁车年卡")
        click(term, R.id.tvType)
        clickText(dialogWith(R.id.tvOk), "确定")
        idleUntil { text(term, R.id.tvType) == "卡丁车" }
        waitText(term, "卡丁车年卡")
        assertFalse(shownTexts(term).contains("平衡车月卡"))
    }

    @Test
    fun rightsCardRowKeepsItsOwnPictureWhenAnEarlierOneArrivesLate() {
        val main = launchApp(loggedIn = true)
        clickText(main, "权益卡")
        val times = cardPage(startedActivity() as ActivityQuanYi, "1")
        waitText(times, "卡丁车10次卡")
        val list = times.findViewById<RecyclerView>(R.id.recycler)
        fun cover() = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cover)
        // The cover's background becomes a BitmapDrawable once its picture has loaded.
        idleUntil { list.findViewHolderForAdapterPosition(0) != null && cover().background is BitmapDrawable }
        // the Haidian shop's card has its picture on a host that answers late
        val host = SlowPictureHost()
        try {
            // Points card 5's picture at the slow host by editing the row TestServer serves.
            TestServer.row("cards", "5")["img"] = host.url
            click(times, R.id.tvShop)
            clickStarting(dialogWith(R.id.recyclerView), "海淀学院路店")
            waitText(times, "卡丁车5次卡")
            // The slow host has been asked, so that picture is still on its way when the shop is
            // switched back.
            idleUntil { host.asked }
            // back to the first shop before that picture came: the row shows 卡丁车10次卡 and its picture
            click(times, R.id.tvShop)
            clickStarting(dialogWith(R.id.recyclerView), "朝阳旗舰店")
            waitText(times, "卡丁车10次卡")
            idleUntil { list.findViewHolderForAdapterPosition(0) != null && cover().background is BitmapDrawable }
            // The bitmap shown now is kept so it can be compared by identity later.
            val shown = (cover().background as BitmapDrawable).bitmap
            host.release()
            idleUntil { host.answered }
            // Keeps idling for 1.5 s after the late answer, so any delayed binding of it would
            // have reached the row.
            val end = System.currentTimeMillis() + 1500
            while (System.currentTimeMillis() < end) idleUntil { true }
            // The bitmap is the same object, so the late picture was not put on a row that now
            // shows another card.
            assertSame(shown, (cover().background as BitmapDrawable).bitmap)
        } finally {
            host.release()
            // Releasing before stopping lets the handler finish; stop(0) then closes the host at
            // once.
            host.stop()
        }
    }

    @Test
    fun rightsCardDetailWithShopAndBuyLimit() {
        val main = launchApp(loggedIn = true)
        clickText(main, "权益卡")
        val quanYi = startedActivity() as ActivityQuanYi
        val times = cardPage(quanYi, "1")
        clickText(times, "卡丁车10次卡")
        val detail = startedActivity() as ActivityQuanYiCardDetail
        waitText(detail, "次数卡详情")
        // without a fix the shop's distance is measured from the fallback point (Beijing centre)
        assertTrue(shownTexts(detail).containsAll(listOf("卡丁车10次卡", "¥680.00", "不限购", "/10次", "购买后90天内有效",
            "朝阳旗舰店", "距离4.48", "北京市朝阳区建国路88号", "2次", "80%")))
        clickText(detail, "立即购买")
        nextIntent()!!.let {
            assertEquals(ActivityQuanYiOrder::class.java.name, it.component!!.className)
            assertEquals("1", it.getStringExtra("id"))
        }

        // the year card allows one per person; an unpaid order already holds it
        post("api/createOrder", "card_id" to "4", "user_coupon" to "", "num" to "1", "activity_id" to "",
            "remarks" to "", "baby_id" to "1")
        clickText(cardPage(quanYi, "2"), "卡丁车年卡")
        val year = startedActivity()
        waitText(year, "期限卡详情")
        assertTrue(shownTexts(year).containsAll(listOf("每人限购：1", "/期限内每日可玩2次")))
        clickText(year, "立即购买")
        assertEquals("超出购买数量限制", latestToast())
        // The refusal starts no order screen.
        assertNull(nextIntent(expected = false))
    }

    @Test
    fun buyRightsCardForAChosenBaby() {
        val order = cardOrder("1", "卡丁车10次卡", "次数卡详情", "¥680.00")
        assertEquals("卡丁车10次卡", text(order, R.id.tvCardName))
        order.findViewById<EditText>(R.id.etBeiZhu).setText("给乐乐")

        // this card needs a baby
        submitAndChoose(order, "余额支付")
        // With no baby chosen, the submit is refused with a toast and no unpaid order is stored.
        idleUntil { latestToast() == "请选择宝宝" }
        assertTrue(orders().none { it.str("status") == "0" })

        // Picking a baby closes the picker and fills the order screen with that baby.
        assertTrue(chooseBaby(order, "乐乐").isFinishing)
        waitText(order, "关系：妈妈")
        assertTrue(shownTexts(order).containsAll(listOf("乐乐", "5岁")))
        assertFalse(shownTexts(order).contains("选择宝宝 >"))

        submitAndChoose(order, "余额支付")
        enterPayPassword("123456")
        val result = startedActivity()
        assertEquals("恭喜您！购买成功", text(result, R.id.tv1))
        val paid = orders().first()
        assertEquals(listOf("1", "1", "给乐乐", "680.00"),
            listOf(paid.str("status"), paid.str("baby_id"), paid.str("remarks"), paid.str("need_pay")))
        val card = post("api/userCardList", "type" to "", "keywords" to "", "page" to "1", "limit" to "10")
            .getAsJsonObject("data").getAsJsonArray("data").first().asJsonObject
        // The card the user now holds is card 1, bound to baby 1.
        assertEquals(listOf("1", "1"), listOf(card.str("card_id"), card.str("baby_id")))
        // 1200.00 − 680.00 = 520.00.
        assertEquals("520.00", balance())
    }

    @Test
    fun babyPickerShowsWhatItHoldsAfterAnOfflineRefresh() {
        val order = cardOrder("1", "卡丁车10次卡", "次数卡详情", "¥680.00")
        clickText(order, "选择宝宝 >")
        val select = startedActivity() as ActivityBaoBaoSelect
        waitText(select, "乐乐")
        pullOfflineShowsWhatTheAdapterHolds(select.findViewById(R.id.recycler))
    }

    @Test
    fun activityBuyCarriesTheActivityIntoTheOrders() {
        val main = launchApp(loggedIn = true)
        clickText(main, "套餐限时特惠")
        val activity = startedActivity() as ActivityHuoDongDetail
        waitText(activity, "套餐限时特惠")
        // A line starting with 距离 shows that the activity's times have loaded.
        idleUntil { shownTexts(activity).any { it.startsWith("距离") } }
        clickText(activity, "立即参与")
        val detail = startedActivity() as ActivityTaoCanDetail
        waitText(detail, "卡丁车10次卡")

        // the package, and the card inside it, bought from the activity
        clickText(detail, "立即购买")
        val packageOrder = startedActivity()
        waitText(packageOrder, "¥899.00")
        submitAndChoose(packageOrder, "余额支付")
        enterPayPassword("123456")
        assertEquals("恭喜您！购买成功", text(startedActivity(), R.id.tv1))
        clickText(detail, "卡丁车10次卡")
        val card = startedActivity()
        waitText(card, "次数卡详情")
        clickText(card, "立即购买")
        val cardOrder = startedActivity()
        waitText(cardOrder, "¥680.00")
        chooseBaby(cardOrder, "朵朵")
        submitAndChoose(cardOrder, "余额支付")
        // The card order is stored once it is submitted, even though no password is entered, so
        // two new orders join the one already there.
        idleUntil { orders().size == 3 }

        // Both orders made from the activity carry activity_id "2".
        assertEquals(listOf("2", "2"), orders().take(2).map { it.str("activity_id") })
    }

    @Test
    fun alipayAnswersThroughThePayResultLinkUnpaid() {
        val main = launchApp(loggedIn = true)
        clickText(main, "套餐")
        clickText(startedActivity(), "购买")
        val order = startedActivity()
        waitText(order, "¥899.00")
        submitAndChoose(order, "支付宝支付")
        val result = startedByLink() as ActivityPayResultAli
        assertEquals("brivabexpay://payresult?errCode=1003", result.intent.dataString)
        assertTrue(shownTexts(result).containsAll(listOf("支付失败", "请在「订单」中查看并尽快支付", "返回", "继续支付")))
        // Error code 1003 in the link leads to this toast and the failure texts.
        assertEquals("支付客户端未安装", latestToast())
        assertFalse(order.isFinishing)
        val unpaid = orders().first()
        // pay_way "2" is Alipay, and the order stays unpaid.
        assertEquals(listOf("0", "2", "支付宝支付"), listOf(unpaid.str("status"), unpaid.str("pay_way"), unpaid.str("pay_way_text")))

        clickText(result, "继续支付")
        assertTrue(result.isFinishing && order.isFinishing)
        assertFalse(homeTabs(main).single { it is FragmentTabOrder }.isHidden)
    }

    @Test
    fun weChatPayIsCheckedWithTheServer() {
        val order = cardOrder("3", "乐园储值卡", "储值卡详情", "¥500.00")
        // The stored-value card's order screen lists the coupon that can be used on it.
        assertTrue(shownTexts(order.findViewById(R.id.recycler)).containsAll(listOf("满200减30券", "满200元可用")))
        submitAndChoose(order, "微信支付")
        // pay_way "3" shows the order was sent for WeChat, and no activity starts while the app
        // waits for the answer.
        idleUntil { orders().firstOrNull()?.str("pay_way") == "3" }
        assertNull(nextIntent(expected = false))

        // WeChat answers; the order screen asks the server, which has no payment
        assertTrue(weChatPayAnswer().isFinishing)
        // After the answer, the order screen asks the server, finds the order unpaid and opens a
        // failure page, staying open itself.
        var result = startedActivity()
        assertEquals("支付失败", text(result, R.id.tv1))
        assertFalse(order.isFinishing)

        // the payment arrives at the server (test only), and the China UMS mini program answers
        setPaid(orders().first().str("id"))
        // With the order marked paid first, the mini program's answer leads to the success page
        // and closes the order screen.
        weChatPayAnswer(miniProgram = true)
        result = startedActivity()
        assertEquals("恭喜您！购买成功", text(result, R.id.tv1))
        assertTrue(order.isFinishing)
    }

    /** Marks an order paid in the stand-in server's store, as a payment notice would (test only). */
    private fun setPaid(orderId: String) {
        // Edits the row map TestServer holds in place, so the next status query returns "1".
        TestServer.row("orders", orderId)["status"] = "1"
    }
}
