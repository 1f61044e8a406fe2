/*
 * Runs lesson and education-record flows from a logged-in launch under Robolectric, reaching each
 * screen by taps and checking both the UI and TestServer's data afterwards. myLessons() reaches
 * the lesson list inside MainActivity through the "我的" tab. studentPage() reaches the baby detail,
 * waits until its student record has loaded and then opens one of its entries. dialogOf catches
 * the popup an action opens by waiting for a dialog other than the previous latest one. views()
 * finds views by type anywhere in a tree. The calendar helpers find a month page among nested
 * fragments and map a date to a GridView child. The picker helpers hand real files back as
 * PictureSelector results, so uploads can be compared byte for byte. Dates derive from today, so
 * expected texts follow the run date.
 */
package com.brivabex.app.user

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.EditText
import android.widget.GridView
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.jzvd.JzvdStd
import com.brivabex.app.user.ui.fragment.course.CourseEvaluationDetailActivity
import com.brivabex.app.user.ui.fragment.course.EvaluationTeacherActivity
import com.brivabex.app.user.ui.fragment.course.MyCourseTableDetailActivity
import com.brivabex.app.user.ui.fragment.course.VideoPlayerActivity
import com.brivabex.app.user.ui.fragment.my.lesson.ActivityMyKeChengPaiQi
import com.brivabex.app.user.ui.fragment.my.lesson.FragmentMyPaiQi
import com.brivabex.app.user.ui.fragment.my.lesson.MyCalendarDetailFragment
import com.brivabex.app.user.ui.widget.HeartRatingBar
import com.google.gson.JsonObject
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File
import java.io.FileOutputStream
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Issue 13: lessons and education records (J51-J60), each run from the app's start through its own screens
 * against the stand-in server (demo account; baby 乐乐 is student 101).
 */
@RunWith(RobolectricTestRunner::class)
class LessonJobsTest {

    /**
     * One pattern, yyyy-MM-dd, serves both request values and expected screen texts.
     */
    private val day = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    /**
     * Read once when the test instance is created, and used for every date in that test.
     */
    private val today = LocalDate.now()
    /**
     * lazy delays fetching the demo token until first use, after the test environment is up.
     */
    private val token by lazy { TestServer.demoToken() }

    /**
     * Rows are taken from data.data when the answer is paged, or from data itself when it is a
     * plain array.
     */
    private fun list(path: String, vararg fields: Pair<String, String>): List<JsonObject> {
        // The demo token is added in front of the given fields.
        val data = TestServer.post(path, "api_token" to token, *fields).get("data")
        val rows = if (data.isJsonObject) data.asJsonObject.getAsJsonArray("data") else data.asJsonArray
        return rows.map { it.asJsonObject }
    }

    /** "我的" tab → "我的课程" (FragmentKeCheng, inside MainActivity). */
    private fun myLessons(): Activity {
        val main = launchApp(loggedIn = true)
        clickText(main, "我的")
        clickText(main, "我的课程")
        // The list is ready once the valid lesson's name is shown.
        waitForText(main, "平衡车进阶课")
        return main
    }

    /** "我的" tab → "我的宝宝" → 乐乐 (a student) → the baby detail's [entry]; [before] runs just before that tap. */
    private fun studentPage(entry: String, before: () -> Unit = {}): Activity {
        val main = launchApp(loggedIn = true)
        clickText(main, "我的")
        clickText(main, "我的宝宝")
        val babies = startedActivity()
        clickText(babies, "乐乐")
        val detail = startedActivity()
        waitForText(detail, "20250101") // studentInfo answered: the entries now carry student 101
        // before runs after the student record has loaded and before the entry is tapped, so rows
        // it inserts exist when the entry's screen makes its first request.
        before()
        clickText(detail, entry)
        return startedActivity()
    }

    /** Runs [action], then waits for the dialog (popup) it opens. */
    private fun dialogOf(action: () -> Unit): View {
        // The dialog counts as new only if it is a different object from the latest dialog before
        // the action and is showing. A dialog shown again is not caught.
        val before = ShadowDialog.getLatestDialog()
        action()
        idleUntil { ShadowDialog.getLatestDialog().let { it != null && it !== before && it.isShowing } }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    /**
     * Depth-first with the parent before its children. A matching view's own children are not
     * searched.
     */
    private fun <T : View> views(root: View, type: Class<T>): List<T> = when {
        type.isInstance(root) -> listOf(type.cast(root)!!)
        root is ViewGroup -> (0 until root.childCount).flatMap { views(root.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The image browser's pictures as the app handed them over: (the one it opened on, how many). */
    private fun browserAt(browser: View) = views(browser, ViewPager::class.java).single().let { it.currentItem to it.adapter!!.count }

    /**
     * Sends a down then an up at x, halfway down the view, with both times 0.
     */
    private fun tap(view: View, x: Float) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, view.height / 2f, 0))
        }
    }

