/*
 * Robolectric tests that drive the course screens through their views against TestServer and check
 * what they show. Helpers chain the screens in order: openCourseList, then openDetail, then
 * openSchedule or openScheduleController for a section's calendar. showMonth moves the calendar by
 * its month title and finds the month page among nested fragments. cellTexts reads one day's cell,
 * and tapDay waits out the calendar's double-tap guard before clicking. After a tap the tests
 * confirm the result on screen and through serverDay and couponLeft. They depend on seeded data:
 * shop names, courses, sections and the babies 乐乐 and 朵朵.
 */
package com.brivabex.app.user

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.brivabex.app.user.ui.fragment.home.kecheng.ActivityKeCheng
import com.brivabex.app.user.ui.fragment.home.kecheng.ActivityKeChengDetail
import com.brivabex.app.user.ui.fragment.home.kecheng.ActivityKeChengPaiQi
import com.brivabex.app.user.ui.fragment.home.kecheng.ActivityKeChengShuoMing
import com.brivabex.app.user.ui.fragment.home.kecheng.ActivityKeChengTaoCan
import com.brivabex.app.user.ui.fragment.home.kecheng.CalendarDetailFragment
import com.brivabex.app.user.ui.fragment.home.kecheng.FragmentPaiQi
import com.brivabex.app.user.ui.fragment.home.taocan.ActivityTaoCanOrder
import com.brivabex.app.user.ui.viewmodel.ActivityKeChengVm
import com.scwang.smart.refresh.layout.SmartRefreshLayout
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
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate

/** Course jobs J17-J20: course list, course detail, a course's packages, the schedule calendar and booking. */
@RunWith(RobolectricTestRunner::class)
class CourseJobsTest {


    /**
     * Logs in, taps 课程 and expects ActivityKeCheng. It returns only after 卡丁车启蒙课 is shown, so
     * later taps on course rows find their target.
     */
    private fun openCourseList(): Activity {
        val main = launchApp(loggedIn = true)
        clickText(main, "课程")
        val list = startedActivity()
        assertTrue(list is ActivityKeCheng)
        waitForText(list, "卡丁车启蒙课")
        return list
    }

    /**
     * Taps the course row by its text, then waits for the same name on the detail screen so its
     * sections can be tapped next.
     */
    private fun openDetail(list: Activity, course: String): Activity {
        clickText(list, course)
        val detail = startedActivity()
        assertTrue(detail is ActivityKeChengDetail)
        waitForText(detail, course)
        return detail
    }

    /** 卡丁车启蒙课 (not bought, an experience coupon in hand) → its section 启蒙A班 (Tuesdays and Thursdays). */
    private fun openSchedule(): ActivityKeChengPaiQi {
        val detail = openDetail(openCourseList(), "卡丁车启蒙课")
        clickText(detail, "启蒙A班")
        // The cast throws ClassCastException if the tap started some other activity, so the test
        // fails there.
        val schedule = startedActivity() as ActivityKeChengPaiQi
        waitForText(schedule, "45分钟/课时   ｜   主讲老师：王磊")
        return schedule
    }

    /** The schedule of [openSchedule], started through a controller that can recreate it as a rotation would. */
    private fun openScheduleController(): org.robolectric.android.controller.ActivityController<ActivityKeChengPaiQi> {
        val detail = openDetail(openCourseList(), "卡丁车启蒙课")
        clickText(detail, "启蒙A班")
        // The started intent is taken from the application shadow and the activity is built from
        // it. This gives a controller whose recreate() the rotation test needs. The wait comes
        // first because nextStartedActivity consumes the intent.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        idleUntil { app.peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(ActivityKeChengPaiQi::class.java, app.nextStartedActivity).setup()
        waitForText(controller.get(), "45分钟/课时   ｜   主讲老师：王磊")
        return controller
    }

    /**
     * Depth first, each fragment comes before its children. Month pages held in a child manager
     * are found too.
     */
    private fun allFragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /**
     * The sequence never ends, so callers must use first or take. A Tuesday start yields itself
     * first. A Wednesday start yields the next day, a Thursday.
     */
    private fun classDaysFrom(from: LocalDate) = generateSequence(from) { it.plusDays(1) }
        .filter { it.dayOfWeek == DayOfWeek.TUESDAY || it.dayOfWeek == DayOfWeek.THURSDAY }

    /**
     * The title is year and month without zero padding, for example "2024-3".
     */
    private fun title(a: Activity) = a.findViewById<TextView>(R.id.title).text.toString()

