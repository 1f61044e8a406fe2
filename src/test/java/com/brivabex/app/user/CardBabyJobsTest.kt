/*
 * Walks the card and baby screens under Robolectric, entering each from the 我的 tab of a logged-in
 * MainActivity and checking what they show against TestServer's data. fromMyPage runs a test's
 * server precondition between login and opening the page, so the list's first load already sees
 * that state. buyCards, topUpShop1 and postJson shape the data, while row, clickIn and menu act on
 * list rows. Answers on screen are cross-checked by asking the server directly (userCard, babies,
 * checkLogs). main is kept so that a test can later see which tab the app shows, and paging tests
 * give each list the row count it should reach.
 */
package com.brivabex.app.user

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.Utils
import com.brivabex.app.user.ui.MainActivity
import com.brivabex.app.user.ui.fragment.my.card.FragmentCardList
import com.brivabex.app.user.ui.fragment.order.FragmentTabOrder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** Issue 12: my cards, card detail, verification, records, binding a baby (J40-J45); babies (J46-J50). */
@RunWith(RobolectricTestRunner::class)
class CardBabyJobsTest {

    /**
     * Set by fromMyPage; read by j42_j50 to find which tab the app shows after verification.
     */
    private lateinit var main: MainActivity

    private fun token() = SPStaticUtils.getString("TOKEN")

    /**
     * Logged in, [before] (server preconditions), then the "我的" tab and its entry [entry] ("次数卡", "期限卡",
     * "我的宝宝"): the activity it starts.
     */
    private fun fromMyPage(entry: String, before: () -> Unit = {}): FragmentActivity {
        // Each call launches afresh and replaces main.
        main = launchApp(loggedIn = true)
        // Runs after login and before the page opens, so the page's first load already sees these
        // server changes.
        before()
        clickText(main, "我的")
        clickText(main, entry)
        return startedActivity() as FragmentActivity
    }

    /** The page of ActivityCardList for card type [type] ("1" 次数卡, "2" 期限卡). */
    private fun page(cards: FragmentActivity, type: String): View = cards.supportFragmentManager.fragments
        .filterIsInstance<FragmentCardList>().single { it.requireArguments().getString("ARG_TYPE") == type }.requireView()

    /** The list row (a RecyclerView child) under [root] that shows [text]. */
    private fun row(root: View, text: String): View {
        // Waiting first lets rows that load from the server fill in.
        waitForText(root, text)
        var v = viewWithText(root, text)!!
        // Climbs from the text's view to the direct child of a RecyclerView; the text must lie
        // inside a list row, or the climb reaches the root and the cast fails.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    private fun clickIn(row: View, id: Int) {
        // Clicks a view inside the row by id, such as the check box or 更多, not the row itself.
        row.findViewById<View>(id).performClick()
        idleUntil { true }
    }

    /** Picks [item] of the menu the row's "更多" opens. */
    private fun menu(row: View, item: String) {
        // tvMore opens a dialog of actions; the item is picked from the newest dialog's views.
        clickIn(row, R.id.tvMore)
        clickText(dialogView(), item)
    }

    private fun userCard(id: String) =
        TestServer.post("api/userCardInfo", "api_token" to token(), "user_card_id" to id).getAsJsonObject("data")

    /**
     * The data array's entries as objects, in the server's order.
     */
    private fun babies() = TestServer.post("api/babyList", "api_token" to token()).getAsJsonArray("data").map { it.asJsonObject }

    /**
     * TestServer.post takes string pairs, but checkCard needs a card_arr array, so the body is
     * sent as JSON text through OkHttp to the same base URL.
     */
    private fun postJson(path: String, body: String): JsonObject = JsonParser.parseString(OkHttpClient().newCall(
        Request.Builder().url(TestServer.server.baseUrl() + path)
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
    ).execute().body!!.string()).asJsonObject

