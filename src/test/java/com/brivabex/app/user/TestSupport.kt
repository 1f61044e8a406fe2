package com.brivabex.app.user

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import appserver.AppServer
import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.Utils
import com.brivabex.app.user.ui.MainActivity
import com.brivabex.app.user.ui.fragment.home.kecheng.calendar.ClickUtil
import com.brivabex.app.user.wxapi.WXEntryActivity
import com.google.gson.JsonParser
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayResp
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The stand-in server; each test starts a fresh one, so that no test sees another's changes. */
object TestServer {
    lateinit var server: AppServer

    fun restart(): AppServer {
        if (this::server.isInitialized) {
            // the previous test's screens may still be talking to its server: let them finish first
            val end = System.currentTimeMillis() + 5000
            while (System.currentTimeMillis() < end && System.currentTimeMillis() - server.lastRequestAt() < 500) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            server.stop()
        }
        server = AppServer.start(0)
        System.setProperty("app.server", server.baseUrl())
        return server
    }

    /** Calls the server as a client outside the app would; returns the reply's JSON. */
    fun post(path: String, vararg fields: Pair<String, String>) = JsonParser.parseString(
        OkHttpClient().newCall(
            Request.Builder().url(server.baseUrl() + path)
                .post(FormBody.Builder().apply { fields.forEach { add(it.first, it.second) } }.build()).build()
        ).execute().body!!.string()
    ).asJsonObject

    /** Calls [method] of the server's store under the server's lock, as its staff would change its data (test only). */
    private fun store(method: String, vararg args: Any?): Any? {
        val store = AppServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(server)
        val call = store.javaClass.declaredMethods.single { it.name == method }.apply { isAccessible = true }
        return whileServerWaits { call.invoke(store, *args) }
    }

    /** Row [id] of the server's [table], to read or change in place (test only). */
    @Suppress("UNCHECKED_CAST")
    fun row(table: String, id: Any): MutableMap<String, Any?> = store("find", table, id) as MutableMap<String, Any?>

    /** Adds a row to the server's [table], as if its data had held it from the start (test only). */
    fun insert(table: String, row: Map<String, Any?>) {
        store("insert", table, row)
    }

    /** The server's settings under [key], to change in place (test only). */
    @Suppress("UNCHECKED_CAST")
    fun config(key: String): MutableMap<String, Any?> = store("configMap", key) as MutableMap<String, Any?>

    /** The demo account's token (seeded: 13800000000 / 123456). */
    fun demoToken(): String =
        post("api/doLogin", "api_token" to "", "account" to "13800000000", "password" to "123456")
            .getAsJsonObject("data").get("api_token").asString
}

/**
 * Runs the main looper, a frame (16 ms of the looper's clock) at a time, until [done] holds, while the app's
 * requests are answered on other threads.
 */
fun idleUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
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

/** The shown view under [root] whose text is [text], or null. */
fun viewWithText(root: View, text: String): View? = when {
    root.visibility != View.VISIBLE -> null
    root is TextView && root.text.toString() == text -> root
    root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text) }
    else -> null
}

/** Waits until a shown view with [text] is under [root], then clicks it (or the row or tab that holds it) as a user would. */
fun clickText(root: View, text: String) {
    idleUntil { viewWithText(root, text) != null }
    var view = viewWithText(root, text)!!
    while (!view.hasOnClickListeners() && view.parent is View && view !== root) view = view.parent as View
    view.performClick()
    idleUntil { true }
}

fun clickText(activity: Activity, text: String) = clickText(activity.window.decorView, text)

/** Waits until [text] is shown under [root]. */
fun waitForText(root: View, text: String, timeoutMs: Long = 10000) =
    idleUntil(timeoutMs) { shownTexts(root).any { it.contains(text) } }

fun waitForText(activity: Activity, text: String) = waitForText(activity.window.decorView, text)

