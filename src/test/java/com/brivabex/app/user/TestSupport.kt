package com.brivabex.app.user

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import appserver.AppServer
import com.brivabex.app.user.ui.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The stand-in server, started once per test JVM; the app is pointed at it through the app.server setting. */
object TestServer {
    val server: AppServer by lazy {
        AppServer.start(0).also { System.setProperty("app.server", it.baseUrl()) }
    }
}

/** Runs the main looper until [done] holds, while the app's requests are answered on other threads. */
fun idleUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not reached in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** The texts of the shown TextViews under [view], in layout order. */
fun shownTexts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

fun shownTexts(activity: Activity) = shownTexts(activity.window.decorView)

/** Starts the app as its launcher does, against the stand-in server, with location allowed as a user would. */
fun launchApp(): MainActivity {
    TestServer.server
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}