    /** Steps the month arrows until [date]'s month is shown, and returns its month page once the schedule filled it. */
    private fun showMonth(a: FragmentActivity, date: LocalDate): CalendarDetailFragment {
        // The title is parsed with its day set to 1 to pick an arrow. For title "2024-3" and
        // target 2024-05-14, May 1 lies after March 1, so date_right is clicked twice.
        while (title(a) != "${date.year}-${date.monthValue}") {
            val ahead = LocalDate.of(date.year, date.monthValue, 1) > LocalDate.parse(title(a) + "-1", java.time.format.DateTimeFormatter.ofPattern("yyyy-M-d"))
            a.findViewById<View>(if (ahead) R.id.date_right else R.id.date_left).performClick()
            idleUntil { true }
        }
        lateinit var page: CalendarDetailFragment
        // A page counts only once it has a view and shows the target month; getmShowDate().month
        // is compared with the 1-based monthValue. Returning false keeps idleUntil waiting.
        idleUntil {
            page = allFragments(a.supportFragmentManager).filterIsInstance<CalendarDetailFragment>().firstOrNull {
                it.view != null && it.getmShowDate().year == date.year && it.getmShowDate().month == date.monthValue
            } ?: return@idleUntil false
            // More than one text means the cell shows schedule data beyond the bare day number, so
            // the server's month has arrived.
            cellTexts(page, date.dayOfMonth).size > 1
        }
        return page
    }

    /**
     * Items without a Cell, or without a date, fall through the safe calls. If no item matches the
     * day, first throws NoSuchElementException.
     */
    private fun cellPosition(grid: GridView, day: Int) = (0 until grid.adapter.count)
        .first { (grid.adapter.getItem(it) as CalendarDetailFragment.Cell?)?.date?.day == day }

    /** The texts the day's cell shows: the day, then (for a class day) status, time and baby. */
    private fun cellTexts(page: CalendarDetailFragment, day: Int): List<String> {
        val grid = page.requireView().findViewById<GridView>(R.id.grid_view)
        val pos = cellPosition(grid, day)
        // The child index is the adapter position minus firstVisiblePosition. If that child is not
        // laid out, a fresh view is built from the adapter for the same position.
        return shownTexts(grid.getChildAt(pos - grid.firstVisiblePosition) ?: grid.adapter.getView(pos, null, grid))
    }

    private fun tapDay(page: CalendarDetailFragment, day: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the calendar ignores a second tap within 500 ms
        val grid = page.requireView().findViewById<GridView>(R.id.grid_view)
        val pos = cellPosition(grid, day)
        // The adapter position doubles as the item id.
        grid.performItemClick(grid.getChildAt(pos - grid.firstVisiblePosition), pos, pos.toLong())
        idleUntil { true }
    }

    /** The shown popup that holds [text], waited for. */
    private fun popWith(text: String): android.app.Dialog {
        idleUntil { ShadowDialog.getShownDialogs().any { it.isShowing && shownTexts(it.window!!.decorView).contains(text) } }
        // If several shown dialogs match, the last one in the list is taken.
        return ShadowDialog.getShownDialogs().last { it.isShowing && shownTexts(it.window!!.decorView).contains(text) }
    }

    private fun waitToast(text: String) = idleUntil { latestToast() == text }

    /**
     * The month is sent as "yyyy-MM" from the first seven characters of the ISO date. single fails
     * if the day is missing or appears twice.
     */
    private fun serverDay(date: LocalDate) = TestServer.post(
        "api/arrangeClasses", "api_token" to TestServer.demoToken(), "classes_id" to "1",
        "date" to date.toString().substring(0, 7)
    ).getAsJsonObject("data").getAsJsonArray("schedule").map { it.asJsonObject }
        .single { it.get("date").asString == date.toString() }

    /**
     * True only when the server answers code 200 for shop 1.
     */
    private fun couponLeft() = TestServer.post(
        "api/getUserExperienceCoupon", "api_token" to TestServer.demoToken(), "lesson_shop_id" to "1"
    ).get("code").asInt == 200