    // ---------------------------------------------------------------- J51

    @Test
    fun j51_myLessonsListsBoughtLessonsAndDeletesAnExpiredOne() {
        val main = myLessons()
        waitForText(main, "卡丁车启蒙课")
        val texts = shownTexts(main)
        // The list shows both lessons' types, shops, sign-up count and class count.
        assertTrue(texts.containsAll(listOf("常规课", "进阶课", "朝阳旗舰店", "海淀学院路店", "已报名2次", "1个班级")))
        // the valid lesson offers its detail, the expired one (only) its delete button
        assertEquals(1, texts.count { it == "详情" })
        // Exactly one lesson offers deletion.
        assertEquals(1, texts.count { it == "删除" })
        // Deletion asks for confirmation first. The dialog's own 删除 button sends it.
        val dialog = dialogOf { clickText(main, "删除") }
        assertTrue(shownTexts(dialog).contains("删除该课程？"))
        clickText(dialog, "删除")
        idleUntil { !shownTexts(main).contains("卡丁车启蒙课") }
        // After deletion, the server's first page lists only the valid lesson.
        assertEquals(listOf("平衡车进阶课"), list("api/userLesson", "page" to "1", "limit" to "10").map { it.get("name").asString })
    }

    @Test
    fun j51_myLessonsLoadTheNextPageAfterALoadMoreThatFailedOffline() {
        val main = myLessons()
        // Ten more lessons for user 1 give twelve in all. The suffix 0 to 9 keeps each order
        // number distinct.
        repeat(10) {
            TestServer.insert("lesson_joiners", linkedMapOf("user_id" to "1", "lesson_shop_id" to "2", "lesson_id" to "2", "shop_id" to "1",
                "get_way" to "购买", "order_no" to "PO20240105000$it", "start_time" to today.format(day), "end_time" to "", "deleted" to "0"))
        }
        // The lesson list is the only RecyclerView whose adapter class name contains
        // FragmentKeCheng.
        val list = views(main.window.decorView, RecyclerView::class.java)
            .single { it.adapter?.javaClass?.name?.contains("FragmentKeCheng") == true }
        val refresh = refreshOf(list)
        // A refresh is needed so the rows inserted after the first load are fetched. Waiting for
        // the idle state ensures the refresh has ended before the load-more.
        refresh.autoRefresh()
        idleUntil { list.adapter!!.itemCount == 10 && refresh.state == RefreshState.None }
        // the two lessons bought first are on page 2, which a failed load-more must not skip
        loadMoreAfterAnOfflineOne(list, 12)
    }

    // ---------------------------------------------------------------- J52

    private fun nextClassDay(from: LocalDate, vararg weekdays: DayOfWeek): LocalDate =
        generateSequence(from) { it.plusDays(1) }.first { it.dayOfWeek in weekdays }

    /**
     * Fragments are collected depth-first, each before its own child fragments, so pages nested
     * under another fragment are included.
     */
    private fun allFragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /** The month page of the calendar pager for [date]'s month, once its schedule is shown. */
    private fun monthGrid(activity: FragmentActivity, date: LocalDate): GridView {
        var grid: GridView? = null
        idleUntil {
            // The month page is matched on year and 1-based month, as monthValue is.
            grid = allFragments(activity.supportFragmentManager).filterIsInstance<MyCalendarDetailFragment>()
                .firstOrNull { it.getmShowDate().year == date.year && it.getmShowDate().month == date.monthValue }
                ?.view?.let { views(it, GridView::class.java).firstOrNull() }
            // Having more than one text in the date's cell shows that the schedule has filled it,
            // not just the day number.
            grid != null && cellTexts(grid!!, date).size > 1
        }
        return grid!!
    }

    /**
     * The first cell whose date has the same day of month is taken. Empty cells return null from
     * getItem and never match.
     */
    private fun cellPosition(grid: GridView, date: LocalDate) = (0 until grid.adapter.count)
        .first { (grid.adapter.getItem(it) as MyCalendarDetailFragment.Cell?)?.date?.day == date.dayOfMonth }

