/*
 * Drives the order tab through Robolectric. Each test logs in with start(), makes or finds orders
 * through TestServer's HTTP API, reaches a list by walking the fragment tree (main activity →
 * FragmentTabOrder → category page by ARG_TYPE → status page by ARG_STATUS), then taps rows,
 * buttons and dialogs. After each step the order's status and the user's balance are read back
 * from the server, so the assertions check both the screen and the stored state. Payment steps
 * chain popups, and each popup is found with dialogAfter given the one shown before it. Offline
 * cases switch the network off only for a single pull.
 */
package com.brivabex.app.user

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.ui.MainActivity
import com.brivabex.app.user.ui.activity.ActivityPayResultBalance
import com.brivabex.app.user.ui.fragment.order.ActivityOrderDetailBuy
import com.brivabex.app.user.ui.fragment.order.FragmentTabOrder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 10: the order tab (J28-J31). */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {

    /**
     * Every server call below sends the token that the logged-in launch saved under "TOKEN", so
     * these helpers work only after start() has run.
     */
    private fun token() = SPStaticUtils.getString("TOKEN")

    /** An unpaid package order made as the app's buying screen makes it; returns its id. */
    private fun unpaidOrder(): String =
        TestServer.post("api/subCombOrder", "api_token" to token(), "combination_id" to "2", "user_coupon" to "",
            "num" to "1", "activity_id" to "").getAsJsonObject("data").get("order_id").asString

    /**
     * Returns one order's data object. Tests read "status" from it ("0" unpaid, "1" paid, "-1"
     * closed, as the assertions below expect), along with "pay_way" and "order_no".
     */
    private fun order(id: String) =
        TestServer.post("api/userOrderInfo", "api_token" to token(), "order_id" to id).getAsJsonObject("data")

    /**
     * The balance comes back as a two-decimal string, so tests compare it as text such as "701.00"
     * rather than as a number.
     */
    private fun balance() = TestServer.post("api/userInfo", "api_token" to token())
        .getAsJsonObject("data").get("balance").asString

    /** The list page of the order tab's category [type] ("1" buy, "2" verification, "3" course) and [status]. */
    private fun list(main: MainActivity, type: String, status: String): View =
        allFragment(main, type).childFragmentManager.fragments.single { it.arguments?.getString("ARG_STATUS") == status }.requireView()

    /**
     * Each single call throws unless exactly one fragment matches, so the helper fails at once if
     * a category page has not been created yet.
     */
    private fun allFragment(main: MainActivity, type: String) = main.supportFragmentManager.fragments.single()
        .childFragmentManager.fragments.single { it is FragmentTabOrder }
        .childFragmentManager.fragments.single { it.arguments?.getString("ARG_TYPE") == type }

    /** The order tab's page of category [type], with its status tabs. */
    private fun all(main: MainActivity, type: String) = allFragment(main, type).requireView()

    /**
     * The pull-to-refresh container of a list page; its state shows whether a refresh is still
     * running.
     */
    private fun refresh(list: View) = list.findViewById<SmartRefreshLayout>(R.id.refreshLayout)

    /**
     * Adds [count] copies of row [id] of the stand-in server's [table] to its store, each made newer than the
     * seed's rows and changed by [change], as the server's staff would (test only).
     */
    private fun copies(table: String, id: String, count: Int, change: (MutableMap<String, Any?>) -> Unit = {}) {
        // The original row is read once; each copy below is built from it.
        val row = TestServer.row(table, id)
        repeat(count) {
            // LinkedHashMap(row) gives every copy its own map, so removing keys and running change
            // never touch the row TestServer holds. Dropping id, created_at and updated_at keeps
            // each copy from carrying the original's key and times, and change runs afterwards, so
            // it can set any other field.
            TestServer.insert(table, LinkedHashMap(row).apply { keys.removeAll(listOf("id", "created_at", "updated_at")); change(this) })
        }
    }

    /** Pulls [list] to refresh while offline: the refresh empties the list, and the offline message shows. */
    private fun refreshOffline(list: View) {
        // SmartRefreshLayout starts autoRefresh only from the idle None state, so a refresh still
        // running from the first load must end first.
        idleUntil { refresh(list).state == RefreshState.None }
        // The toast is cleared so the one waited for below comes from this pull and not from an
        // earlier step.
        ShadowToast.reset()
        setOnline(false)
        refresh(list).autoRefresh()
        idleUntil { latestToast() == "网络异常" }
        // The network is back on before returning, so the caller's next refresh or tap reaches the
        // server.
        setOnline(true)
    }

    /** The app started logged in, with its privacy notice agreed to as a user would. */
    private fun start(): MainActivity {
        val main = launchApp(loggedIn = true)
        // The privacy dialog opens at launch and must be agreed to before the main screen is
        // tapped.
        clickText(latestDialog().window!!.decorView, "同意")
        return main
    }

    /** Waits for a dialog shown after [previous]. */
    private fun dialogAfter(previous: Dialog?): Dialog {
        // The identity check against previous skips a dialog already handled, even one still
        // showing; with null as previous, any showing dialog matches.
        idleUntil { ShadowDialog.getLatestDialog().let { it !== previous && it?.isShowing == true } }
        return ShadowDialog.getLatestDialog()
    }

    private fun click(dialog: Dialog, id: Int) {
        dialog.window!!.decorView.findViewById<View>(id).performClick()
        // idleUntil with a condition that is already true lets the work queued by the click run
        // before the caller reads the screen.
        idleUntil { true }
    }

    /** Chooses balance in PopPayType, then enters [password] in PopBalancePay and confirms. */
    private fun payByBalance(types: Dialog, password: String) {
        // ivChoose1 is the balance row. tvPay then opens the password popup, which is found as the
        // dialog shown after types.
        click(types, R.id.ivChoose1)
        click(types, R.id.tvPay)
        val pwd = dialogAfter(types)
        pwd.window!!.decorView.findViewById<EditText>(R.id.etPwd).setText(password)
        click(pwd, R.id.tvConfirm)
    }

    /**
     * Chooses WeChat in PopPayType and pays; once the order is sent to WeChat, China UMS's mini program answers,
     * and the screen that paid opens the result of asking the server, which has no payment: returns that page.
     */
    private fun payByWeChatUnpaid(types: Dialog, id: String): Activity {
        // ivChoose2 picks WeChat. The server's pay_way turning "3" shows the order was sent for
        // that way before the answer is simulated.
        click(types, R.id.ivChoose2)
        click(types, R.id.tvPay)
        idleUntil { order(id).get("pay_way").asString == "3" }
        weChatPayAnswer(miniProgram = true)
        val result = startedActivity()
        waitForText(result, "支付失败")
        // The order is still unpaid on the server, so a later balance payment starts from status
        // "0".
        assertEquals("0", order(id).get("status").asString)
        return result
    }

    /**
     * 499.00 paid from a balance of 1200.00 leaves 701.00. The countdown must read between 29:50
     * and 30:00, which allows a few seconds after the order is made.
     */
    @Test
    fun j28_unpaidOrderListedWithCountdownAndPaidFromTheList() {
        val main = start()
        val id = unpaidOrder()
        val balance = balance()
        clickText(main, "订单")
        waitForText(main, "平衡车入门套餐")
        val texts = shownTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("待付款", "单价¥499.00", "x1", "实付款：499.00", "等待付款", "去支付")))
        assertTrue(texts.toString(), texts.any { it.matches(Regex("(29:5\\d|30:00)")) })
        // This dialog is taken before the tap so that dialogAfter returns the pay-type popup and
        // not this notice.
        val notice = ShadowDialog.getLatestDialog()
        clickText(main, "去支付")
        val types = dialogAfter(notice)
        assertTrue(shownTexts(types.window!!.decorView).containsAll(listOf("¥499.00", "¥$balance")))
        payByWeChatUnpaid(types, id).finish()
        clickText(main, "去支付")
        // Passing types as previous makes dialogAfter return the new pay-type popup opened by this
        // second tap.
        payByBalance(dialogAfter(types), "123456")
        val result = startedActivity()
        assertTrue(result is ActivityPayResultBalance)
        assertEquals("支付成功", latestToast())
        assertEquals("1", order(id).get("status").asString)
        waitForText(result, "恭喜您！购买成功")
        // 1200.00 − 499.00 = 701.00.
        assertEquals("701.00", balance())
        result.finish()
        // Status page "2" of category "1" is the paid list, where the order must now appear.
        clickText(all(main, "1"), "已付款")
        waitForText(list(main, "1", "2"), "平衡车入门套餐")
    }

    @Test
    fun j28_payFromTheListWithTooLittleBalanceAtTheShopFailsAndLeavesTheOrderUnpaid() {
        val main = start()
        // An order for card 5 is made directly on the server. Its shop's balance can't cover it,
        // so paying by balance fails.
        val id = TestServer.post("api/createOrder", "api_token" to token(), "card_id" to "5", "user_coupon" to "", "num" to "1",
            "activity_id" to "", "remarks" to "", "baby_id" to "1").getAsJsonObject("data").get("order_id").asString
        clickText(main, "订单")
        waitForText(main, "卡丁车5次卡")
        val notice = ShadowDialog.getLatestDialog()
        clickText(list(main, "1", "1"), "去支付")
        payByBalance(dialogAfter(notice), "123456")
        val failed = startedActivity()
        assertEquals("该门店余额不足，请选择其他支付方式", latestToast())
        waitForText(failed, "请在「订单」中查看并尽快支付")
        assertEquals("0", order(id).get("status").asString)
        // The user's balance stays at 1200.00 because nothing was taken.
        assertEquals("1200.00", balance())
    }

    /** The unpaid list of the order tab, once it shows its first page. */
    private fun unpaidList(main: MainActivity): View {
        clickText(main, "订单")
        // Status "1" of category "1" is the unpaid page.
        val unpaid = list(main, "1", "1")
        waitForText(unpaid, "平衡车入门套餐")
        return unpaid
    }

    @Test
    fun j28_pullToRefreshOfflineShowsNoStaleOrders() {
        val main = start()
        unpaidOrder()
        val unpaid = unpaidList(main)
        refreshOffline(unpaid)
        // the row still drawn until the list lays out again (its countdown does so each second) is tapped:
        // the list holds no order now, so nothing happens
        viewWithText(unpaid, "去支付")?.performClick()
        // Waits for the layout pass that redraws the emptied list without the stale row.
        idleUntil { !shownTexts(unpaid).contains("平衡车入门套餐") }
        idleUntil { refresh(unpaid).state == RefreshState.None }
        // A new pull while online fills the list with the order again.
        refresh(unpaid).autoRefresh()
        waitForText(unpaid, "平衡车入门套餐")
    }

    @Test
    fun j28_pullToRefreshSpinsUntilTheListAnswers() {
        val main = start()
        unpaidOrder()
        val unpaid = unpaidList(main)
        refreshSpinsUntilTheAnswer(unpaid.findViewById(R.id.recycler))
        waitForText(unpaid, "平衡车入门套餐")
    }

    @Test
    fun j28_loadMoreAfterAFailedOneShowsTheNextPage() {
        val main = start()
        // Eleven unpaid orders are made; loadMoreAfterAnOfflineOne is given 11, the number of rows
        // the list must end with.
        repeat(11) { unpaidOrder() }
        val unpaid = unpaidList(main)
        loadMoreAfterAnOfflineOne(unpaid.findViewById(R.id.recycler), 11)
    }

    @Test
    fun j29_detailOfAnUnpaidOrderCancelledWithAReasonThenDeleted() {
        val main = start()
        val id = unpaidOrder()
        // The order number is read from the server so the detail screen can be matched to this
        // order.
        val no = order(id).get("order_no").asString
        clickText(main, "订单")
        clickText(list(main, "1", "1"), "平衡车入门套餐")
        val detail = startedActivity()
        assertTrue(detail is ActivityOrderDetailBuy)
        waitForText(detail, no)
        assertTrue(shownTexts(detail).toString(), shownTexts(detail).containsAll(listOf("订单详情", "待付款", "需付款", "¥499.00", "-¥0.00", "剩余支付时间", "取消订单", "去支付")))
        clickText(detail, "取消订单")
        val cancel = startedActivity()
        clickText(cancel, "确认取消")
        // Confirming without a reason is refused with a toast, and the cancel screen stays open.
        assertEquals("请选择取消原因", latestToast())
        clickText(cancel, "价格不合适")
        clickText(cancel, "确认取消")
        assertTrue(cancel.isFinishing)
        waitForText(detail, "关闭时间")
        assertEquals("订单已取消", latestToast())
        assertTrue(shownTexts(detail).containsAll(listOf("已关闭", "价格不合适", "删除订单")))
        assertTrue(shownTexts(detail).none { it == "取消订单" || it == "去支付" })
        // Cancelling stores status "-1" and the chosen reason on the server.
        assertEquals("-1", order(id).get("status").asString)
        assertEquals("价格不合适", order(id).get("cancel_reason").asString)
        clickText(detail, "删除订单")
        // With null as previous, the dialog showing now is taken, which here is the delete
        // confirmation.
        clickText(dialogAfter(null).window!!.decorView, "删除")
        idleUntil { detail.isFinishing }
        assertEquals("订单已删除", latestToast())
        // Once the order is deleted, the lookup answers with an error message instead of data.
        assertEquals("订单不存在", TestServer.post("api/userOrderInfo", "api_token" to token(), "order_id" to id).get("msg").asString)
    }

    @Test
    fun j29_payFromDetailRefusesAnEmptyOrWrongPasswordAndThenPays() {
        val main = start()
        val id = unpaidOrder()
        clickText(main, "订单")
        clickText(list(main, "1", "1"), "平衡车入门套餐")
        val detail = startedActivity()
        waitForText(detail, "需付款")
        val notice = ShadowDialog.getLatestDialog()
        clickText(detail, "去支付")
        val types = dialogAfter(notice)
        // The popup shows the order's 499.00 next to the untouched balance of 1200.00.
        assertTrue(shownTexts(types.window!!.decorView).containsAll(listOf("¥499.00", "¥1200.00")))
        // Paying with no way chosen is refused with a toast, and the popup stays open for the next
        // step.
        click(types, R.id.tvPay)
        assertEquals("请先选择支付方式", latestToast())
        payByWeChatUnpaid(types, id).finish()
        clickText(detail, "去支付")
        // An empty password gives a toast and leaves the password popup open; the next lines type
        // into that same popup.
        payByBalance(dialogAfter(types), "")
        assertEquals("请输入密码", latestToast())
        // A wrong password opens the failure page and leaves the order unpaid.
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<EditText>(R.id.etPwd).setText("654321")
        click(ShadowDialog.getLatestDialog(), R.id.tvConfirm)
        val failed = startedActivity()
        assertEquals("支付密码错误", latestToast())
        waitForText(failed, "支付失败")
        assertEquals("0", order(id).get("status").asString)
        failed.finish()
        // The password popup is taken as previous so that the next pay-type popup is found as a
        // new dialog.
        val pwd = ShadowDialog.getLatestDialog()
        clickText(detail, "去支付")
        payByBalance(dialogAfter(pwd), "123456")
        startedActivity()
        // The payment time shows only once the detail has reloaded the order as paid.
        waitForText(detail, "付款时间")
        assertTrue(shownTexts(detail).containsAll(listOf("已付款", "总价", "(支付方式：余额支付）", "删除订单")))
        assertTrue(shownTexts(detail).none { it == "取消订单" || it == "去支付" })
        assertEquals("1", order(id).get("status").asString)
    }

    @Test
    fun j30_verificationOrdersByStatusWithQueueNumberDetailAndCopy() {
        val main = start()
        clickText(main, "订单")
        clickText(main, "核销订单")
        clickText(all(main, "2"), "已完成")
        // Status "1" of category "2" is the completed verification list; "2" is the closed one.
        val done = list(main, "2", "1")
        waitForText(done, "HX202401060002")
        assertTrue(shownTexts(done).containsAll(listOf("HX202401060001", "已完成", "卡丁车10次卡", "乐乐  5岁  男", "核销次数：1次", "排队号：A001")))
        clickText(done, "HX202401060002")
        val detail = startedActivity()
        waitForText(detail, "完成时间")
        assertTrue(shownTexts(detail).containsAll(listOf("已完成", "乐乐  5岁  男", "A001", "卡丁车10次卡", "核销次数：1次", "10")))
        clickText(detail, "复制")
        assertEquals("复制成功", latestToast())
        // Copying puts the order number on the system clipboard.
        assertEquals("HX202401060002", ClipboardUtils.getText().toString())
        clickText(all(main, "2"), "已关闭")
        clickText(list(main, "2", "2"), "HX202401060003")
        val closed = startedActivity()
        waitForText(closed, "关闭时间")
        assertTrue(shownTexts(closed).containsAll(listOf("已关闭", "朵朵  4岁  女", "门店临时闭馆，已退回次数")))
    }

    /** The completed verification orders, once they show their first page. */
    private fun doneList(main: MainActivity): View {
        clickText(main, "订单")
        clickText(main, "核销订单")
        clickText(all(main, "2"), "已完成")
        val done = list(main, "2", "1")
        waitForText(done, "HX202401060002")
        return done
    }

    @Test
    fun j30_pullToRefreshOfflineShowsNoStaleOrders() {
        val done = doneList(start())
        refreshOffline(done)
        idleUntil { !shownTexts(done).contains("HX202401060002") }
    }

    @Test
    fun j30_pullToRefreshSpinsUntilTheListAnswers() {
        val done = doneList(start())
        refreshSpinsUntilTheAnswer(done.findViewById(R.id.recycler))
        waitForText(done, "HX202401060002")
    }

    @Test
    fun j30_loadMoreAfterAFailedOneShowsTheNextPage() {
        val main = start()
        // Ten more copies of completed check order 2 are added; loadMoreAfterAnOfflineOne expects
        // 12 rows in all.
        copies("check_orders", "2", 10)
        val done = doneList(main)
        loadMoreAfterAnOfflineOne(done.findViewById(R.id.recycler), 12)
    }

    @Test
    fun j30_anOrderWithoutAQueueNumberShowsNoneAfterARefresh() {
        val main = start()
        val done = doneList(main)
        // Seeing A003 confirms the first page has fully loaded before a row is added.
        waitForText(done, "排队号：A003")
        // A new completed order with an empty line_no is added while the list is showing, so only
        // the refresh brings it in.
        copies("check_orders", "2", 1) { it["order_no"] = "HX202401060009"; it["line_no"] = "" }
        refresh(done).autoRefresh()
        waitForText(done, "HX202401060009")
        val recycler = done.findViewById<RecyclerView>(R.id.recycler)
        // Only the laid-out children are searched, so the new row must be on screen; single fails
        // if the number shows twice.
        val row = (0 until recycler.childCount).map { recycler.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvOrderNo).text.toString() == "HX202401060009" }
        // The queue-number view stays empty instead of showing a label with no number, while the
        // other rows keep theirs.
        assertEquals("", row.findViewById<TextView>(R.id.tvLineNo).text.toString())
        assertTrue(shownTexts(done).contains("排队号：A001"))
    }

    @Test
    fun j31_courseOrdersPaidAndRefundedWithDetail() {
        val main = start()
        clickText(main, "订单")
        clickText(main, "教务订单")
        // Category "3" holds course orders: status "1" is paid and "10" is refunded.
        val paid = list(main, "3", "1")
        waitForText(paid, "JW202401070001")
        assertTrue(shownTexts(paid).containsAll(listOf("已支付", "乐乐", "卡丁车启蒙")))
        clickText(paid, "JW202401070001")
        val detail = startedActivity()
        waitForText(detail, "1280.00")
        assertTrue(shownTexts(detail).containsAll(listOf("报名", "乐乐", "JW202401070001", "卡丁车启蒙", "12", "2", "卡丁车10次卡", "次数卡", "卡丁车")))
        clickText(all(main, "3"), "已退课")
        clickText(list(main, "3", "10"), "JW202401070002")
        val refund = startedActivity()
        // The amount appearing shows that the refunded order's detail has loaded.
        waitForText(refund, "-300.00")
        assertTrue(shownTexts(refund).containsAll(listOf("退课", "JW202401070002", "亲子乐园体能课", "4", "0")))
    }

    /** The paid course orders, once they show their first page. */
    private fun paidList(main: MainActivity): View {
        clickText(main, "订单")
        clickText(main, "教务订单")
        val paid = list(main, "3", "1")
        waitForText(paid, "JW202401070001")
        return paid
    }

    @Test
    fun j31_pullToRefreshOfflineShowsNoStaleOrders() {
        val paid = paidList(start())
        refreshOffline(paid)
        idleUntil { !shownTexts(paid).contains("JW202401070001") }
    }

    @Test
    fun j31_pullToRefreshSpinsUntilTheListAnswers() {
        val paid = paidList(start())
        refreshSpinsUntilTheAnswer(paid.findViewById(R.id.recycler))
        waitForText(paid, "JW202401070001")
    }

    @Test
    fun j31_loadMoreAfterAFailedOneShowsTheNextPage() {
        val main = start()
        // Ten copies of course order 1 make 11 paid course orders for the load-more check.
        copies("course_orders", "1", 10)
        val paid = paidList(main)
        loadMoreAfterAnOfflineOne(paid.findViewById(R.id.recycler), 11)
    }
}