    @Test
    fun j17CourseListOfTheUsersShopAndSwitchingShop() {
        val list = openCourseList()
        val texts = shownTexts(list)
        assertTrue(texts.containsAll(listOf("官方课程", "朝阳旗舰店", "卡丁车启蒙课", "平衡车进阶课", "已购买", "可用体验券")))
        // the shop list comes from nearShop once the location is known
        val vm = ViewModelProvider(list as ActivityKeCheng, ViewModelProvider.NewInstanceFactory()).get(ActivityKeChengVm::class.java)
        idleUntil { vm.mShopList.isNotEmpty() }
        clickText(list, "朝阳旗舰店")
        val pop = popWith("切换门店").window!!.decorView
        // Each row holds the shop name, two spaces and more text, so the row is matched by prefix.
        val row = shownTexts(pop).single { it.startsWith("海淀学院路店  ") }
        clickText(pop, row)
        // The wait ends only when the new shop shows and the list has reloaded. 平衡车进阶课 is not
        // offered at that shop.
        idleUntil { shownTexts(list).let { it.contains("海淀学院路店") && it.contains("卡丁车启蒙课") && !it.contains("平衡车进阶课") } }
        assertTrue(shownTexts(list).containsAll(listOf("卡丁车启蒙课", "海淀学院路店")))
        assertFalse(shownTexts(list).contains("朝阳旗舰店"))
    }

    @Test
    fun j17CourseListShowsWhatItHoldsAfterAnOfflineRefresh() {
        val list = openCourseList()
        val recycler = list.findViewById<RecyclerView>(R.id.recycler)
        // Offline, the pull-to-refresh should end with the 网络异常 toast.
        setOnline(false)
        list.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        idleUntil { latestToast() == "网络异常" }
        // the old courses are gone from the adapter, so none may stay on screen to be tapped
        idleUntil { recycler.childCount == recycler.adapter!!.itemCount }
    }

    @Test
    fun j18CourseDetailWithSectionsAndNotes() {
        val list = openCourseList()
        val detail = openDetail(list, "卡丁车启蒙课")
        waitForText(detail, "启蒙B班")
        // The detail must show both sections with their teachers, plus the buy bar items 体验券 and
        // 立即购买.
        assertTrue(shownTexts(detail).containsAll(listOf("课程详情", "常规课", "购买之日起180天", "4-8岁", "启蒙A班",
            "45分钟/课时", "主讲老师：王磊", "主讲老师：李静", "体验券", "立即购买")))
        clickText(detail, "课程说明")
        val notes = startedActivity()
        assertTrue(notes is ActivityKeChengShuoMing)
        assertTrue(shownTexts(notes).contains("课程说明"))
        val web = notes.findViewById<WebView>(R.id.webView)
        // The notes reach the WebView through loadDataWithBaseURL, which the shadow records.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.contains("从认识赛车、安全装备讲起"))
        // a course the user has joined: no buy bar, and the section names the baby booked in it
        val owned = openDetail(list, "平衡车进阶课")
        waitForText(owned, "进阶A班")
        assertTrue(shownTexts(owned).containsAll(listOf("永久有效", "3-6岁", "乐乐")))
        // A joined course hides the bottom buy bar entirely (GONE, not INVISIBLE).
        assertEquals(View.GONE, owned.findViewById<View>(R.id.bottom).visibility)
    }

