/*
 * Checks that a crash from one run is kept by the analytics library and reaches the local server
 * at the next start. The test starts the library and server, brings an activity to the foreground
 * until the device registers, and crashes a background thread. The crash is stored but nothing is
 * sent in that run. After the screen is destroyed and a new one set up, the uploaded crash must
 * carry the type, issue name, registered device id and stack trace, and its row must then leave
 * the database.
 */
package com.zoho.apptics

import android.app.Activity
import com.zoho.apptics.core.di.AppticsCoreGraph
import com.zoho.campaigns.startAnalyticsLibrary
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CrashSentAtNextStartTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Assigned by startAnalyticsLibrary at the start of the test; stopServer and waitUntil read
     * it.
     */
    private lateinit var server: LocalServer

    @After
    fun stopServer() = server.stop()

    /**
     * Polls with 100 ms of looper idling and 100 ms of real sleep per round, and fails after 15 s
     * of wall-clock time, listing the server's received requests.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue("timed out waiting for $what; the server got ${server.received}", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(100)
        }
    }

    /**
     * Count of crash rows in the library's database, read by blocking the test thread.
     */
    private fun storedCrashes() = runBlocking { AppticsCoreGraph.appticsDB.getInstance().getCrashDao().count() }

    @Test
    fun aCrashOfOneRunReachesTheServerAtTheNextStart() {
        // The library started as com.zoho.campaigns.BaseApplication.onCreate starts it, sending to the stand-in;
        // the program in the foreground (the library registers the device).
        server = startAnalyticsLibrary(app)
        // Setting up the activity puts the program in the foreground, which the device
        // registration below waits for.
        val screen = Robolectric.buildActivity(Activity::class.java).setup()
        waitUntil("the device's registration") { server.records.list("devices").any { it.has("deviceid") } }

        // The program crashes: an exception that nothing catches ends one of its threads. The library stores it.
        Thread { throw IllegalStateException("Campaign list lost its rows") }.apply { start(); join() }
        waitUntil("the crash stored") { storedCrashes() == 1 }
        assertTrue("nothing is sent in the run that crashed", server.records.list("crashes").isEmpty())

        // The crashed program is gone; the user starts it again.
        screen.pause().stop().destroy()
        // Idling 1 s after destroying the screen lets the library see the program go to the
        // background before the new screen starts.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        Robolectric.buildActivity(Activity::class.java).setup()

        waitUntil("the crash at the server") { server.records.list("crashes").isNotEmpty() }
        val crash = server.records.list("crashes").single()
        assertEquals("fatal", crash.getString("type"))
        // The issue name is the exception's message exactly.
        assertEquals("Campaign list lost its rows", crash.getString("issuename"))
        // The crash names the same deviceid that the device's registration record holds.
        assertEquals(server.records.list("devices").single { it.has("deviceid") }.getString("deviceid"), crash.getString("device"))
        val trace = crash.getString("message")
        assertTrue(trace, trace.contains("java.lang.IllegalStateException: Campaign list lost its rows"))
        // The thrown lambda is declared in this class, so a frame of this class appears in the
        // trace.
        assertTrue(trace, trace.contains("at com.zoho.apptics.CrashSentAtNextStartTest"))
        waitUntil("the sent crash removed from the library's database") { storedCrashes() == 0 }
    }
}
