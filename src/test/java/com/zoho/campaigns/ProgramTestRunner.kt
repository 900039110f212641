package com.zoho.campaigns

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs a test of the older program with what a device has before the program's application
 * starts: the system's HTTP agent (BaseApplication.onCreate reads it) and the help centre's server
 * setting (BaseApplication.onCreate starts the help-centre library, which reads it), pointed at the
 * servers' stand-in.
 */
class ProgramTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    init {
        if (System.getProperty("http.agent") == null) System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 15)")
        if (System.getProperty("desk_domain") == null) {
            val server = localserver.HelpCentreRoutes.install(localserver.LocalServer("local-access-token")).start()
            System.setProperty("desk_domain", server.baseUrl + "/")
        }
    }
}

/** Lets the program's requests answer and its main thread (and animations) run until [activity] starts another screen. */
fun nextScreen(activity: Activity, seconds: Int = 60): Intent? {
    repeat(seconds * 10) {
        Thread.sleep(100)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        shadowOf(activity).nextStartedActivity?.let { return it }
    }
    return null
}

/** Lets the requests answer and the main thread run until [found] gives something (at most [seconds]). */
fun <T> waitFor(seconds: Int = 30, found: () -> T?): T? {
    repeat(seconds * 10) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        found()?.let { return it }
        Thread.sleep(100)
    }
    return null
}

/** As [waitFor], failing with [what] and the requests that [server] received when nothing is found. */
fun <T> waitFor(what: String, server: localserver.LocalServer?, found: () -> T?): T =
    waitFor(10, found) ?: throw AssertionError("not seen: $what; requests: ${server?.received}")

fun View.withText(text: String): View? = when {
    this is TextView && this.text.toString() == text && isShown -> this
    this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
    else -> null
}

/** The view of this row that takes the tap. */
fun View.tapped(): View? = if (hasOnClickListeners()) this
    else (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).tapped() } }