    @Test
    fun j18SectionRowsScrolledThroughNameOnlyTheirOwnBabies() {
        val list = openCourseList()
        // 平衡车进阶课 gets ten more sections; only its first, 进阶A班, has a baby booked (乐乐)
        repeat(10) {
            TestServer.insert("classes", linkedMapOf("lesson_id" to "2", "shop_id" to "1", "class_name" to "进阶${it}班", "class_no" to "C21$it",
                "duration" to "60", "teacher_id" to "3", "times" to "16:00-17:00", "weekdays" to listOf(3, 6),
                "book_time" to "16:00-17:00", "has_experience" to 0))
        }
        val detail = openDetail(list, "平衡车进阶课")
        waitForText(detail, "进阶A班")
        val recycler = detail.findViewById<RecyclerView>(R.id.recycler)
        val babies = mutableListOf<String>()
        // Each row is scrolled in and read while bound, so a reused holder shows its own row's
        // baby.
        for (i in 0 until recycler.adapter!!.itemCount) {
            recycler.scrollToPosition(i)
            idleUntil { recycler.findViewHolderForAdapterPosition(i) != null }
            babies += recycler.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tvBaby).text.toString()
        }
        // Eleven rows are expected: 进阶A班 with 乐乐, then ten empty names.
        assertEquals(listOf("乐乐") + List(10) { "" }, babies)
    }

    @Test
    fun j19CoursePackagesOpenThePackageOrder() {
        val detail = openDetail(openCourseList(), "卡丁车启蒙课")
        clickText(detail, "立即购买")
        val packages = startedActivity()
        assertTrue(packages is ActivityKeChengTaoCan)
        waitForText(packages, "卡丁车畅玩套餐")
        assertTrue(shownTexts(packages).containsAll(listOf("套餐详情", "899.00", "卡丁车10次卡+卡丁车启蒙课+儿童赛车头盔+满200减30券")))
        assertFalse(shownTexts(packages).contains("平衡车入门套餐"))
        clickText(packages, "卡丁车畅玩套餐")
        val order = startedActivity()
        assertTrue(order is ActivityTaoCanOrder)
        // The order screen receives the package id as a string extra.
        assertEquals("1", order.intent.getStringExtra("id"))
        waitForText(order, "确认订单")
    }

    @Test
    fun j20BookAClassWithTheExperienceCouponThenCancelIt() {
        val schedule = openSchedule()
        val today = LocalDate.now()
        assertTrue(shownTexts(schedule).containsAll(listOf("课程排期", "启蒙A班", "${today.year}-${today.monthValue}")))
        val day = classDaysFrom(today).first()
        val page = showMonth(schedule, day)
        // Subtracting a list removes every "今天", so the check also holds when the class day is
        // today.
        assertEquals(listOf(day.dayOfMonth.toString(), "未报", "10:00-10:45", "宝宝 无"), cellTexts(page, day.dayOfMonth) - "今天")

        tapDay(page, day.dayOfMonth)
        val pop = popWith("确认报名").window!!.decorView
        assertTrue(shownTexts(pop).containsAll(listOf("选择报名宝宝", "（该课程只允许4-8岁报名）", "朵朵", "使用体验券", "卡丁车启蒙课体验券")))
        clickText(pop, "乐乐")
        clickText(pop, "确认报名")
        waitToast("报名成功")
        idleUntil { cellTexts(page, day.dayOfMonth).contains("已报") }
        assertEquals(listOf(day.dayOfMonth.toString(), "已报", "10:00-10:45", "宝宝 乐乐"), cellTexts(page, day.dayOfMonth) - "今天")
        assertEquals("乐乐", serverDay(day).getAsJsonObject("joinInfo").getAsJsonObject("baby").get("name").asString)
        // Booking spent the course's one experience coupon, so the coupon endpoint no longer
        // answers 200.
        assertFalse(couponLeft())

        tapDay(page, day.dayOfMonth)
        val cancel = popWith("确认取消").window!!.decorView
        assertTrue(shownTexts(cancel).containsAll(listOf("取消报名", "乐乐", "关系：妈妈", "5岁", "L1")))
        clickText(cancel, "确认取消")
        waitToast("取消报名成功")
        idleUntil { cellTexts(page, day.dayOfMonth).contains("宝宝 无") }
        assertEquals("未报", serverDay(day).get("hasJoin").asString)
        // Cancelling gives the coupon back.
        assertTrue(couponLeft())
    }

    @Test
    fun bookingNeedsABabyAnOpenDayAndACourseOrCoupon() {
        val schedule = openSchedule()
        val (first, second) = classDaysFrom(LocalDate.now()).take(2).toList()
        var page = showMonth(schedule, first)
        tapDay(page, first.dayOfMonth)
        val pop = popWith("确认报名")
        waitForText(pop.window!!.decorView, "朵朵")
        clickText(pop.window!!.decorView, "确认报名")
        // With no baby chosen, booking is refused, the popup stays open and the server day stays
        // 未报.
        assertEquals("请选择宝宝", latestToast())
        assertTrue(pop.isShowing)
        assertEquals("未报", serverDay(first).get("hasJoin").asString)
        clickText(pop.window!!.decorView, "朵朵")
        clickText(pop.window!!.decorView, "确认报名")
        waitToast("报名成功")
        // the one experience coupon is spent: another day of the unbought course is refused
        page = showMonth(schedule, second)
        tapDay(page, second.dayOfMonth)
        // The coupon went to the first day and the course is not bought, so the second day is
        // refused by toast.
        waitToast("您还未购买该课程，请先购买")
        assertEquals("未报", serverDay(second).get("hasJoin").asString)
        // a class day already past
        val past = classDaysFrom(LocalDate.now().minusMonths(1).withDayOfMonth(1)).first()
        page = showMonth(schedule, past)
        tapDay(page, past.dayOfMonth)
        waitToast("已过报名时间")
    }

    @Test
    fun monthPagesOpenOnThisMonthAndRunAYearAhead() {
        val schedule = openSchedule()
        val today = LocalDate.now()
        val pager = schedule.findViewById<ViewPager>(R.id.calendar_view_pager)
        // Months counted from January 2021. For March 2024 that gives 3*12 + 2 = 38, and the count
        // must be 51: this month plus twelve more.
        val thisMonth = (today.year - 2021) * 12 + today.monthValue - 1
        assertEquals(thisMonth + 13, pager.adapter!!.count)
        assertEquals(thisMonth, pager.currentItem)
        assertEquals(View.VISIBLE, schedule.findViewById<View>(R.id.date_left).visibility)
        // next month's page is filled from the server's schedule
        val next = classDaysFrom(today.plusMonths(1).withDayOfMonth(1)).first()
        val page = showMonth(schedule, next)
        assertTrue(cellTexts(page, next.dayOfMonth).contains("未报"))
        val lastMonth = today.plusMonths(12)
        // showMonth left the pager on next month, so eleven clicks reach the twelfth month ahead,
        // the last page.
        repeat(11) { schedule.findViewById<View>(R.id.date_right).performClick(); idleUntil { true } }
        assertEquals("${lastMonth.year}-${lastMonth.monthValue}", title(schedule))
        assertEquals(View.INVISIBLE, schedule.findViewById<View>(R.id.date_right).visibility)
    }

    @Test
    fun monthPagesBelongToTheScheduleFragment() {
        val schedule = openSchedule()
        showMonth(schedule, classDaysFrom(LocalDate.now()).first())
        // the month pages live and go with the schedule fragment whose pager shows them
        val paiQi = schedule.supportFragmentManager.fragments.filterIsInstance<FragmentPaiQi>().single()
        assertTrue(paiQi.childFragmentManager.fragments.any { it is CalendarDetailFragment })
        assertTrue(schedule.supportFragmentManager.fragments.none { it is CalendarDetailFragment })
    }

    @Test
    fun monthPagesComeBackWithTheScheduleWhenItIsRecreated() {
        val controller = openScheduleController()
        val today = LocalDate.now()
        val day = classDaysFrom(today).first()
        showMonth(controller.get(), day)
        // the phone is turned: the schedule and its month pages are made again from their saved state
        controller.recreate()
        val schedule = controller.get()
        idleUntil { title(schedule) == "${today.year}-${today.monthValue}" }
        assertEquals(listOf(day.dayOfMonth.toString(), "未报", "10:00-10:45", "宝宝 无"), cellTexts(showMonth(schedule, day), day.dayOfMonth) - "今天")
        val next = classDaysFrom(today.plusMonths(1).withDayOfMonth(1)).first()
        assertTrue(cellTexts(showMonth(schedule, next), next.dayOfMonth).contains("未报"))
    }

    @Test
    fun bookingPopupLeavesABabyOfTheWrongAgeGray() {
        val list = openCourseList()
        // An empty baby_id makes the server add a new baby, 豆豆, aged 10, before the booking popup
        // loads its babies.
        assertEquals(200, TestServer.post("api/saveBaby", "api_token" to TestServer.demoToken(), "baby_id" to "",
            "name" to "豆豆", "age" to "10", "sex" to "1", "relation" to "爸爸", "header" to "").get("code").asInt)
        clickText(openDetail(list, "卡丁车启蒙课"), "启蒙A班")
        val schedule = startedActivity() as ActivityKeChengPaiQi
        val day = classDaysFrom(LocalDate.now()).first()
        tapDay(showMonth(schedule, day), day.dayOfMonth)
        val pop = popWith("确认报名")
        val babies = pop.findViewById<RecyclerView>(R.id.recyclerView)
        // Three babies are expected, and the third, 豆豆, is scrolled into view before its row is
        // tapped.
        idleUntil { babies.adapter!!.itemCount == 3 }
        babies.scrollToPosition(2)
        waitForText(pop.window!!.decorView, "豆豆")
        // 豆豆 (10) is outside the course's 4-8 years: tapping the gray row chooses no one
        clickText(pop.window!!.decorView, "豆豆")
        clickText(pop.window!!.decorView, "确认报名")
        assertEquals("请选择宝宝", latestToast())
        assertTrue(pop.isShowing)
        assertEquals("未报", serverDay(day).get("hasJoin").asString)
    }
}
