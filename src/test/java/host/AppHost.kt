package host

import android.graphics.Bitmap
import android.graphics.Canvas
import com.brivabex.app.user.TestServer
import com.brivabex.app.user.idleUntil
import com.brivabex.app.user.launchApp
import com.brivabex.app.user.shownTexts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part of the start command (README): starts the stand-in server, then the app as Android would,
 * from the manifest's launcher (SRApp, then MainActivity), prints the texts of the first screen and writes a
 * screenshot of it to target/start-screen.png. Not one of the tests: surefire runs it only when asked by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun start() {
        val activity = launchApp()
        println("stand-in server: " + TestServer.server.baseUrl())
        try {
            idleUntil(15000) { shownTexts(activity).size > 12 }
        } catch (e: AssertionError) {
            println("the first screen did not fill within 15 s")
        }
        println("---- first screen ----")
        shownTexts(activity).forEach { println(it) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start-screen.png")
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: " + out.absolutePath)
    }
}
