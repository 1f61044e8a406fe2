/*
 * Drives the home tab and the screens opened from it under Robolectric, starting from a logged-in
 * launch and checking what the app shows and which intents it starts against the data TestServer
 * holds. Most tests begin with home(), which waits until the fallback city's activity list has
 * loaded, then reach other screens by clicking views and taking the activity started next. Where a
 * test needs server state, it changes it directly: queueUp posts a card check-in so the queue
 * count and queue list have a waiting entry, and activityInfo reads back whether the demo account
 * has joined an activity. rowTexts and clickRow scroll a RecyclerView one position at a time,
 * because only bound rows have views. nextIntent takes started intents in the order they were
 * started, so each call consumes one.
 */
package com.brivabex.app.user

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.blankj.utilcode.util.Utils
import com.brivabex.app.user.ui.activity.ActivityCity
import com.brivabex.app.user.ui.activity.ActivityMapLocation
import com.brivabex.app.user.ui.activity.ActivityTextDetail
import com.brivabex.app.user.ui.activity.WebActivity
import com.brivabex.app.user.ui.fragment.home.ActivityHuoDongDetail
import com.brivabex.app.user.ui.fragment.home.ActivityMenDian
import com.brivabex.app.user.ui.fragment.home.ActivityMsgDetail
import com.brivabex.app.user.ui.fragment.home.taocan.ActivityTaoCanDetail
import com.brivabex.app.user.ui.widget.WaveSideBar
import com.youth.banner.Banner
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Home jobs J08-J16: home page, city, banners, notice, activities, shops, map and navigation, queue. */
@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {

    /**
     * A getter rather than a stored value, so every use reads the application of the environment
     * the current test runs in.
     */
    private val app get() = RuntimeEnvironment.getApplication()


    /**
     * The view type is chosen at the call site, so a wrong T fails with ClassCastException where
     * the result is used, not here.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    private fun text(activity: Activity, id: Int) = activity.view<TextView>(id).text.toString()

    /** The next intent the app started (an activity of its own or another app's), in order. */
    private fun nextIntent(): Intent {
        // Queued main-thread work gets a chance to run first, so a start posted by the preceding
        // click is already recorded. A missing start throws an AssertionError with a message
        // instead of returning null.
        idleUntil { true }
        return shadowOf(app).nextStartedActivity ?: throw AssertionError("nothing was started")
    }

    /** Checks in a card of the demo account (the call the card check-in screen makes): a waiting entry in the queue. */
    private fun queueUp() {
        // The request carries one card, one baby and one check time under the demo token. It goes
        // straight to api/checkCard through a plain OkHttpClient, bypassing the app.
        val body = """{"api_token":"${TestServer.demoToken()}","card_arr":[{"user_card_id":"1","baby_id":"1","check_times":"1"}]}"""
        val reply = OkHttpClient().newCall(Request.Builder().url(TestServer.server.baseUrl() + "api/checkCard")
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType())).build()).execute().body!!.string()
        // The whole reply is the assertion message, so a refusal shows the server's answer.
        assertTrue(reply, reply.contains("\"code\":200"))
    }

    private fun activityInfo(id: String) = TestServer.post("api/activityInfo", "api_token" to TestServer.demoToken(),
        "activity_id" to id, "location" to "").getAsJsonObject("data")

    /** The home tab with its activity list loaded for the fallback city. */
    private fun home(): Activity {
        val main = launchApp(loggedIn = true)
        // That activity name appearing on the home screen is the sign that the fallback city's
        // list has arrived.
        waitForText(main, "暑期卡丁车挑战赛")
        return main
    }

    @Test
    fun j08_homeShowsBannerNoticeQueueCountAndActivitiesOfTheFallbackCity_refreshReloads() {
        val main = home()
        // With no city chosen yet, home shows 北京市.
        assertEquals("北京市", text(main, R.id.tvCity))
        idleUntil { text(main, R.id.tvNotify) == "端午节营业时间调整通知" }
        // realCount counts the banner's data items, not the extra pages a looping banner adds, so
        // two banners give 2.
        assertEquals(2, main.view<Banner<*, *>>(R.id.banner).realCount)
        val rows = rowTexts(main.recycler())
        assertTrue(rows.containsAll(listOf("暑期卡丁车挑战赛", "朝阳旗舰店", "套餐限时特惠", "亲子乐园开放日", "海淀学院路店")))
        // At least one row carries a deadline label built with the prefix 截止：.
        assertTrue(rows.any { it.startsWith("截止：") })
        // The Shanghai activity belongs to another city and must not be listed for 北京市.
        assertFalse(rows.contains("上海新店开业体验"))
        // a waiting queue entry made meanwhile shows after a pull to refresh, with the list reloaded
        assertEquals("0", text(main, R.id.tvLineNo))
        queueUp()
        // autoRefresh starts the pull-to-refresh from code, so both the queue count and the
        // activity list are fetched again.
        main.view<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        idleUntil { text(main, R.id.tvLineNo) == "1" }
        idleUntil { rowTexts(main.recycler()).contains("暑期卡丁车挑战赛") }
    }

    @Test
    fun j08_homeActivityListShowsWhatItHoldsAfterAnOfflineRefresh() {
        val main = home()
        // The home activity list gets the same offline-refresh check as the other lists in these
        // tests.
        pullOfflineShowsWhatTheAdapterHolds(main.recycler())
    }

    private fun Activity.recycler() = view<RecyclerView>(R.id.recycler)

    /** The texts of every row of [list], scrolled through as a user would. */
    private fun rowTexts(list: RecyclerView): List<String> {
        val texts = mutableListOf<String>()
        // adapter!! throws if the list has no adapter yet. The loop runs zero times on an empty
        // list and returns an empty list.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            // Only on-screen rows have view holders, so each position is scrolled to and waited
            // for before it is read. The texts of all rows are appended into one flat list in
            // adapter order.
            idleUntil { list.findViewHolderForAdapterPosition(i) != null }
            texts += shownTexts(list.findViewHolderForAdapterPosition(i)!!.itemView)
        }
        return texts
    }

    /** Scrolls [list] to the row showing [text] and clicks it. */
    private fun clickRow(list: RecyclerView, text: String) {
        // Waiting for a first row matters because first() over an empty range would throw
        // NoSuchElementException. It also throws if no row shows text.
        idleUntil { list.adapter!!.itemCount > 0 }
        val i = (0 until list.adapter!!.itemCount).first { i ->
            list.scrollToPosition(i)
            idleUntil { list.findViewHolderForAdapterPosition(i) != null }
            viewWithText(list.findViewHolderForAdapterPosition(i)!!.itemView, text) != null
        }
        // No scroll happens after the match, so the holder at position i is still bound when it is
        // clicked.
        clickText(list.findViewHolderForAdapterPosition(i)!!.itemView, text)
    }

    @Test
    fun j09_chooseACityForHome_listWithIndexBarAndHotCities() {
        val main = home()
        main.view<View>(R.id.tvCity).performClick()
        // Tapping the city label opens ActivityCity.
        val city = startedActivity() as ActivityCity
        waitForText(city.view<View>(R.id.recyclerHot), "深圳市")
        assertEquals("当前城市：北京市", text(city, R.id.tvCity))
        val hot = shownTexts(city.view<RecyclerView>(R.id.recyclerHot))
        // Hot cities appear in exactly this order.
        assertEquals(listOf("北京市", "上海市", "广州市", "深圳市"), hot)
        // the letter header shows once per group: 上海市 and 深圳市 share "S"
        val list = rowTexts(city.view(R.id.recycler))
        // Starting from the "S" header, the next two rows are its cities. For example, if "S" is
        // at index 10, subList(10, 13) must be S, 上海市, 深圳市, with no second "S" between them.
        assertEquals(listOf("S", "上海市", "深圳市"), list.subList(list.indexOf("S"), list.indexOf("S") + 3))
        // touching "G" on the index bar brings 广州市 (the first G city) to the top
        val bar = city.view<WaveSideBar>(R.id.sideBar)
        // The touch lands in the middle of the seventh of 26 equal slots between the paddings. For
        // example, with height 520 and padding 10 top and bottom: 500 / 26 × 6.5 = 125, plus 10
        // gives y = 135.
        val y = bar.paddingTop + (bar.height - bar.paddingTop - bar.paddingBottom) / 26f * 6.5f
        // The touch is 5 px inside the right edge and sends a down then an up at the same point.
        // Both time arguments are 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width - 5f, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.width - 5f, y, 0))
        idleUntil { true }
        val manager = city.view<RecyclerView>(R.id.recycler).layoutManager as LinearLayoutManager
        val first = manager.findViewByPosition(manager.findFirstVisibleItemPosition())!!
        // The first visible row after the jump must be the first G city's name row.
        assertEquals("广州市", first.findViewById<TextView>(R.id.tvName).text.toString())

        // Choosing a hot city finishes the city screen and hands the choice back to home, which
        // reloads its list for that city.
        clickText(city.view<View>(R.id.recyclerHot), "上海市")
        assertTrue(city.isFinishing)
        idleUntil { text(main, R.id.tvCity) == "上海市" }
        waitForText(main, "上海新店开业体验")
        assertFalse(shownTexts(main.recycler()).contains("暑期卡丁车挑战赛"))
    }

    @Test
    fun j10_bannersOpenAWebPageOrRichText() {
        val main = home()
        val banner = main.view<Banner<*, *>>(R.id.banner)
        // A ViewPager2's first child is its internal RecyclerView, which exists only after layout.
        idleUntil { banner.viewPager2.getChildAt(0) != null }
        fun clickShownSlide() {
            val pages = banner.viewPager2.getChildAt(0) as RecyclerView
            // The slide on screen is the child laid out at left 0 with a width. Neighbouring pages
            // have another left or no width.
            val page = (0 until pages.childCount).map { pages.getChildAt(it) }.first { it.left == 0 && it.width > 0 }
            page.performClick()
        }
        clickShownSlide()
        val web = startedActivity() as WebActivity
        assertTrue(shownTexts(web).contains("品牌介绍"))
        // The first banner opens WebActivity, which loads the server's page/brand URL into one of
        // its WebViews.
        assertTrue(webViewsIn(web).any { shadowOf(it).lastLoadedUrl == TestServer.server.baseUrl() + "page/brand" })
        // the banner turns to the next slide by itself after 5 s
        idleUntil { banner.currentItem == 2 }
        clickShownSlide()
        val rich = startedActivity() as ActivityTextDetail
        assertTrue(shownTexts(rich).contains("详情"))
        // The next banner's content is rich text. It is loaded as data with loadDataWithBaseURL
        // instead of as a URL.
        assertTrue(shadowOf(webViewsIn(rich).single()).lastLoadDataWithBaseURL.data.contains("暑期卡丁车挑战赛"))
    }

    /**
     * Search stops at the first RecyclerView on each branch, so lists nested inside a list are not
     * returned.
     */
    private fun recyclersIn(v: View): List<RecyclerView> = if (v is RecyclerView) listOf(v)
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { recyclersIn(g.getChildAt(it)) } } ?: emptyList()

    private fun webViewsIn(activity: Activity): List<WebView> {
        // A WebView is also a ViewGroup, so its children are searched as well. The result is in
        // depth-first order.
        fun find(v: View): List<WebView> = (if (v is WebView) listOf(v) else emptyList()) + ((v as? ViewGroup)?.let { g ->
            (0 until g.childCount).flatMap { find(g.getChildAt(it)) } } ?: emptyList())
        return find(activity.window.decorView)
    }

    @Test
    fun j11_readTheHomeNotice() {
        val main = home()
        // The notice text on home is clickable and opens that message's detail screen.
        clickText(main, "端午节营业时间调整通知")
        val detail = startedActivity() as ActivityMsgDetail
        waitForText(detail, "端午节营业时间调整通知")
        assertTrue(shownTexts(detail).contains("消息详情"))
        // The time field must end with the notice's 09:00:00 time.
        assertTrue(text(detail, R.id.tv_time).endsWith("09:00:00"))
        // The notice body is loaded into the WebView as data, so its text is checked there.
        assertTrue(shadowOf(detail.view<WebView>(R.id.web_view)).lastLoadDataWithBaseURL.data.contains("10:00-20:00"))
    }

    /**
     * Waiting for 朝阳旗舰店 suits only activities at that shop. The open-day test waits for its own
     * shop instead.
     */
    private fun openActivity(main: Activity, name: String): ActivityHuoDongDetail {
        clickRow(main.recycler(), name)
        val detail = startedActivity() as ActivityHuoDongDetail
        waitForText(detail, "朝阳旗舰店")
        return detail
    }

    @Test
    fun j12_activityDetailAndSignUp() {
        val main = home()
        val token = TestServer.demoToken()
        // the demo account joined activity 1 before; that record is removed so that it may sign up again
        TestServer.post("api/delActivityLog", "api_token" to token, "activity_id" to "1")
        val detail = openActivity(main, "暑期卡丁车挑战赛")
        assertEquals("暑期卡丁车挑战赛", text(detail, R.id.tvName))
        // One sign-up is already on record for this activity.
        assertEquals("1人已报名", text(detail, R.id.tvBaoMing))
        assertEquals("北京市朝阳区建国路88号", text(detail, R.id.tvShopAddress))
        // Accepts a distance such as 距离3.2km, where the number depends on the location.
        assertTrue(text(detail, R.id.tvShopDistance).matches(Regex("距离[0-9.]+km")))
        // The server state is read directly: before the sign-up the account has not joined.
        assertEquals("0", activityInfo("1").get("is_join").asString)
        clickText(detail, "立即参与")
        // Signing up asks for confirmation in a dialog first, and only its 参与 button sends the
        // request.
        val dialog = latestDialog()
        assertTrue(shownTexts(dialog.window!!.decorView).contains("立即参与该活动？"))
        clickText(dialog.window!!.decorView, "参与")
        idleUntil { latestToast() == "活动参与成功" }
        // After the success toast, the server records the join.
        assertEquals("1", activityInfo("1").get("is_join").asString)
        // a second sign-up gets the server's refusal
        Thread.sleep(1000)
        clickText(detail, "立即参与")
        clickText(latestDialog().window!!.decorView, "参与")
        idleUntil { latestToast() == "您已参与过该活动" }
    }

    @Test
    fun j12_buyAndWebActivitiesAndTheShopActions() {
        val main = home()
        val buy = openActivity(main, "套餐限时特惠")
        clickText(buy, "立即参与")
        val intent = nextIntent()
        // A package-type activity does not sign up in place. It opens the package detail with the
        // package id 1 and the activity id 2 as string extras.
        assertEquals(ActivityTaoCanDetail::class.java.name, intent.component!!.className)
        assertEquals("1", intent.getStringExtra("id"))
        assertEquals("2", intent.getStringExtra("activityId"))
        // the shop's phone dials it, the shop's address offers navigation
        buy.view<View>(R.id.ivPhone).performClick()
        val dial = nextIntent()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The shop phone is passed as a tel: URI to ACTION_DIAL, so the dialer opens without
        // calling.
        assertEquals("tel:010-85550101", dial.data.toString())
        buy.view<View>(R.id.tvShopAddress).performClick()
        // Tapping the shop address offers a choice of two map apps in a dialog.
        assertTrue(shownTexts(latestDialog().window!!.decorView).containsAll(listOf("高德地图", "百度地图")))

        // main is still alive under the detail screens, so its list can be clicked again.
        clickRow(main.recycler(), "亲子乐园开放日")
        val web = startedActivity() as ActivityHuoDongDetail
        waitForText(web, "海淀学院路店")
        clickText(web, "立即参与")
        val page = nextIntent()
        assertEquals(WebActivity::class.java.name, page.component!!.className)
        // A web-type activity opens WebActivity with the activity's page URL as the "url" extra.
        assertEquals(TestServer.server.baseUrl() + "page/open_day", page.getStringExtra("url"))
        idleUntil { latestToast() == "活动参与成功" }
        // Opening the page also records the join for activity 3 on the server.
        assertEquals("1", activityInfo("3").get("is_join").asString)
    }

    private fun shopList(main: Activity): ActivityMenDian {
        main.view<View>(R.id.tvMenDian).performClick()
        val shops = startedActivity() as ActivityMenDian
        // The shop list is ready once the first Beijing shop is shown.
        waitForText(shops, "朝阳旗舰店")
        return shops
    }

    @Test
    fun j13_shopListNearTheUser_searchCityAndCall() {
        val main = home()
        val shops = shopList(main)
        assertEquals("北京市", text(shops, R.id.tvCity))
        val rows = rowTexts(shops.recycler())
        // Shop rows are picked out by their names ending in 店. The VIP tag 会员门店 also ends in 店 and
        // is excluded, which leaves the three Beijing shops in server order.
        assertEquals(listOf("朝阳旗舰店", "海淀学院路店", "丰台科技园店"), rows.filter { it.endsWith("店") && it != "会员门店" })
        // the VIP tag shows only on the VIP shop
        assertEquals(1, rows.count { it == "会员门店" })
        // search by keyword
        val name = shops.view<EditText>(R.id.etName)
        // The search runs on the keyboard's search action, not on every keystroke.
        name.setText("海淀")
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The list must both gain the matching shop and lose the other one, which proves it was
        // replaced rather than appended to.
        idleUntil { shownTexts(shops.recycler()).let { it.contains("海淀学院路店") && !it.contains("朝阳旗舰店") } }
        // After the search only one shop remains, so the first 电话 found is that shop's number.
        clickText(shops.recycler(), "电话")
        val dial = nextIntent()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:010-62250202", dial.data.toString())
        // nothing found: the empty page
        name.setText("不存在的店")
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A keyword with no match shows the empty page text.
        waitForText(shops, "暂无数据")
        // another city
        name.setText("")
        shops.view<View>(R.id.tvCity).performClick()
        // The shop list reuses ActivityCity. It shows the shop list's current city, which starts
        // from home's city.
        val city = startedActivity() as ActivityCity
        assertEquals("当前城市：北京市", text(city, R.id.tvCity))
        clickRow(city.view(R.id.recycler), "上海市")
        idleUntil { text(shops, R.id.tvCity) == "上海市" }
        waitForText(shops, "浦东世纪公园店")
        // After the city change, Beijing shops are gone from the screen.
        assertFalse(shownTexts(shops).contains("朝阳旗舰店"))
        // home keeps its own city
        assertEquals("北京市", text(main, R.id.tvCity))
    }

    @Test
    fun j13_shopListShowsWhatItHoldsAfterAnOfflineRefresh() {
        val shops = shopList(home())
        pullOfflineShowsWhatTheAdapterHolds(shops.recycler())
    }

    @Test
    fun j15_shopOnTheMapAndNavigation() {
        val main = home()
        val shops = shopList(main)
        // Position 0 is bound without scrolling because it is the top row of the loaded list.
        val row = shops.recycler().findViewHolderForAdapterPosition(0)!!.itemView
        clickText(row, "导航")
        val map = startedActivity() as ActivityMapLocation
        assertTrue(shownTexts(map).contains("朝阳旗舰店"))
        // the user taps the shop's marker on the map
        map.view<MapView>(R.id.map).getChildAt(0).performClick()
        clickText(latestDialog().window!!.decorView, "高德地图")
        val gaoDe = nextIntent()
        assertEquals(Intent.ACTION_VIEW, gaoDe.action)
        assertEquals("com.autonavi.minimap", gaoDe.`package`)
        // The navigation intent targets the map app's package with the shop's coordinates as
        // destination, formatted with six decimals.
        assertEquals("amapuri://route/plan/?dlat=39.908720&dlon=116.459700&dname=终点&dev=0&t=0", gaoDe.data.toString())
    }

    @Test
    fun j16_queueListWithMapAndPhone() {
        val main = home()
        // A waiting entry must exist, or the queue list would have no 等待中 row to check.
        queueUp()
        // The queue list opens inside main rather than as a new activity, so the texts are looked
        // for on main.
        main.view<View>(R.id.viewLine).performClick()
        waitForText(main, "排队列表")
        waitForText(main, "等待中")
        // Among all lists on main, the queue list is the one whose visible texts include 等待中.
        val list = recyclersIn(main.window.decorView).first { shownTexts(it).contains("等待中") }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        val texts = shownTexts(first)
        // The first row begins with the queue number, the status and the baby's name, age and sex.
        assertEquals(listOf("A001", "等待中", "乐乐  5岁  男"), texts.take(3))
        assertTrue(texts.contains("所在门店：朝阳旗舰店"))
        assertTrue(texts.any { it.startsWith("数量：1次  （卡丁车10次卡") })
        // Finished and cancelled entries are further down, so rowTexts scrolls to reach them.
        assertTrue(rowTexts(list).containsAll(listOf("已完成", "已取消")))
        // the status picks the colour: waiting in orange
        assertEquals(app.getColor(R.color.colorTextOrange), first.findViewById<TextView>(R.id.tvStatus).currentTextColor)
        clickText(first, "联系门店")
        val dial = nextIntent()
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:010-85550101", dial.data.toString())
        clickText(first, "导航")
        clickText(latestDialog().window!!.decorView, "百度地图")
        val baiDu = nextIntent()
        assertEquals("com.baidu.BaiduMap", baiDu.`package`)
        // Only the start of the URI is fixed. The destination uses the same shop coordinates as in
        // the map-app case.
        assertTrue(baiDu.data.toString().startsWith("baidumap://map/direction?destination=latlng:39.908720,116.459700|"))
    }

    @Test
    fun j16_queueListShowsWhatItHoldsAfterAnOfflineRefresh() {
        val main = home()
        queueUp()
        main.view<View>(R.id.viewLine).performClick()
        waitForText(main, "等待中")
        // The queue list is found the same way as in the test above before it is refreshed
        // offline.
        pullOfflineShowsWhatTheAdapterHolds(recyclersIn(main.window.decorView).first { shownTexts(it).contains("等待中") })
    }

    @Test
    fun offlineTheHomeScreensSayNetworkError() {
        val main = home()
        // A null active network makes the shadow ConnectivityManager report no connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        main.view<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        idleUntil { latestToast() == "网络异常" }
        // Clearing toasts makes the next wait need a new 网络异常 toast from the shop list, not the
        // one home showed.
        ShadowToast.reset()
        main.view<View>(R.id.tvMenDian).performClick()
        val shops = startedActivity()
        idleUntil { latestToast() == "网络异常" }
        // The shop list loaded nothing while offline.
        assertEquals(0, shops.recycler().adapter!!.itemCount)
    }
}