    /** A precondition: card 卡丁车10次卡 (template 1) bought again for baby [babyId], paid from the balance: user card 4. */
    private fun buyKartCardFor(babyId: String) {
        // The same two calls as buyCards with template 1 and num 1: an order, then its payment
        // from the balance with pay_way 1 and password 123456.
        val order = TestServer.post("api/createOrder", "api_token" to token(), "card_id" to "1", "num" to "1",
            "user_coupon" to "", "baby_id" to babyId, "activity_id" to "", "remarks" to "")
        val orderId = order.getAsJsonObject("data").get("order_id").asString
        // The 支付成功 check stops the test at once if the precondition failed, instead of at a later
        // screen.
        assertEquals("支付成功", TestServer.post("api/orderPay", "api_token" to token(), "order_id" to orderId,
            "pay_way" to "1", "password" to "123456").get("msg").asString)
    }

    /** Like startedActivity(), keeping the controller so that the test can stop and restart the activity. */
    private fun startedController(): ActivityController<Activity> {
        // Lets the click's pending work run so the started intent is recorded before it is read.
        idleUntil { true }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
    }

    /**
     * The newest dialog's root view; a dialog without a window fails here.
     */
    private fun dialogView() = latestDialog().window!!.decorView

    /** Waits until the pull-to-refresh of each of [pages] has ended. */
    private fun refreshesEnded(vararg pages: View) =
        idleUntil { pages.all { it.findViewById<SmartRefreshLayout>(R.id.refreshLayout).state == RefreshState.None } }

    /** A precondition: the demo user's balance at shop 1 raised to [balance], as the shop's staff would (test only). */
    private fun topUpShop1(balance: String) {
        // Writes the balance into the server's shop_balances row 1 rather than calling an
        // endpoint, so a large purchase can be paid from it.
        TestServer.row("shop_balances", "1")["balance"] = balance
    }

    /** A precondition: [num] of card template [cardId] bought for baby [babyId], paid from the balance. */
    private fun buyCards(cardId: String, num: Int, babyId: String) {
        // num goes as text; one order can hold several cards, and the offline test counts each as
        // its own row.
        val order = TestServer.post("api/createOrder", "api_token" to token(), "card_id" to cardId, "num" to "$num",
            "user_coupon" to "", "baby_id" to babyId, "activity_id" to "", "remarks" to "")
        val orderId = order.getAsJsonObject("data").get("order_id").asString
        assertEquals("支付成功", TestServer.post("api/orderPay", "api_token" to token(), "order_id" to orderId,
            "pay_way" to "1", "password" to "123456").get("msg").asString)
    }

    @Test
    fun j40_myCardsListSearchFilterAndSelect() {
        val cards = fromMyPage("次数卡")
        val times = page(cards, "1")
        val kart = row(times, "卡丁车10次卡")
        assertTrue(shownTexts(kart).containsAll(listOf("7", "共10次", "绑定宝宝：乐乐", "适用门店：朝阳旗舰店")))
        // The 5次卡 is expired and unbound; it is also the card the selection below must ignore.
        assertTrue(shownTexts(row(times, "卡丁车5次卡")).containsAll(listOf("已过期", "暂无绑定宝宝")))
        waitForText(page(cards, "2"), "平衡车月卡")
        // A period card stays off the times page: each page lists only its own ARG_TYPE.
        assertFalse(shownTexts(times).contains("平衡车月卡"))

        // keyword search reaches both pages
        val search = cards.findViewById<EditText>(R.id.etName)
        search.setText("5次")
        // The search fires on the IME search action, not on each change, and both pages refilter.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idleUntil { shownTexts(times).let { !it.contains("卡丁车10次卡") && it.contains("卡丁车5次卡") } &&
            !shownTexts(page(cards, "2")).contains("平衡车月卡") }
        // a user searches again once the lists have stopped refreshing
        refreshesEnded(times, page(cards, "2"))
        // An empty keyword brings the full lists back.
        search.setText("")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitForText(page(cards, "2"), "平衡车月卡")

        // business filter on the period page
        val period = page(cards, "2")
        // The filter is used only once both lists are idle, as a user would use it after the
        // refresh ends.
        refreshesEnded(times, period)
        clickText(period, "业务类型")
        val pop = dialogView()
        clickText(pop, "卡丁车")
        clickText(pop, "确定")
        idleUntil { !shownTexts(period).contains("平衡车月卡") }
        // The filtered rows still show 卡丁车, so only the other business was removed.
        assertTrue(shownTexts(period).contains("卡丁车"))