/** The activity the app started last, created and resumed as Android would. */
fun startedActivity(): Activity {
    val app = shadowOf(RuntimeEnvironment.getApplication())
    try {
        idleUntil { app.peekNextStartedActivity() != null }
    } catch (e: AssertionError) {
        throw AssertionError("no activity was started")
    }
    val intent = app.nextStartedActivity
    @Suppress("UNCHECKED_CAST")
    val type = Class.forName(intent.component!!.className) as Class<Activity>
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The dialog shown last (popups are dialogs), waited for. */
fun latestDialog(): Dialog {
    idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog()
}

fun latestToast(): String? = ShadowToast.getTextOfLatestToast()

/**
 * Starts the app as its launcher does, against a fresh stand-in server, with location allowed as a user would,
 * and returns once the home tab has shown its first-run privacy statement.
 * [loggedIn] stores the demo account's token as a login would.
 */
fun launchApp(loggedIn: Boolean = false): MainActivity {
    TestServer.restart()
    ShadowDialog.reset()
    ShadowToast.reset()
    // subscribers of the previous test's screens stay registered on the default bus, so each test starts a new one
    EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    // utilcode keeps the first test's Application; a device has one per process
    Utils.init(RuntimeEnvironment.getApplication())
    SPStaticUtils.clear()
    // the calendar's tap guard keeps its last tap on the looper clock, which starts again in each test
    ClickUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    if (loggedIn) SPStaticUtils.put("TOKEN", TestServer.demoToken())
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // the home tab ends its start with the first-run privacy statement; tests begin once it is up
    try {
        idleUntil(5000) { ShadowDialog.getLatestDialog()?.isShowing == true }
    } catch (e: AssertionError) {
    }
    return main
}

/**
 * What WeChat sends the app's entry activity when a payment ends: its pay answer, or, when China UMS paid
 * through its WeChat mini program, the mini program's answer.
 */
fun weChatPayAnswer(miniProgram: Boolean = false): Activity {
    val answer = if (miniProgram) WXLaunchMiniProgram.Resp().apply { extMsg = "{}" } else PayResp()
    val extras = android.os.Bundle().also { answer.apply { errCode = 0 }.toBundle(it) }
    val content = "weixin://sendresp"
    val intent = Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(extras)
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
        .putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", 0)
        .putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, 0, "com.tencent.mm"))
        .putExtra("_wxapi_command_type", answer.type)
    return Robolectric.buildActivity(WXEntryActivity::class.java, intent).setup().get()
}

/** Takes the phone off the network, or puts it back on, as its settings would. */
fun setOnline(online: Boolean) {
    val network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    shadowOf(network).setActiveNetworkInfo(if (!online) null else ShadowNetworkInfo.newInstance(
        NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
}

/** Runs [block] while the server holds its answers back, as a slow network would; they go out once it ends. */
fun <T> whileServerWaits(block: () -> T): T =
    synchronized(AppServer::class.java.getDeclaredField("router").apply { isAccessible = true }.get(TestServer.server)) {
        block()
    }

/** The pull-to-refresh layout that holds [list]. */
fun refreshOf(list: View): SmartRefreshLayout =
    generateSequence(list.parent as View?) { it.parent as? View }.filterIsInstance<SmartRefreshLayout>().first()

/**
 * Pulls [list], once it shows rows, to refresh while the phone is offline, and waits until it shows exactly the rows
 * its adapter holds; the phone is back online after.
 */
fun pullOfflineShowsWhatTheAdapterHolds(list: RecyclerView) {
    val refresh = refreshOf(list)
    idleUntil { list.childCount > 0 && refresh.state == RefreshState.None }
    ShadowToast.reset()
    setOnline(false)
    refresh.autoRefresh()
    idleUntil { latestToast() == "网络异常" }
    idleUntil { list.childCount == list.adapter!!.itemCount }
    setOnline(true)
    idleUntil { refresh.state == RefreshState.None }
}

/** While the server holds its answer, a pull to refresh of [list] keeps spinning; it ends once the answer has come. */
fun refreshSpinsUntilTheAnswer(list: RecyclerView) {
    val refresh = refreshOf(list)
    idleUntil { refresh.state == RefreshState.None }
    whileServerWaits {
        refresh.autoRefresh()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(refresh.isRefreshing)
    }
    idleUntil { refresh.state == RefreshState.None }
}

/**
 * With page 1 (ten rows) of [list] shown, loads more while offline, then again online: the list then holds [total]
 * rows (page 2 follows page 1), and shows its last one.
 */
fun loadMoreAfterAnOfflineOne(list: RecyclerView, total: Int) {
    val refresh = refreshOf(list)
    idleUntil { list.adapter!!.itemCount == 10 && refresh.state == RefreshState.None }
    ShadowToast.reset()
    setOnline(false)
    refresh.autoLoadMore()
    idleUntil { latestToast() == "网络异常" }
    idleUntil { refresh.state == RefreshState.None }
    setOnline(true)
    refresh.autoLoadMore()
    idleUntil { list.adapter!!.itemCount == total }
    list.scrollToPosition(total - 1)
}