    /**
     * A GridView has children only for visible cells, so the child index is the position minus
     * firstVisiblePosition. An off-screen cell gives an empty list.
     */
    private fun cellTexts(grid: GridView, date: LocalDate): List<String> =
        grid.getChildAt(cellPosition(grid, date) - grid.firstVisiblePosition)?.let { shownTexts(it) } ?: emptyList()

    private fun tapDay(grid: GridView, date: LocalDate) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the calendar ignores a second tap within 500 ms
        // The click goes through performItemClick with the cell's view, position and id, as a
        // user's tap would.
        val position = cellPosition(grid, date)
        grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, position.toLong())
        idleUntil { true }
    }

    @Test
    fun j52_myLessonDetailCalendarBooksAndCancelsADay() {
        val main = myLessons()
        // The valid lesson's 详情 opens its detail, which lists its classes.
        clickText(main, "详情")
        val detail = startedActivity()
        waitForText(detail, "进阶A班")
        assertTrue(shownTexts(detail).containsAll(listOf("平衡车进阶课", "永久有效", "3-6岁", "60分钟/课时", "主讲老师：张伟")))
        clickText(detail, "进阶A班")
        // Tapping a class opens its booking calendar.
        val calendar = startedActivity() as ActivityMyKeChengPaiQi
        waitForText(calendar, "60分钟/课时   ｜   主讲老师：张伟")
        assertTrue(shownTexts(calendar).contains("${today.year}-${today.monthValue}")) // opens on this month

        // a past class day can no longer be booked
        val past = nextClassDay(today.withDayOfMonth(1), DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY)
        // The first class day of this month, on a Wednesday or Saturday, is only tested when it is
        // already past. For example, if the 1st is a Thursday, the first class day is Saturday the
        // 3rd, and it is tested from the 4th on.
        if (past.isBefore(today)) {
            tapDay(monthGrid(calendar, past), past)
            idleUntil { latestToast() == "已过报名时间" }
        }

        // The first class day after today may fall in the next month. For example, on Thursday the
        // 30th the next Saturday is the 1st, so the calendar is moved one month forward first.
        val date = nextClassDay(today.plusDays(1), DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY)
        if (date.monthValue != today.monthValue) calendar.findViewById<View>(R.id.date_right).performClick()
        val grid = monthGrid(calendar, date)
        // An open class day shows its day number, the not-booked status, the class time and no
        // baby. The 今天 label is ignored.
        assertEquals(listOf(date.dayOfMonth.toString(), "未报", "16:00-17:00", "宝宝 无"), cellTexts(grid, date).filter { it != "今天" })
        val pop = dialogOf { tapDay(grid, date) }
        waitForText(pop, "朵朵")
        clickText(pop, "确认报名")
        // Confirming without a baby only raises a toast, and the popup stays open.
        assertEquals("请选择宝宝", latestToast())
        clickText(pop, "乐乐")
        clickText(pop, "确认报名")
        idleUntil { latestToast() == "报名成功" }
        // The same cell turns to booked with the chosen baby's name.
        idleUntil { cellTexts(grid, date).containsAll(listOf("已报", "宝宝 乐乐")) }
        val booked = list("api/classUsers", "status" to "1", "page" to "1", "limit" to "10").single()
        // The server holds exactly one booking, and its date is the day tapped.
        assertEquals(date.format(day), booked.get("book_time").asString)

        // Tapping a booked day opens the cancel popup instead of the booking one.
        val cancel = dialogOf { tapDay(grid, date) }
        waitForText(cancel, "乐乐")
        clickText(cancel, "确认取消")
        idleUntil { latestToast() == "取消报名成功" }
        idleUntil { cellTexts(grid, date).contains("未报") }
        // After cancelling, the server has no booking with status 1 left.
        assertTrue(list("api/classUsers", "status" to "1", "page" to "1", "limit" to "10").isEmpty())
    }

    @Test
    fun j52_theCalendarsMonthPagesBelongToItsSchedule() {
        val main = myLessons()
        clickText(main, "详情")
        val detail = startedActivity()
        waitForText(detail, "进阶A班")
        clickText(detail, "进阶A班")
        val calendar = startedActivity() as ActivityMyKeChengPaiQi
        // The call returns once this month's page has its schedule.
        monthGrid(calendar, today)
        // the month pages live and go with the schedule fragment whose pager shows them
        val schedule = calendar.supportFragmentManager.fragments.filterIsInstance<FragmentMyPaiQi>().single()
        assertTrue(schedule.childFragmentManager.fragments.any { it is MyCalendarDetailFragment })
        // The month pages are child fragments of the schedule, not fragments of the activity
        // itself.
        assertTrue(calendar.supportFragmentManager.fragments.none { it is MyCalendarDetailFragment })
    }

    // ---------------------------------------------------------------- J53

    /** The sign-up record lists of FragmentBaoMing: [0] 已报名, [1] 已完成. */
    private fun recordLists(root: View) = views(root, RecyclerView::class.java)
        .filter { it.adapter?.javaClass?.name?.contains("FragmentBaoMingList") == true }

    /**
     * Only attached children are searched, so the row must be on screen. first() throws if no row
     * shows the text.
     */
    private fun rowOf(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { shownTexts(it).contains(text) }

    /**
     * The bitmap's ARGB pixels go to ZXing's RGBLuminanceSource, are binarised with
     * HybridBinarizer and then decoded as a QR code. decode throws if no code is found.
     */
    private fun decodeQr(bitmap: Bitmap): String {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = com.google.zxing.RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        return com.google.zxing.qrcode.QRCodeReader()
            .decode(com.google.zxing.BinaryBitmap(com.google.zxing.common.HybridBinarizer(source))).text
    }

    @Test
    fun j53_signUpRecordsShowCodeCancelScoreAndDelete() {
        val main = myLessons()
        // The booking date is the next Wednesday or Saturday after today, so it is still open for
        // booking.
        val date = nextClassDay(today.plusDays(1), DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY).format(day)
        // The booking is made on the server directly, and its book_no is read back for the QR
        // check.
        TestServer.post("api/bookSection", "api_token" to token, "classes_id" to "3", "baby_id" to "1", "book_time" to date)
        val bookNo = list("api/classUsers", "status" to "1", "page" to "1", "limit" to "10").single().get("book_no").asString
        clickText(main, "报名记录")
        // Both record lists must have rows on screen before the tabs are read.
        idleUntil { recordLists(main.window.decorView).let { it.size == 2 && it.all { l -> l.childCount > 0 } } }
        // The destructuring relies on the order: booked records first, finished records second.
        val (booked, done) = recordLists(main.window.decorView)
        val row = rowOf(booked, "上课时间：$date")
        assertTrue(shownTexts(row).containsAll(listOf("平衡车进阶课", "宝宝：乐乐", "进阶A班", "朝阳旗舰店", "取消报名")))

        val code = dialogOf { row.findViewById<View>(R.id.ivCode).performClick() }
        val qr = (views(code, ImageView::class.java).single().drawable as android.graphics.drawable.BitmapDrawable).bitmap
        // The QR code encodes a small JSON object naming the check-class type and the booking
        // number.
        assertEquals("{\"type\":\"check_class\",\"no\":\"$bookNo\"}", decodeQr(qr))
        // The code dialog is dismissed so the next dialogOf starts from a closed popup.
        latestDialog().dismiss()

        val cancel = dialogOf { clickText(row, "取消报名") }
        assertTrue(shownTexts(cancel).contains("确定取消该报名？"))
        // The confirm button shares its label with the row's button. The click searches only the
        // dialog.
        clickText(cancel, "取消报名")
        // The cancelled booking leaves the booked list, which was empty apart from it.
        idleUntil { booked.adapter!!.itemCount == 0 }
        assertTrue(list("api/classUsers", "status" to "1", "page" to "1", "limit" to "10").isEmpty())

        // finished: the latest is the failed one (status 3), scored 待加强
        assertEquals(2, done.adapter!!.itemCount)
        // The failed record is picked out by its class date, four days before today.
        val failed = rowOf(done, "上课时间：${today.minusDays(4).format(day)}")
        val score = dialogOf { clickText(failed, "查看成绩") }
        assertTrue(shownTexts(score).containsAll(listOf("不合格", "报名宝宝：乐乐", "考核成绩：待加强", "考核老师：张伟",
            "考核时间：${today.minusDays(4).format(day)} 16:00:00")))
        latestDialog().dismiss()
        val delete = dialogOf { clickText(failed, "删除") }
        assertTrue(shownTexts(delete).contains("确定删除该记录？"))
        clickText(delete, "删除")
        idleUntil { done.adapter!!.itemCount == 1 }
        // Only the excellent-grade record remains finished on the server.
        assertEquals(listOf("优秀"), list("api/classUsers", "status" to "2", "page" to "1", "limit" to "10").map { it.get("grade").asString })
    }

    @Test
    fun j53_signUpRecordsPulledOfflineShowNoStaleRows() {
        val main = myLessons()
        clickText(main, "报名记录")
        // The check starts only once the finished list shows both of its rows.
        idleUntil { recordLists(main.window.decorView).let { it.size == 2 && it[1].childCount == 2 } }
        pullOfflineShowsWhatTheAdapterHolds(recordLists(main.window.decorView)[1])
    }

    // ---------------------------------------------------------------- J54

    private fun week(date: LocalDate) = "星期" + "一二三四五六日"[date.dayOfWeek.value - 1]

    /** Picks [date] in the date picker that the range layer's [row] opens, as a user would. */
    private fun pickDate(layer: View, row: String, date: LocalDate) {
        val picker = dialogOf { clickText(layer, row) }
        // DatePicker months start at 0, so March, monthValue 3, is set as 2.
        views(picker, DatePicker::class.java).single().updateDate(date.year, date.monthValue - 1, date.dayOfMonth)
        clickText(picker, "确定")
        // The layer's row must show the picked date as yyyy-MM-dd before the next step.
        waitForText(layer, date.format(day))
    }

    @Test
    fun j54_courseTableFiltersByAPickedDateRangeAndOpensAnEntry() {
        val table = studentPage("我的课表")
        waitForText(table, "认识赛车与安全装备")
        val rows = table.findViewById<RecyclerView>(R.id.recycler)
        // With no range chosen, the table lists all four of the student's entries.
        assertEquals(4, rows.adapter!!.itemCount)
        assertTrue(shownTexts(table).containsAll(listOf("${today.minusDays(7).format(day)} ${week(today.minusDays(7))}", "启蒙A班",
            "10:00 - 10:45   |   一号赛道   |   王磊", "16:00 - 17:00   |   平衡车场   |   张伟、李静")))

        val layer = dialogOf { table.findViewById<View>(R.id.tv_search_time).performClick() }
        // Confirming with no start date only shows a toast. The end date is checked next, in that
        // order.
        clickText(layer, "确定")
        assertEquals("请先选择开始时间", latestToast())
        pickDate(layer, "开始时间", today)
        clickText(layer, "确定")
        assertEquals("请先选择结束时间", latestToast())
        pickDate(layer, "结束时间", today.plusDays(2))
        clickText(layer, "确定")
        // The chosen range shows as start 至 end.
        waitForText(table, "${today.format(day)}  至  ${today.plusDays(2).format(day)}")
        // From today to two days on, only two entries fall inside the range.
        idleUntil { rows.adapter!!.itemCount == 2 }
        assertTrue(shownTexts(table).containsAll(listOf("起步与直线行驶", "绕桩练习")))

        clickText(table, "绕桩练习")
        val detail = startedActivity() as MyCourseTableDetailActivity
        waitForText(detail, "平衡车场")
        // The detail shows the date and time, course, class, teachers joined by a comma, topic,
        // shop and address.
        assertTrue(shownTexts(detail).containsAll(listOf("${today.plusDays(2).format(day)}    16:00 - 17:00", "平衡车进阶",
            "进阶A班", "张伟,李静", "绕桩练习", "朝阳旗舰店", "北京市朝阳区建国路88号")))
    }

    @Test
    fun j54_courseTablePulledOfflineShowsNoStaleRows() {
        val table = studentPage("我的课表")
        waitForText(table, "认识赛车与安全装备")
        // The course table gets the same offline-refresh check as the other lists.
        pullOfflineShowsWhatTheAdapterHolds(table.findViewById(R.id.recycler))
    }

    @Test
    fun j54_courseTableSpinnerRunsUntilTheAnswer() {
        val table = studentPage("我的课表")
        waitForText(table, "认识赛车与安全装备")
        val rows = table.findViewById<RecyclerView>(R.id.recycler)
        // The refresh must keep spinning until the server answers, after which all four entries
        // are back.
        refreshSpinsUntilTheAnswer(rows)
        idleUntil { rows.adapter!!.itemCount == 4 }
    }

    // ---------------------------------------------------------------- J55

    @Test
    fun j55_courseHoursListTheStudentsCoursesAndDialTheShop() {
        val hours = studentPage("课时查询")
        waitForText(hours, "平衡车进阶")
        // One date expected is 170 days after today.
        assertTrue(shownTexts(hours).containsAll(listOf("卡丁车启蒙", "乐乐", "启蒙A班", "进阶A班", "朝阳旗舰店",
            today.plusDays(170).format(day))))
        clickText(hours, "联系门店")
        // The dial intent is read from the application's started activities, since the dialer is
        // another app's.
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:010-85550101", dial.dataString)
    }

    @Test
    fun j55_courseHoursLoadMoreThanTenRecords() {
        // Ten rows for student 101 are inserted before the page opens, so its first load already
        // sees them.
        val hours = studentPage("课时查询") {
            for (n in 1..10) {
                TestServer.insert("course_hours", linkedMapOf("student_id" to "101", "course_id" to 2, "course_name" to "平衡车体验$n", "class_id" to 3,
                    "class_name" to "进阶A班", "shop_id" to "1", "end_time" to today.plusDays(30).format(day), "num" to 1,
                    "use_num" to 0, "time" to "每周三 16:00"))
            }
        }
        val list = hours.findViewById<RecyclerView>(R.id.recycler)
        // pages of ten: the student's twelve records come in two loads
        idleUntil { list.adapter!!.itemCount == 10 }
        // The second page is requested from code through the refresh layout.
        hours.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        idleUntil { list.adapter!!.itemCount == 12 }
    }

    // ---------------------------------------------------------------- J56

    @Test
    fun j56_transcriptShowsTenGradesThenLoadsTheNextPage() {
        val transcript = studentPage("成绩单")
        waitForText(transcript, "平衡车进阶期中考核")
        val list = transcript.findViewById<RecyclerView>(R.id.recycler)
        // The first page holds ten grades, so the page size is ten.
        assertEquals(10, list.adapter!!.itemCount)
        assertTrue(shownTexts(transcript).containsAll(listOf("92", today.minusDays(8).format(day))))
        transcript.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        // The next page brings the two remaining grades.
        idleUntil { list.adapter!!.itemCount == 12 }
    }

    @Test
    fun j56_transcriptPulledOfflineShowsNoStaleRows() {
        val transcript = studentPage("成绩单")
        waitForText(transcript, "平衡车进阶期中考核")
        pullOfflineShowsWhatTheAdapterHolds(transcript.findViewById(R.id.recycler))
    }

    // ---------------------------------------------------------------- J57, J60

    /** The thumbnails of the album rows, row by row. */
    private fun albumTiles(album: Activity): List<List<View>> {
        val rows = album.findViewById<RecyclerView>(R.id.recycler)
        // Waits until the album shows two rows and the first row's inner grid shows its three
        // tiles.
        idleUntil { rows.childCount == 2 && (rows.getChildAt(0) as ViewGroup).let { views(it, RecyclerView::class.java).single().childCount == 3 } }
        // The result holds, for each row, the tiles of its own inner RecyclerView.
        return (0 until rows.childCount).map { r ->
            views(rows.getChildAt(r), RecyclerView::class.java).single().let { g -> (0 until g.childCount).map { g.getChildAt(it) } }
        }
    }

    @Test
    fun j57_albumOpensTheRowsPicturesInTheImageBrowser() {
        val album = studentPage("电子相册")
        val tiles = albumTiles(album)
        // The first row has three tiles and the second one.
        assertEquals(listOf(3, 1), tiles.map { it.size })
        // In the first row only the third tile shows the video icon.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), tiles[0].map { it.findViewById<View>(R.id.iv_video_icon).visibility })
        // The second tile is the second picture of that row.
        val browser = dialogOf { tiles[0][1].performClick() }
        // the row's two pictures (not its video), opened on the one tapped
        assertEquals(1 to 2, browserAt(browser))
    }

    @Test
    fun j60_albumVideoPlaysInTheVideoPlayer() {
        val album = studentPage("电子相册")
        albumTiles(album)[0][2].performClick()
        val player = startedActivity() as VideoPlayerActivity
        val video = views(player.window.decorView, JzvdStd::class.java).single()
        // The player gets the video's URL on TestServer.
        assertEquals(TestServer.server.baseUrl() + "img/video_1.mp4", video.jzDataSource.currentUrl)
        // The player's back button finishes its activity.
        video.backButton.performClick()
        assertTrue(player.isFinishing)
    }

    // ---------------------------------------------------------------- J58, J59

    private fun evaluationDetail(): CourseEvaluationDetailActivity {
        val evaluations = studentPage("我的点评")
        // The comment text identifies the evaluation row to open.
        waitForText(evaluations, "乐乐上课专注，已能独立佩戴头盔和护具，起步动作很标准。")
        clickText(evaluations, "乐乐上课专注，已能独立佩戴头盔和护具，起步动作很标准。")
        val detail = startedActivity() as CourseEvaluationDetailActivity
        waitForText(detail, "一号赛道")
        return detail
    }

    @Test
    fun j58_evaluationsListAndDetail() {
        val detail = evaluationDetail()
        assertTrue(shownTexts(detail).containsAll(listOf("卡丁车启蒙", today.minusDays(7).format(day), "启蒙A班", "王磊",
            "认识赛车与安全装备", "朝阳旗舰店", "北京市朝阳区建国路88号", "${today.minusDays(7).format(day)} 11:00:00", "评价老师")))
        // The detail shows the three scores as heart marks: 5, 4 and 5.
        assertEquals(listOf(5, 4, 5), listOf(R.id.hrb_zh_score, R.id.hrb_kt_score, R.id.hrb_zy_score)
            .map { detail.findViewById<HeartRatingBar>(it).getStarMark() })
        // No teacher evaluation exists yet, so the teacher card is hidden.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.cv_teacher_comment).visibility)
        // Opening the detail marks the comment as seen on the server.
        assertEquals(1, list("api/comments", "student_id" to "101", "page" to "1", "limit" to "10").single().get("is_see").asInt)
    }

    /** A real small file, as the picker hands it over. */
    private fun pickedFile(name: String): File {
        // An 8×8 red PNG is written in the cache dir. The same name is overwritten on each call.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        FileOutputStream(file).use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Delivers the PictureSelector's answer to the request the app made, as the picker does. */
    private fun deliverPick(activity: Activity, requestCode: Int, vararg media: LocalMedia) {
        // The picker request must have the expected request code, or the test fails before any
        // result is delivered.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(requestCode, request.requestCode)
        // The result goes back to the same intent that was started, with RESULT_OK, as the
        // picker's answer.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(*media)))
        idleUntil { true }
    }

    /**
     * The server's record of the teacher evaluation. It is JSON null while nothing has been
     * submitted.
     */
    private fun teacherComment() = TestServer.post("api/comment_info", "api_token" to token, "comment_id" to "1")
        .getAsJsonObject("data").get("comment_teacher")

    @Test
    fun j59_evaluateTheTeacherWithStarsTextAndAPicture() {
        val detail = evaluationDetail()
        clickText(detail, "评价老师")
        val page = startedActivity() as EvaluationTeacherActivity
        // The page shows the lesson's teacher.
        assertTrue(shownTexts(page).contains("老师姓名：王磊"))
        page.findViewById<EditText>(R.id.tv_teacher_speak_content).setText("王老师讲得很细致")
        val stars = page.findViewById<HeartRatingBar>(R.id.hrb_zh_score)
        // The touch is at 70% of the width, and the assertion that follows pins it to a mark of 4.
        tap(stars, stars.width * 0.7f)
        assertEquals(4, stars.getStarMark())
        val grid = page.findViewById<GridView>(R.id.gv_pic)
        // Position 0 of the grid is the add tile before any picture has been picked.
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        val picture = pickedFile("pick.png")
        deliverPick(page, 188, pickedMedia(picture))
        // Two children means the picked picture plus the add tile.
        idleUntil { grid.childCount == 2 }

        clickText(page, "提交")
        idleUntil { page.isFinishing }
        // A successful submit finishes the page and shows a success toast.
        assertEquals("提交成功！", latestToast())
        val sent = teacherComment().asJsonObject
        assertEquals("王老师讲得很细致", sent.get("comment").asString)
        // The star mark is stored as the string "4".
        assertEquals("4", sent.get("overall_num").asString)
        val bind = sent.getAsJsonArray("bind").single().asJsonObject
        // A picture is bound as type 1.
        assertEquals(1, bind.get("type").asInt)
        val uploaded = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(bind.get("url").asString).build()).execute()
        // The uploaded file is fetched back from its URL and must match the picked file byte for
        // byte.
        assertTrue(uploaded.body!!.bytes().contentEquals(picture.readBytes()))

        // back on the detail, the teacher card replaces the button
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        // callActivityOnRestart runs the detail's onRestart, as returning to it would, so it
        // reloads.
        instrumentation.callActivityOnRestart(detail)
        waitForText(detail, "王老师讲得很细致")
        // With an evaluation on record, the evaluate button is hidden.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.btn_eva_teacher).visibility)
    }

    /**
     * The path and the compressed path are the same file, and the item is marked compressed.
     */
    private fun pickedMedia(file: File) = LocalMedia().apply { path = file.path; compressPath = file.path; isCompressed = true }

    /** The teacher's evaluation page opened from [detail], with [names] picked as pictures and the picker free again. */
    private fun evaluationWithPictures(detail: Activity, vararg names: String): EvaluationTeacherActivity {
        clickText(detail, "评价老师")
        val page = startedActivity() as EvaluationTeacherActivity
        val grid = page.findViewById<GridView>(R.id.gv_pic)
        grid.performItemClick(grid.getChildAt(0), 0, 0)
        deliverPick(page, 188, *names.map { pickedMedia(pickedFile(it)) }.toTypedArray())
        // The grid shows one tile for each picked picture plus the add tile.
        idleUntil { grid.childCount == names.size + 1 }
        Thread.sleep(850) // PictureSelector does not open again within 800 ms of the wall clock
        return page
    }

    /** Picks a clip on the page's video tile. */
    private fun pickVideo(page: EvaluationTeacherActivity) {
        // The video tile starts its own picker request.
        page.findViewById<View>(R.id.upload_video).performClick()
        // A 2048-byte file is written whose bytes count upward and wrap every 256.
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        // the device's decoder gives the clip's frame (Robolectric's getFrameAtTime() asks for the one at 1 µs)
        ShadowMediaMetadataRetriever.addFrame(video.path, 1, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888))
        // A video is delivered with the request code 166, its real path and a video/mp4 MIME type.
        deliverPick(page, 166, LocalMedia().apply { path = video.path; realPath = video.path; mimeType = "video/mp4" })
    }

    @Test
    fun j59_picturesPickedAgainReplaceTheOnesShown() {
        val page = evaluationWithPictures(evaluationDetail(), "a.png", "b.png")
        val grid = page.findViewById<GridView>(R.id.gv_pic)
        // After two pictures, position 2 is the add tile. Picking from it replaces the two
        // pictures instead of adding to them.
        grid.performItemClick(grid.getChildAt(2), 2, 2)
        deliverPick(page, 188, pickedMedia(pickedFile("c.png")))
        // the new pick is what is shown, next to the add tile, and what is sent
        idleUntil { grid.childCount == 2 }
        page.findViewById<EditText>(R.id.tv_teacher_speak_content).setText("换了一张照片")
        clickText(page, "提交")
        idleUntil { page.isFinishing }
        // Only one picture bind, of type 1, reaches the server.
        assertEquals(listOf(1), teacherComment().asJsonObject.getAsJsonArray("bind").map { it.asJsonObject.get("type").asInt })
    }

    @Test
    fun j59_aDeletedVideoIsNotUploaded() {
        val page = evaluationWithPictures(evaluationDetail(), "a.png")
        pickVideo(page)
        // The video is removed before submitting.
        page.findViewById<View>(R.id.iv_delete_video).performClick()
        // The video upload tile is visible again.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.upload_video).visibility)

        page.findViewById<EditText>(R.id.tv_teacher_speak_content).setText("只留照片")
        clickText(page, "提交")
        idleUntil { page.isFinishing }
        // Only the picture is bound on the server; the deleted video is not.
        assertEquals(listOf(1), teacherComment().asJsonObject.getAsJsonArray("bind").map { it.asJsonObject.get("type").asInt })
    }

    @Test
    fun j59_aVideoAndPicturesEvaluationNeedsText_j58_theTeacherCardOpensTheTappedPicture() {
        val detail = evaluationDetail()
        val page = evaluationWithPictures(detail, "a.png", "b.png")
        pickVideo(page)
        // After a video has been picked, its preview layout is visible.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rl_video).visibility)

        clickText(page, "提交")
        // Submitting with empty text is refused with a toast. The page stays open and nothing is
        // stored on the server.
        idleUntil { latestToast() == "评价内容不能为空" }
        assertFalse(page.isFinishing)
        assertTrue(teacherComment().isJsonNull)

        page.findViewById<EditText>(R.id.tv_teacher_speak_content).setText("视频里能看到进步")
        clickText(page, "提交")
        idleUntil { page.isFinishing }
        val bind = teacherComment().asJsonObject.getAsJsonArray("bind").map { it.asJsonObject }
        // The video is bound first, as type 2, followed by the two pictures as type 1.
        assertEquals(listOf(2, 1, 1), bind.map { it.get("type").asInt })
        // The video's stored URL keeps the .mp4 extension.
        assertTrue(bind[0].get("url").asString.endsWith(".mp4"))

        // the teacher card lists the video first; its first picture opens the browser on that picture
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnRestart(detail)
        val card = detail.findViewById<RecyclerView>(R.id.pic_video_rv_one)
        // The card holds three tiles: the video followed by the two pictures.
        idleUntil { card.childCount == 3 }
        // Child 1 is the first picture. The browser opens on index 0 of the two pictures, and the
        // video is not among them.
        assertEquals(0 to 2, browserAt(dialogOf { card.getChildAt(1).performClick() }))
    }
}