        // selection for verification: nothing chosen, the unusable card ignored, then the usable one
        clickText(times, "核销")
        assertEquals("请选择卡片", latestToast())
        // Ticking the expired card leaves nothing selected for verification, so the same toast
        // comes back.
        clickIn(row(times, "卡丁车5次卡"), R.id.ivCheck)
        clickText(times, "核销")
        assertEquals("请选择卡片", latestToast())
        clickIn(row(times, "卡丁车10次卡"), R.id.ivCheck)
        clickText(times, "核销")
        val verify = startedActivity()
        // The verification screen gets a JSON list of chosen cards: user card 1 with its bound
        // baby 1 and one use by default.
        assertEquals("[{\"user_card\":\"1\",\"baby_id\":\"1\",\"num\":1}]", verify.intent.getStringExtra("card"))
    }

    @Test
    fun j40_myCardsRefreshedOffline_pagedAfterAFailedLoadMore() {
        // twelve 次数卡: ten bought now (page 1), the seed's two (page 2, the oldest 卡丁车5次卡 last)
        val cards = fromMyPage("次数卡") {
            // Ten template-1 cards must fit in the balance, hence the top-up before buying.
            topUpShop1("10000.00")
            buyCards("1", 10, "1")
        }
        val times = page(cards, "1")
        pullOfflineShowsWhatTheAdapterHolds(times.findViewById(R.id.recycler))
        // A new refresh starts the list again before paging is tested.
        times.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        // 12 rows in all: the ten new cards on page 1 and the seed's two on page 2.
        loadMoreAfterAnOfflineOne(times.findViewById(R.id.recycler), 12)
        // The oldest card, 卡丁车5次卡, is on the second page and shows only once load-more has
        // succeeded.
        waitForText(times, "卡丁车5次卡")
    }

    @Test
    fun j41_cardDetail() {
        val cards = fromMyPage("次数卡")
        clickText(page(cards, "1"), "卡丁车10次卡")
        val detail = startedActivity()
        // Waiting for the package name means the detail's answer has arrived and filled the
        // screen.
        waitForText(detail, "卡丁车畅玩套餐")
        assertTrue(shownTexts(detail).containsAll(listOf("次数卡详情", "剩余次数", "7", "卡丁车10次卡(10次)", "绑定宝宝：乐乐",
            "朝阳旗舰店", "5圈/次", "2次", "PO202401010001")))
    }

    @Test
    fun j43_cardUsageRecords() {
        val cards = fromMyPage("次数卡")
        // 核销明细 from the row's menu opens that card's usage records.
        menu(row(page(cards, "1"), "卡丁车10次卡"), "核销明细")
        val records = startedActivity()
        waitForText(records, "HX202401060002")
        assertTrue(shownTexts(records).containsAll(listOf("核销明细", "乐乐  男  5岁", "K03", "K08", "HX202401060001")))
        clickIn(row(records.window.decorView, "HX202401060001"), R.id.tvCopy)
        assertEquals("复制成功", latestToast())

        // a refresh shows its indicator until the answer has come
        refreshSpinsUntilTheAnswer(records.findViewById(R.id.recycler))
        // After the refresh the records are back, before the offline pull is tried on the same
        // list.
        waitForText(records, "HX202401060001")
        pullOfflineShowsWhatTheAdapterHolds(records.findViewById(R.id.recycler))
    }

    @Test
    fun j43_cardUsageRecordsPagedAfterAFailedLoadMore() {
        // card 乐园储值卡 (template 3, no daily limit) bought for 乐乐 (user card 4) and used 11 times
        val list = fromMyPage("我的宝宝") {
            buyCards("3", 1, "1")
            // Eleven identical uses of user card 4 for baby 1, one check each, joined into one
            // card_arr.
            val uses = (1..11).joinToString(",") { """{"user_card_id":"4","baby_id":"1","check_times":1}""" }
            postJson("api/checkCard", """{"api_token":"${token()}","card_arr":[$uses]}""")
        }
        // Reached through the baby: its detail, then 查看 >, then the card in the baby's list.
        clickText(list, "乐乐")
        val detail = startedActivity()
        // 2张卡: the seeded card and the one bought above.
        waitForText(detail, "当前宝宝已绑定2张卡")
        clickText(detail, "查看 >")
        val babyCards = startedActivity()
        clickText(babyCards, "乐园储值卡")
        val records = startedActivity()
        // 11 records at 10 per page leave one for page 2.
        loadMoreAfterAnOfflineOne(records.findViewById(R.id.recycler), 11)
        // Asks the server for page 2 to learn the oldest record's order number, then waits for
        // that row on screen after load-more.
        val oldest = TestServer.post("api/checkLogs", "api_token" to token(), "user_card_id" to "4", "page" to "2", "limit" to "10")
            .getAsJsonObject("data").getAsJsonArray("data")[0].asJsonObject.get("order_no").asString
        waitForText(records, oldest)
    }

    @Test
    fun j42_j50_verifyCardsWithAChosenBaby() {
        val cards = fromMyPage("次数卡")
        val times = page(cards, "1")
        clickIn(row(times, "卡丁车10次卡"), R.id.ivCheck)
        clickText(times, "核销")
        val verify = startedActivity()
        val card = row(verify.window.decorView, "卡丁车10次卡")
        // The row shows 7 left, the bound baby with relation and age, and a use count of 1.
        assertTrue(shownTexts(card).containsAll(listOf("7", "乐乐", "关系：妈妈", "5岁", "1")))

        // another baby from the picker
        clickText(card, "更换")
        val picker = startedActivity()
        waitForText(picker, "选择宝宝")
        // Choosing 朵朵 in the picker returns to the verify screen, which then shows the new baby.
        clickIn(row(picker.window.decorView, "朵朵"), R.id.ivSelect)
        waitForText(verify, "朵朵")

        // the card allows 2 uses a day
        clickText(verify, "＋")
        clickText(verify, "＋")
        // From 1, two ＋ taps make 3, over the 2 a day, so verification is refused with 可用次数不足.
        clickIn(verify.window.decorView, R.id.tvHeXiao)
        idleUntil { latestToast() == "卡丁车10次卡可用次数不足" }
        clickText(verify, "－")
        // One － brings the count back to 2, which is allowed: the verify screen closes and a
        // success screen starts.
        clickIn(verify.window.decorView, R.id.tvHeXiao)
        idleUntil { verify.isFinishing }
        val success = startedActivity()
        // 7 left, less the 2 just used, leaves 5.
        assertEquals(5, userCard("1").get("use_times").asInt)
        val logs = TestServer.post("api/checkLogs", "api_token" to token(), "user_card_id" to "1", "page" to "1", "limit" to "10")
        val newest = logs.getAsJsonObject("data").getAsJsonArray("data")[0].asJsonObject
        assertEquals("朵朵", newest.getAsJsonObject("baby_info").get("name").asString)
        // The newest log, first on page 1, names the chosen baby and the 2 uses.
        assertEquals("2", newest.get("check_num").asString)

        // "查看核销记录": the card screens close and the orders tab shows, on its verification orders
        clickText(success, "查看核销记录")
        assertTrue(success.isFinishing)
        // The card list closes as well, not only the success screen.
        assertTrue(cards.isFinishing)
        val tabs = main.supportFragmentManager.fragments.single().childFragmentManager.fragments
        // The tab switch may come after a turn of the looper, hence the wait.
        idleUntil { !tabs.single { it is FragmentTabOrder }.isHidden }
        assertTrue(tabs.filter { it !is FragmentTabOrder }.all { it.isHidden })
        assertEquals(1, tabs.single { it is FragmentTabOrder }.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun j41_j42_verifyFromDetailNeedsABabyAndACard() {
        val cards = fromMyPage("期限卡")
        clickText(page(cards, "2"), "平衡车月卡")
        val detail = startedActivity()
        waitForText(detail, "期限卡详情")
        // 剩余期限 marks a period card's detail, as 剩余次数 marks a times card's.
        waitForText(detail, "剩余期限")
        clickText(detail, "立即核销")
        val verify = startedActivity()
        // + 添加宝宝 shows in place of a baby: none is set for this card on this screen.
        waitForText(verify, "+ 添加宝宝")
        clickIn(verify.window.decorView, R.id.tvHeXiao)
        // The baby check comes first; after the card is removed, the card check is what shows.
        assertEquals("请选择宝宝", latestToast())
        clickText(verify, "移除")
        idleUntil { !shownTexts(verify).contains("平衡车月卡") }
        clickIn(verify.window.decorView, R.id.tvHeXiao)
        assertEquals("请选择卡片", latestToast())
    }

    @Test
    fun j44_bindABabyToACardThenSeeIt() {
        // user card 4 (template 1) without a baby: bought for a baby since deleted
        val cards = fromMyPage("次数卡") {
            // Baby 3 exists only long enough to buy card 4 for it; deleting it leaves card 4
            // unbound.
            TestServer.post("api/saveBaby", "api_token" to token(), "name" to "小明", "sex" to "1", "relation" to "爸爸",
                "age" to "6", "header" to "", "baby_id" to "")
            buyKartCardFor("3")
            TestServer.post("api/deleteBaby", "api_token" to token(), "baby_id" to "3")
        }
        val times = page(cards, "1")
        waitForText(times, "暂无绑定宝宝")
        // The unbound card is found by its 暂无绑定宝宝 text.
        menu(row(times, "暂无绑定宝宝"), "绑定宝宝")
        val bind = startedActivity()
        waitForText(bind, "绑定宝宝")
        // Selecting 朵朵 binds at once, with no confirm step.
        clickIn(row(bind.window.decorView, "朵朵"), R.id.ivSelect)
        idleUntil { latestToast() == "绑定成功" }
        waitForText(times, "绑定宝宝：朵朵")
        // Card 4 now points at baby 2, while the seeded card 1 keeps baby 1.
        assertEquals("2", userCard("4").get("baby_id").asString)
        assertEquals("1", userCard("1").get("baby_id").asString)

        // On a bound card the same menu item opens the info screen of the bound baby.
        menu(row(times, "绑定宝宝：朵朵"), "绑定宝宝")
        val info = startedActivity()
        waitForText(info, "宝宝信息")
        idleUntil { info.findViewById<EditText>(R.id.etName).text.toString() == "朵朵" }
    }

    @Test
    fun j44_bindScreenRefreshedOffline() {
        val cards = fromMyPage("期限卡")
        menu(row(page(cards, "2"), "平衡车月卡"), "绑定宝宝")
        val bind = startedActivity()
        waitForText(bind, "朵朵")
        // The bind screen's list is tried offline after 朵朵 has loaded.
        pullOfflineShowsWhatTheAdapterHolds(bind.window.decorView.findViewById(R.id.recycler))
    }

    @Test
    fun j45_deleteAnUnusableCardAndBuyItAgain() {
        val cards = fromMyPage("次数卡")
        val times = page(cards, "1")
        // 再买一张 works on an expired card and opens order confirmation for the same template.
        menu(row(times, "卡丁车5次卡"), "再买一张")
        val order = startedActivity()
        waitForText(order, "确认订单")
        waitForText(order, "卡丁车5次卡")

        // Deleting from the same row asks first; only 删除 in the dialog removes.
        menu(row(times, "卡丁车5次卡"), "删除")
        val confirm = dialogView()
        waitForText(confirm, "删除该张卡片？")
        clickText(confirm, "删除")
        idleUntil { !shownTexts(times).contains("卡丁车5次卡") }
        // User card 3, the deleted 5次卡, is gone on the server too.
        assertEquals("卡片不存在", TestServer.post("api/userCardInfo", "api_token" to token(), "user_card_id" to "3").get("msg").asString)
    }

    @Test
    fun j46_babyListAndDeleteABaby() {
        val list = fromMyPage("我的宝宝")
        waitForText(list, "孩子列表")
        val lele = row(list.window.decorView, "乐乐")
        // 乐乐 carries the 学员 tag, level, relation and tags, while 朵朵 has no 学员 tag.
        assertTrue(shownTexts(lele).containsAll(listOf("学员", "5岁", "初级车手", "关系：妈妈", "活泼", "胆大")))
        val duoduo = row(list.window.decorView, "朵朵")
        assertFalse(shownTexts(duoduo).contains("学员"))
        // ivDelete asks first; only 删除 in the dialog removes the baby.
        clickIn(duoduo, R.id.ivDelete)
        val confirm = dialogView()
        waitForText(confirm, "删除该宝宝？")
        clickText(confirm, "删除")
        idleUntil { !shownTexts(list).contains("朵朵") }
        assertEquals(listOf("乐乐"), babies().map { it.get("name").asString })
        pullOfflineShowsWhatTheAdapterHolds(list.window.decorView.findViewById(R.id.recycler))
    }

    @Test
    fun j47_addABabyWithAvatarRelationAndTags() {
        val list = fromMyPage("我的宝宝")
        waitForText(list, "孩子列表")
        list.findViewById<View>(R.id.ivRight).performClick()
        val add = startedActivity()
        waitForText(add, "添加宝宝")
        // Checks come in order: name, age, relation; each 保存 reports only the first missing field.
        clickText(add, "保存")
        assertEquals("姓名不能为空", latestToast())
        add.findViewById<EditText>(R.id.etName).setText("小明")
        clickText(add, "保存")
        assertEquals("年龄不能为空", latestToast())
        add.findViewById<EditText>(R.id.etAge).setText("6")
        clickText(add, "保存")
        assertEquals("请选择关系", latestToast())
        // the relation choices come from the server: a user waits for them
        val relations = add.javaClass.getDeclaredField("relationList").apply { isAccessible = true }
        idleUntil { (relations.get(add) as List<*>).isNotEmpty() }
        add.findViewById<View>(R.id.tvRelation).performClick()
        // The relation is picked from a dialog; tvMan sets the sex to 男.
        clickText(dialogView(), "爸爸")
        clickIn(add.window.decorView, R.id.tvMan)

        // tags: four at most, no duplicates, a tap removes one
        for (tag in listOf("勇敢", "爱笑", "勇敢", "乐观", "好动")) {
            clickText(add, "+ 添加标签")
            val pop = dialogView()
            pop.findViewById<EditText>(R.id.etTag).setText(tag)
            clickText(pop, "确定")
        }
        assertEquals("已有相同标签", latestToast())
        waitForText(add, "标签 (4/4)")
        clickText(add, "+ 添加标签")
        assertEquals("最多添加4个标签", latestToast())
        // Tapping a shown tag removes it.
        clickText(add, "好动")
        waitForText(add, "标签 (3/4)")

        // avatar: the gallery opens; the picture chosen there is uploaded
        add.findViewById<View>(R.id.ivAvatar).performClick()
        idleUntil { true }
        // Only the start of the gallery is checked; its answer is played through the library's
        // result listener below.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className.contains("PictureSelector"))
        val picture = File.createTempFile("baby", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // compressPath gives the file the screen uploads; a small temp file is enough.
        PictureSelectionConfig.listener.onResult(mutableListOf(LocalMedia().apply { compressPath = picture.path }))
        val header = add.javaClass.getDeclaredField("mHeader").apply { isAccessible = true }
        // mHeader fills once the upload has answered, so 保存 is tapped only then.
        idleUntil { (header.get(add) as String).isNotEmpty() }

        clickText(add, "保存")
        idleUntil { latestToast() == "添加成功" }
        assertTrue(add.isFinishing)
        val baby = babies().single { it.get("name").asString == "小明" }
        // Tags are saved in the order added, without the removed 好动.
        assertEquals(listOf("男", "爸爸", "6", "[\"勇敢\",\"爱笑\",\"乐观\"]"),
            listOf(baby.get("sex").asString, baby.get("relation").asString, baby.get("age").asString, baby.get("tags").toString()))
        assertTrue(baby.get("header").asString.contains("/uploads/"))
    }

    @Test
    fun j47_relationTappedBeforeTheChoicesCame() {
        val list = fromMyPage("我的宝宝")
        waitForText(list, "孩子列表")
        list.findViewById<View>(R.id.ivRight).performClick()
        // The screen is opened and the relation tapped while the server holds its answers, so the
        // tap comes before relationList has any choices.
        val add = whileServerWaits {
            startedActivity().also {
                it.findViewById<View>(R.id.tvRelation).performClick()
                idleUntil { true }
            }
        }
        val relations = add.javaClass.getDeclaredField("relationList").apply { isAccessible = true }
        idleUntil { (relations.get(add) as List<*>).isNotEmpty() }
        // Once the choices have come, a new tap opens the dialog as usual.
        add.findViewById<View>(R.id.tvRelation).performClick()
        clickText(dialogView(), "爸爸")
        assertEquals("爸爸", add.findViewById<TextView>(R.id.tvRelation).text.toString())
    }

    @Test
    fun j47_j48_babyDetailPanelsAndItsRefreshAfterAnEdit() {
        val list = fromMyPage("我的宝宝")
        clickText(list, "乐乐")
        // Kept as a controller so the detail can be stopped while the edit screen is on top and
        // restarted afterwards.
        val detailCtl = startedController()
        val detail = detailCtl.get()
        // 20250101 belongs to the panel first shown; 宝宝信息 switches to the panel with 学员信息.
        waitForText(detail, "20250101")
        waitForText(detail, "当前宝宝已绑定1张卡")
        assertTrue(shownTexts(detail).containsAll(listOf("孩子详情", "2020-05-01", "男", "初级车手", "妈妈", "  活泼  胆大")))
        assertFalse(shownTexts(detail).contains("学员信息"))
        clickText(detail, "宝宝信息")
        waitForText(detail, "学员信息")
        assertFalse(shownTexts(detail).contains("20250101"))

        clickText(detail, "编辑宝宝")
        val edit = startedActivity()
        // Paused and stopped, as Android does when the edit screen covers it.
        detailCtl.pause().stop()
        waitForText(edit, "编辑宝宝")
        idleUntil { edit.findViewById<EditText>(R.id.etName).text.toString() == "乐乐" }
        assertTrue(shownTexts(edit).containsAll(listOf("5", "妈妈", "活泼", "胆大", "标签 (2/4)", "1")))
        edit.findViewById<EditText>(R.id.etName).setText("小乐")
        clickText(edit, "保存")
        idleUntil { latestToast() == "保存成功" }
        assertTrue(edit.isFinishing)
        // After the restart the detail shows the saved name, 小乐.
        detailCtl.restart().resume()
        waitForText(detail, "小乐")
        // The saved header is still the seeded one, since no new avatar was chosen.
        assertTrue(babies().single { it.get("name").asString == "小乐" }.get("header").asString.endsWith("img/header_baby_1.png"))
    }

    @Test
    fun j49_j43_aBabysCardsOpenThatCardsRecords() {
        // user card 4 (template 1) bound to 朵朵 and used once; user card 1 (template 1) has 乐乐's records
        val list = fromMyPage("我的宝宝") {
            buyKartCardFor("2")
            // One use of card 4 for 朵朵, so her card shows 1 used and 9 left.
            postJson("api/checkCard", """{"api_token":"${token()}","card_arr":[{"user_card_id":"4","baby_id":"2","check_times":1}]}""")
        }
        clickText(list, "朵朵")
        val detail = startedActivity()
        waitForText(detail, "当前宝宝已绑定1张卡")
        clickText(detail, "查看 >")
        val babyCards = startedActivity()
        waitForText(babyCards, "绑卡详情")
        assertTrue(shownTexts(row(babyCards.window.decorView, "卡丁车10次卡")).containsAll(listOf("卡丁车", "1", "9")))
        clickText(babyCards, "卡丁车10次卡")
        val records = startedActivity()
        // Only card 4's records show: 朵朵's line appears, and 乐乐's from card 1 does not.
        waitForText(records, "朵朵  女  4岁")
        assertFalse(shownTexts(records).contains("乐乐  男  5岁"))
    }
}
