package com.brivabex.app.user

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.blankj.utilcode.util.SPStaticUtils
import com.brivabex.app.user.ui.activity.ActivityPayResultBalance
import com.brivabex.app.user.ui.fragment.order.ActivityOrderDetailBuy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Issue 10: the order tab (J28-J31) and switching to it by EventTabOrder. */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {

    private fun token() = SPStaticUtils.getString("TOKEN")

    /** An unpaid package order made as the app's buying screen makes it; returns its id. */
    private fun unpaidOrder(combinationId: String = "2"): String =
        TestServer.post("api/subCombOrder", "api_token" to token(), "combination_id" to combinationId, "user_coupon" to "",
            "num" to "1", "activity_id" to "").getAsJsonObject("data").get("order_id").asString

    private fun order(id: String) =
        TestServer.post("api/userOrderInfo", "api_token" to token(), "order_id" to id).getAsJsonObject("data")

    private fun balanceOfShop1() = TestServer.post("api/userInfo", "api_token" to token())
        .getAsJsonObject("data").get("balance").asString

    private fun click(dialog: Dialog, id: Int) {
        dialog.window!!.decorView.findViewById<View>(id).performClick()
        idleUntil { true }
    }

    /** Chooses balance in PopPayType, then enters [password] in PopBalancePay and confirms. */
    private fun payByBalance(password: String) {
        val types = latestDialog()
        click(types, R.id.ivChoose1)
        click(types, R.id.tvPay)
        idleUntil { latestDialog() !== types }
        val pwd = latestDialog()
        pwd.window!!.decorView.findViewById<EditText>(R.id.etPwd).setText(password)
        click(pwd, R.id.tvConfirm)
    }

    @Test
    fun j28_unpaidOrderListedWithCountdownAndPaidFromTheList() {
        val main = launchApp(loggedIn = true)
        val id = unpaidOrder()
        val balance = balanceOfShop1()
        clickText(main, "订单")
        waitForText(main, "平衡车入门套餐")
        val texts = shownTexts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("待付款", "单价¥499.00", "x1", "实付款：499.00", "等待付款", "去支付")))
        assertTrue(texts.toString(), texts.any { it.matches(Regex("(29:5\\d|30:00)")) })
        clickText(main, "去支付")
        val types = latestDialog()
        assertTrue(shownTexts(types.window!!.decorView).containsAll(listOf("¥499.00", "¥$balance")))
        payByBalance("123456")
        val result = startedActivity()
        assertTrue(result is ActivityPayResultBalance)
        assertEquals("支付成功", latestToast())
        assertEquals("1", order(id).get("status").asString)
        waitForText(result, "恭喜您！购买成功")
    }
}
