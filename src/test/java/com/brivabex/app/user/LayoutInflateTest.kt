/*
 * Checks every generated binding class by inflating its layout under the app theme in Robolectric.
 * Class names come from the .java files in the databinding source folder, listed relative to the
 * working directory. Each class's static inflate(LayoutInflater, ViewGroup, boolean) is called
 * reflectively with a fresh FrameLayout parent and attach set to false. All failures are
 * collected, sorted by class name, so one run reports every broken layout at once.
 */
package com.brivabex.app.user

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Every binding class inflates its layout: the root type, each id and each view type match the class. */
@RunWith(RobolectricTestRunner::class)
class LayoutInflateTest {
    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // list() returns null if the folder does not exist under the working directory, and the !!
        // then throws.
        val names = File("src/main/java/com/brivabex/app/user/databinding").list()!!.map { it.removeSuffix(".java") }
        val failures = names.sorted().mapNotNull { name ->
            try {
                Class.forName("com.brivabex.app.user.databinding.$name")
                    .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
                    .invoke(null, inflater, FrameLayout(context), false)
                // null means success, and mapNotNull drops it.
                null
            } catch (e: Exception) {
                "$name: ${(e.cause ?: e)}"
            }
        }
        // Comparing against "" puts every "name: cause" line into the failure message. The cause
        // is unwrapped from the reflection wrapper so the inflate error itself shows.
        assertEquals("", failures.joinToString("\n"))
    }
}
