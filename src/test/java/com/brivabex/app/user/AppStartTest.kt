/*
 * Starts the app from its launcher and checks the first screen once the server-filled home list
 * has arrived: the bottom bar's labels, the home entries, and that only the home tab fragment is
 * visible.
 */
package com.brivabex.app.user

import com.brivabex.app.user.ui.fragment.home.FragmentTabHome
import com.brivabex.app.user.ui.fragment.my.FragmentTabMy
import com.brivabex.app.user.ui.fragment.order.FragmentTabOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app starts from its launcher (SRApp, then MainActivity) with the three bottom tabs and the home tab shown. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun startsOnTheHomeTabFilledFromTheServer() {
        val main = launchApp()
        waitForText(main, "暑期卡丁车挑战赛")
        val texts = shownTexts(main)
        // The bottom bar's labels are the last three texts shown.
        assertEquals(listOf("首页", "订单", "我的"), texts.takeLast(3))
        assertTrue(texts.containsAll(listOf("端午节营业时间调整通知", "套餐", "权益卡", "门店", "课程")))
        val tabs = main.supportFragmentManager.fragments.single().childFragmentManager.fragments
        assertEquals(listOf(false, true, true), listOf(FragmentTabHome::class, FragmentTabOrder::class, FragmentTabMy::class)
            .map { type -> tabs.single { type.isInstance(it) }.isHidden })
    }
}
